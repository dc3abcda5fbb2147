/*
 * Builds MaterialDialog builders for activities: the default has a cancel button that dismises the
 * dialog and darker theme colours for title and content. The createAlert overloads add a title and
 * an optional message, taken as text or resource ids, and return the builder unshown so callers
 * can add more before showing it.
 */
package com.selretec.activangel.extensions

import android.app.Activity
import com.afollestad.materialdialogs.MaterialDialog
import com.selretec.activangel.R

fun Activity.createDefaultDialog() = MaterialDialog
        .Builder(this)
        .negativeText(android.R.string.cancel)
        .titleColor(this.color(R.color.main_theme_darker))
        .contentColor(this.color(R.color.main_theme_darker))
        .onNegative { materialDialog, _ ->
            materialDialog.dismiss()
        }

fun Activity.createAlert(title: String) =
        createDefaultDialog().title(title)

fun Activity.createAlert(title: String, message: String) =
        createDefaultDialog()
                .title(title)
                .content(message)

fun Activity.createAlert(titleId: Int, messageId: Int) =
        createDefaultDialog()
            .title(resources.getString(titleId))
            .content(resources.getString(messageId))

fun Activity.hideSoftKeyboard() {
    // Does nothing when no view has focus; otherwise the focus is cleared and the keyboard is
    // hidden using that view's window.
    currentFocus?.let {
        it.clearFocus()
        hideSoftKeyboardFromView(it)
    }
}
