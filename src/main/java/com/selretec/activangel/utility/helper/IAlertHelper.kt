/*
 * Declares showing a progress dialog, by text or string resource, and hiding it.
 */
package com.selretec.activangel.utility.helper

import android.support.annotation.StringRes

interface IAlertHelper {
    fun showProgressDialog(message: String? = null, isCancellable: Boolean = false)
    fun showProgressDialog(@StringRes messageId: Int, isCancellable: Boolean = false)
    fun hideProgressDialog()
}
