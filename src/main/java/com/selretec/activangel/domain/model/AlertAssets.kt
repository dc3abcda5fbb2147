/*
 * Carries the vibration and sound choices derived from an alert's settings.
 */
package com.selretec.activangel.domain.model

data class AlertAssets(
        val hasVibration: Boolean,
        val hasSound: Boolean,
        val soundUri: String?
)
