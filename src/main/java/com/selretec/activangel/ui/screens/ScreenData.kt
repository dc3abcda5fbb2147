/*
 * Carries typed screen arguments; each subclass's companion constant names the intent extra key
 * that Screens.createIntent stores its value under.
 */
package com.selretec.activangel.ui.screens

/**
 * Rich data objects for each screen
 */
sealed class ScreenData {
    class UserScreenData(val userId: String) : ScreenData() {
        companion object {
            const val userId = "userId"
        }
    }

    class DeviceDetailsScreenData(val deviceId: String) : ScreenData() {
        companion object {
            const val deviceId = "deviceId"
        }
    }
}
