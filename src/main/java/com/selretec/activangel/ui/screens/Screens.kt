/*
 * Maps each screen to the Activity class that shows it and builds the explicit Intent that starts
 * it, copying the value held by any given ScreenData into an extra keyed by that data type's
 * companion constant.
 */
package com.selretec.activangel.ui.screens

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.selretec.activangel.ui.stories.about.AboutActivity
import com.selretec.activangel.ui.stories.about.disclaimer.DisclaimerActivity
import com.selretec.activangel.ui.stories.dashboard.DashboardActivity
import com.selretec.activangel.ui.stories.devices.details.DeviceDetailsHostActivity
import com.selretec.activangel.ui.stories.tutorial.host.TutorialHostActivity
import com.selretec.activangel.ui.stories.users.details.UserDetailsActivity

/**
 * Screen -> Activity class mapping and Activity intent creation
 */
enum class Screens(val activityClass: Class<out Activity>) {

    ABOUT(AboutActivity::class.java),
    DASHBOARD(DashboardActivity::class.java),
    DISCLAIMER(DisclaimerActivity::class.java),
    DEVICE_DETAILS(DeviceDetailsHostActivity::class.java),
    TUTORIAL(TutorialHostActivity::class.java),
    USER_DETAILS(UserDetailsActivity::class.java),
    /**
     * USER_CREATE opens the same Activity as USER_DETAILS, so the intents built for them differ
     * only in the extras the caller passes.
     */
    USER_CREATE(UserDetailsActivity::class.java); // Use user details activity

    fun createIntent(context: Context, screenData: ScreenData? = null): Intent {
        val intent = Intent()
        intent.setClass(context, activityClass)

        // A null screenData leaves the intent without extras; the when needs no else branch
        // because ScreenData is sealed with exactly these two subclasses.
        screenData?.let {
            when (it) {
                is ScreenData.UserScreenData -> intent.putExtra(ScreenData.UserScreenData.userId, it.userId)
                is ScreenData.DeviceDetailsScreenData -> intent.putExtra(ScreenData.DeviceDetailsScreenData.deviceId, it.deviceId)
            }
        }
        return intent
    }
}
