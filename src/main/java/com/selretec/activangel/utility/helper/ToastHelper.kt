/*
 * Shows long-duration toasts through the injected activity context. Every call ends in
 * makeToast(String), which keeps the last toast in a field so that it can be replaced.
 */
package com.selretec.activangel.utility.helper

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

import com.selretec.activangel.di.qualifiers.ActivityContext

import javax.inject.Inject

class ToastHelper @Inject constructor(
        @ActivityContext val context: Context
) : IToastHelper {

    var toast: Toast? = null

    override fun makeToast(message: String) {
        // Cancelling the previous toast first means rapid calls replace the visible message
        // instead of queueing behind it.
        this.toast?.cancel()
        this.toast = Toast.makeText(context, message, Toast.LENGTH_LONG)
        this.toast?.show()
    }

    override fun makeToastOnUiThread(message: String) {
        Handler(Looper.getMainLooper()).post({
            makeToast(message)
        })
    }

    override fun makeToast(messageId: Int) {
        val text = context.getString(messageId)
        makeToast(text)
    }
}
