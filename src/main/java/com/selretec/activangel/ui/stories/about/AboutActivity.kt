package com.selretec.activangel.ui.stories.about

import android.graphics.drawable.Drawable
import android.widget.Button
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import com.selretec.activangel.R
import com.selretec.activangel.extensions.color
import com.selretec.activangel.extensions.drawable
import com.selretec.activangel.extensions.updateDrawableColorFilter
import com.selretec.activangel.ui.base.BaseActivity
import com.selretec.activangel.ui.screens.Screens
import com.selretec.activangel.utility.helper.CommunicationHelper
import com.selretec.activangel.utility.helper.DeviceHelper
import javax.inject.Inject

/**
 * Clicks are sent to the presenter, which calls back one of the load methods below.
 */
class AboutActivity : BaseActivity<AboutContract.View, AboutContract.Presenter>(), AboutContract.View {
    /**
     * Injected before initObjects runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var deviceHelper : DeviceHelper

    override fun loadContentId(): Int {
        return R.layout.activity_about
    }

    /**
     * Logos are set before handlers and version text; each step touches different views, so the
     * order is not required.
     */
    override fun initObjects() {
        // Initialise logo buttons
        setupLogoButtons()

        // Initialise event handlers
        setupEventHandlers()

        // Initialise version text
        findViewById<TextView>(R.id.versionCodeText).text = deviceHelper.versionWithCode
    }

    /**
     * Load the page to get devices and display the results
     */
    override fun loadGetDevices() {
        // Opens the same website resource as loadWeb.
        val url = getString(R.string.url_about_website)
        CommunicationHelper.openUrl(url, this)
    }

    /**
     * Load the disclaimer and display the results
     */
    override fun loadDisclaimer() {
        startActivity(Screens.DISCLAIMER.createIntent(this))
    }

    /**
     * Load the App Setup guide
     */
    override fun loadSetUp() {
        startActivity(Screens.TUTORIAL.createIntent(this))
    }

    /**
     * Load the facebook page and display the results
     */
    override fun loadFacebook() {
        // The same id resource is passed for Facebook, Instagram and Twitter; only the fallback URL
        // resource differs.
        val pageId = getString(R.string.url_about_id)
        val fallbackUrl = getString(R.string.url_about_facebook)

        CommunicationHelper.openFacebookPage(pageId, fallbackUrl, this)
    }

    /**
     * Load the instagram page and display the results
     */
    override fun loadInstagram() {
        val pageId = getString(R.string.url_about_id)
        val fallbackUrl = getString(R.string.url_about_instagram)

        CommunicationHelper.openInstagramProfile(pageId, fallbackUrl, this)
    }

    /**
     * Load the web site and display the results
     */
    override fun loadWeb() {
        val url = getString(R.string.url_about_website)
        CommunicationHelper.openUrl(url, this)
    }

    /**
     * Load the twitter site and display the results
     */
    override fun loadTwitter() {
        val pageId = getString(R.string.url_about_id)
        val fallbackUrl = getString(R.string.url_about_twitter)

        CommunicationHelper.openTwitterProfile(pageId, fallbackUrl, this)
    }

    /**
     * Set up the event handlers of the view elements
     */
    private fun setupEventHandlers() {
        // The button and its surrounding container both trigger the same presenter call, so taps
        // beside the button also count.
        findViewById<Button>(R.id.aboutGetStempButton).setOnClickListener { _ -> presenter.onGetDeviceClicked() }
        findViewById<RelativeLayout>(R.id.aboutGetStempButtonContainer).setOnClickListener { _ -> presenter.onGetDeviceClicked() }

        // Unlike the buttons around it, the disclaimer button has no container listener.
        findViewById<Button>(R.id.aboutDisclaimerButton).setOnClickListener { _ -> presenter.onDisclaimerClicked() }

        findViewById<Button>(R.id.aboutSetupButton).setOnClickListener { _ -> presenter.onSetUpClicked() }
        findViewById<RelativeLayout>(R.id.aboutSetupButtonContainer).setOnClickListener { _ -> presenter.onSetUpClicked() }

        findViewById<ImageButton>(R.id.aboutSocialFacebook).setOnClickListener { _ -> presenter.onFacebookClicked() }
        findViewById<ImageButton>(R.id.aboutSocialInstagram).setOnClickListener { _ -> presenter.onInstagramClicked() }
        findViewById<ImageButton>(R.id.aboutSocialTwitter).setOnClickListener { _ -> presenter.onTwitterClicked() }
        findViewById<ImageButton>(R.id.aboutSocialWeb).setOnClickListener { _ -> presenter.onWebClicked() }
    }

    /**
     * Set up the logo buttons, to show the logo to the right of the text on the button
     */
    private fun setupLogoButtons() {
        // Get the components
        val logo = drawable(R.drawable.logo_horizontal_transparent2)
        // Tint applied to every compound drawable on both logo buttons.
        val iconColor = color(R.color.main_theme_darker)

        // Set the "Get Device" button
        findViewById<Button>(R.id.aboutGetStempButton).setCompoundDrawablesWithIntrinsicBounds(null, null, logo, null)
        // compoundDrawables returns start, top, end and bottom slots; only the end slot is set
        // above, so the others are null and skipped.
        findViewById<Button>(R.id.aboutGetStempButton).compoundDrawables.forEach {
            when {
                it != null -> it.updateDrawableColorFilter(iconColor)
            }
        }

        // Set the "Set Up" button
        findViewById<Button>(R.id.aboutSetupButton).setCompoundDrawablesWithIntrinsicBounds(null, null, logo, null)
        // Runs after the drawable is set so the new logo gets the tint.
        findViewById<Button>(R.id.aboutSetupButton).compoundDrawables.forEach {
            when {
                it != null -> it.updateDrawableColorFilter(iconColor)
            }
        }
    }
}
