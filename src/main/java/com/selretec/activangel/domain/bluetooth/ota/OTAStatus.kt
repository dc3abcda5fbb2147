/*
 * Lists the stages of a firmware update and maps most of them to a string resource for a progress
 * message.
 */
package com.selretec.activangel.domain.bluetooth.ota

import com.selretec.activangel.R

enum class OTAStatus {
    CONNECTING,
    STARTING_DFU,
    STARTING_BOOTLOADER,
    UPDATING,
    VALIDATING,
    DISCONNECTING,
    COMPLETED;

    /**
     * UPDATING and COMPLETED fall to the else branch and return null, so those two stages have no
     * message here.
     */
    fun getMessageId(): Int? {
        return when (this) {
            CONNECTING -> R.string.firmware_upgrade_progress_connecting
            STARTING_DFU -> R.string.firmware_upgrade_progress_starting_dfu
            STARTING_BOOTLOADER -> R.string.firmware_upgrade_progress_starting_bootloader
            VALIDATING -> R.string.firmware_upgrade_progress_validate
            DISCONNECTING -> R.string.firmware_upgrade_progress_disconnecting
            else -> null
        }
    }
}
