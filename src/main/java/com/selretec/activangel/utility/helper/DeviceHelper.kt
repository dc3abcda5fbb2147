/*
 * Gathers app version and device details from the package manager, Build constants and the window
 * manager through an injected application context. versionWithCode and getDeviceId are the only
 * public members.
 */
package com.selretec.activangel.utility.helper

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Point
import android.os.Build
import android.view.WindowManager
import com.selretec.activangel.di.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Used to provide any information required for Device, and its Framework.
 */
class DeviceHelper @Inject constructor(@ApplicationContext private val context: Context) {

	/**
	 * Computed once at construction. For example, versionName 1.2 and versionCode 15 give
	 * "1.2(15)", and a failed lookup gives "(-1)".
	 */
	val versionWithCode = "${getVersionName()}(${getVersionCode()})"

	fun getDeviceId() = "TEST_ID"

	private fun getAndroidVersion() = Build.VERSION.SDK_INT

	private fun getAndroidVersionName(): String = Build.VERSION.RELEASE

	private fun getDeviceType(): String = Build.DEVICE

	/**
	 * A NameNotFoundException maps to an empty string here and to -1 in getVersionCode, so lookup
	 * failures never propagate.
	 */
	private fun getVersionName(): String = try {
		context.packageManager.getPackageInfo(context.packageName, 0).versionName
	} catch (e: PackageManager.NameNotFoundException) {
		""
	}

	private fun getVersionCode() = try {
		context.packageManager.getPackageInfo(context.packageName, 0).versionCode
	} catch (e: PackageManager.NameNotFoundException) {
		-1
	}

	/**
	 * Fills a new Point with the default display's size in pixels via getSize.
	 */
	private fun getDeviceDimensions() = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
		.defaultDisplay.let {
			val size = Point()
			it.getSize(size)
			return@let size
		}

	/**
	 * The output has the form "app_version: 1.2(15), model: …, android_version_name: …,
	 * android_version: …".
	 */
	private fun getSupportAppVersionInformation(): String {
		return "app_version: " + getVersionName() + "(" + getVersionCode() + ")" + ", model: " + Build.MODEL + ", android_version_name: " + getAndroidVersionName() + ", android_version: " + getAndroidVersion()
	}
}
