package com.selretec.activangel.testing

import android.content.Context
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * SoLoader under Robolectric: the host gives the app no nativeLibraryDir (the real init fails on
 * it) and has no Android native libraries to find, so init registers nothing. Use with
 * instrumentedPackages = ["com.facebook.soloader"].
 */
@Implements(className = "com.facebook.soloader.SoLoader", isInAndroidSdk = false)
class ShadowSoLoader {
    companion object {
        @JvmStatic
        @Implementation
        fun init(context: Context, nativeExopackage: Boolean) {
        }
    }
}
