package com.selretec.activangel.utility.helper

/**
 * Declares showing toasts by text, resource id, or on the UI thread.
 */
interface IToastHelper {
    fun makeToast(message: String)
    fun makeToast(messageId: Int)
    fun makeToastOnUiThread(message: String)
}
