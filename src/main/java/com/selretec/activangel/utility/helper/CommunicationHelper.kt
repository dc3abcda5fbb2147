/*
 * Starts Android activities for mail, plain-text sharing, web links and social profile pages.
 * sendMail always delegates to sendMailWithAttachments, which wraps files as FileProvider content
 * URIs. Each social helper first checks that the app's package is installed. When any step in its
 * try block throws, it falls back to openUrl with the web address.
 */
package com.selretec.activangel.utility.helper

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.support.v4.content.ContextCompat
import android.support.v4.content.FileProvider
import com.orhanobut.logger.Logger
import java.io.File

object CommunicationHelper {

	@JvmOverloads
    fun sendMail(email: String, subject: String, text: String, file: File? = null, context : Context) {
        val files : MutableList<File> = ArrayList()
        file?.let { files.add(file) }
        sendMailWithAttachments(email, subject, text, files, context)
    }

    /**
     * A null files list sets no attachment extras, while an empty list still sets the grant flag
     * and an empty EXTRA_STREAM.
     */
    fun sendMailWithAttachments(email: String, subject: String, text: String, files: List<File>?, context: Context) {
        val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
        intent.type = "message/rfc822"

        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        intent.putExtra(Intent.EXTRA_TEXT, text)

        files?.let { files ->
            val uris = files.map { file ->
                FileProvider.getUriForFile(context, "${context.applicationContext.packageName}.fileprovider", file)
            }
            // Lets the receiving app read the content URIs without holding its own storage
            // permission.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(uris))
        }
        try {
            val choose = Intent.createChooser(intent, "Send mail...")
            // NEW_TASK allows starting from a non-Activity context such as the application
            // context.
            choose.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            ContextCompat.startActivity(context,choose,null)
        } catch (ex: ActivityNotFoundException) {
            Logger.e("E-mail client not found")
        }

    }

    fun sendMessage(message: String, subject: String, context: Context) {
        val sharingIntent = Intent(Intent.ACTION_SEND)
        sharingIntent.type = "text/plain"
        sharingIntent.putExtra(Intent.EXTRA_TEXT, message)
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
        try {
            // No NEW_TASK flag is added here, so context is expected to be an Activity.
            context.startActivity(Intent.createChooser(sharingIntent, "Share with..."))
        } catch (ex: ActivityNotFoundException) {
            Logger.e("Error happened while sending message")
        }
    }

    fun openUrl(url : String?, context : Context) {
        // A null or empty url only logs an error and starts nothing.
        url?.takeIf { it.isNotEmpty() }?.let {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
        } ?: Logger.e("Url cannot be opened, because it is not specified")
    }

	fun openFacebookPage(pageId: String, fallbackUrl: String, context: Context) {
		try {
			// A missing Facebook app throws NameNotFoundException, which leads to fallbackUrl.
			// Builds at or above 3002850 get a facewebmodal link wrapping fallbackUrl, and older
			// ones get the page link with pageId.
			val fbVersion = context.packageManager.getPackageInfo("com.facebook.katana", 0).versionCode
			if (fbVersion >= 3002850) { // newer versions
				context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("fb://facewebmodal/f?href=$fallbackUrl")))
			} else { // older versions
				context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/$pageId")))
			}
		} catch (e: Exception) {
            openUrl(fallbackUrl, context)
		}
	}

	fun openTwitterProfile(profileId: String, fallbackUrl: String, context: Context) {
		try {
			// The result is unused. The call serves as an install check, since a missing package
			// throws into the fallback.
			context.packageManager.getPackageInfo("com.twitter.android", 0)
			context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?screen_name=$profileId")))
		} catch (e: Exception) {
			openUrl(fallbackUrl, context)
		}
	}

	fun openInstagramProfile(profileId: String, fallbackUrl: String, context: Context) {
		try {
			context.packageManager.getPackageInfo("com.instagram.android", 0)
			val uri = Uri.parse("http://instagram.com/_u/$profileId")
			val intent = Intent(Intent.ACTION_VIEW, uri)
			// Pinning the package makes the app, not a browser, handle the http link; if the app
			// cannot resolve it, the fallback runs.
			intent.`package` = "com.instagram.android"
			context.startActivity(intent)
		} catch (e: Exception) {
            openUrl(fallbackUrl, context)
		}
	}

	fun openPinterestProfile(profileId: String, fallbackUrl: String, context: Context) {
		try {
			context.packageManager.getPackageInfo("com.pinterest", 0)
			val uri = Uri.parse("http://pinterest.com/$profileId")
			val intent = Intent(Intent.ACTION_VIEW, uri)
			intent.`package` = "com.pinterest"
			context.startActivity(intent)
		} catch (e: Exception) {
            openUrl(fallbackUrl, context)
		}
	}
}
