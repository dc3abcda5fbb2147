package com.selretec.activangel.utility.helper

import android.content.Context
import com.afollestad.materialdialogs.MaterialDialog
import com.selretec.activangel.di.qualifiers.ActivityContext
import javax.inject.Inject

/**
 * Shows one indeterminate progress dialog on the screen it was made for; showing it again only
 * changes its text and whether it can be cancelled.
 */
class AlertHelper @Inject constructor(@ActivityContext private val context: Context) : IAlertHelper {

    private val progressDialog by lazy { MaterialDialog.Builder(context).progress(true, 0).build() }

    override fun showProgressDialog(message: String?, isCancellable: Boolean) {
        progressDialog.setContent(message)
        progressDialog.setCancelable(isCancellable)
        if (!progressDialog.isShowing) progressDialog.show()
    }

    override fun showProgressDialog(messageId: Int, isCancellable: Boolean) =
        showProgressDialog(context.getString(messageId), isCancellable)

    override fun hideProgressDialog() {
        if (progressDialog.isShowing) progressDialog.dismiss()
    }
}
