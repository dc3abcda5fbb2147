/*
 * Context helpers that look up resources by name or id, check runtime permissions, and show or
 * hide the soft keyboard through the InputMethodManager system service.
 */
package com.selretec.activangel.extensions

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Build
import android.support.v4.content.ContextCompat
import android.view.View
import android.view.inputmethod.InputMethodManager

fun Context.getResourceIdentifier(resourceName: String, resourceType: ResourceType) =
        this.resources.getIdentifier(resourceName, resourceType.type, this.packageName)

fun Context.getDrawableForName(name: String): Drawable? {
    // getIdentifier returns 0 when no drawable has this name, so an unknown name such as a typo
    // yields null rather than a failed lookup.
    val resourceId = getResourceIdentifier(name, ResourceType.Drawable)

    return if (resourceId == 0) null else this.resources.getDrawable(resourceId, null)
}

/**
 * Every permission must be granted; with no arguments, all() on an empty array gives true.
 */
fun Context.isPermissionsGranted(vararg permissions: String): Boolean =
        permissions.all { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }

fun Context.string(identifier: Int) =
        this.resources.getString(identifier)

fun Context.formattedString(identifier: Int, vararg format: Any) =
        this.resources.getString(identifier, *format)

fun Context.stringArray(identifier: Int) =
        this.resources.getStringArray(identifier)

fun Context.color(identifier: Int) =
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) this.resources.getColor(identifier, this.theme)
        else this.resources.getColor(identifier)

fun Context.drawable(identifier: Int) =
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) this.resources.getDrawable(identifier, this.theme)
        else this.resources.getDrawable(identifier)

fun Context.bringUpSoftKeyboardToView(v: View) {
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .showSoftInput(v, InputMethodManager.SHOW_IMPLICIT)
}

fun Context.hideSoftKeyboardFromView(v: View) {
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(v.windowToken, 0)
}
