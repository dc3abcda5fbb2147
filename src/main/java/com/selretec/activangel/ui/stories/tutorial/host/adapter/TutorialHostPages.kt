/*
 * Describes each set-up tutorial page as a fixed set of string and drawable resource ids plus a
 * logo flag, so an adapter can build a page from the constant at a given position. Declaration
 * order is the paging order, so moving a constant moves its page.
 */
package com.selretec.activangel.ui.stories.tutorial.host.adapter

import android.support.annotation.DrawableRes
import android.support.annotation.StringRes
import com.selretec.activangel.R

/**
 * The set-up tutorial's pages, in the order they are shown. The highlighted title is the toolbar
 * title while the page is shown; a page without an image hides it.
 */
enum class TutorialHostPages(
    @StringRes val titleResourceId: Int,
    @StringRes val highlightedTitleResourceId: Int,
    @StringRes val detailsResourceId: Int,
    @DrawableRes val imageResourceId: Int?,
    val isLogoVisible: Boolean = false
) {
    /**
     * WELCOME is the only page with no image and the only one passing true for the logo; every
     * other page keeps the default false.
     */
    WELCOME(R.string.tutorial_welcome_title, R.string.tutorial_welcome_highlighted_title,
        R.string.tutorial_welcome_details, null, true),
    CHARGING(R.string.tutorial_charging_title, R.string.tutorial_charging_highlighted_title,
        R.string.tutorial_charging_details, R.drawable.tutorial_charging),
    ADHESIVE(R.string.tutorial_adhesive_title, R.string.tutorial_adhesive_highlighted_title,
        R.string.tutorial_adhesive_details, R.drawable.tutorial_adhesive),
    APPLYING(R.string.tutorial_applying_title, R.string.tutorial_applying_highlighted_title,
        R.string.tutorial_applying_details, R.drawable.tutorial_applying),
    SETUP_APP(R.string.tutorial_setup_app_title, R.string.tutorial_setup_app_highlighted_title,
        R.string.tutorial_setup_app_details, R.drawable.tutorial_setup_app),
    SETUP_USER(R.string.tutorial_setup_user_title, R.string.tutorial_setup_user_highlighted_title,
        R.string.tutorial_setup_user_details, R.drawable.tutorial_setup_user),
    SETUP_REMOVE(R.string.tutorial_setup_remove_title, R.string.tutorial_setup_remove_highlighted_title,
        R.string.tutorial_setup_remove_details, R.drawable.tutorial_setup_remove)
}
