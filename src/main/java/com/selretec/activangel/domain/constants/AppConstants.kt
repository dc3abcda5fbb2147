/*
 * Exposes one companion function that returns the fixed value -999.0 for callers.
 */
package com.selretec.activangel.domain.constants

class AppConstants {
    companion object {
        fun undefinedDeviceData() = -999.0
    }
}
