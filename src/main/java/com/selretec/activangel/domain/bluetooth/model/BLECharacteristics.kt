/*
 * Holds the fixed identifiers for talking to the device over BLE: standard Bluetooth services and
 * characteristics built from 16-bit assigned numbers, custom 128-bit UUIDs for device
 * configuration, accepted manufacturer names, the foreground notification id and a scale factor
 * per configurable interval. The companion's converter is private, so only the nested holders can
 * expand assigned numbers.
 */
package com.selretec.activangel.domain.bluetooth.model

import java.util.UUID

class BLECharacteristics {
    companion object {
        // Expands a 16-bit Bluetooth SIG assigned number into a full UUID on the Bluetooth base UUID
        private fun convertFromInteger(assignedNumber: Int): UUID {
            // Masking with 0xffffffffL keeps only the low 32 bits, so a negative Int cannot
            // sign-extend into the upper half of the Long.
            val msb = assignedNumber.toLong() and 0xffffffffL
            // Example: 0x180F gives 0x0000180F shifted to 0x0000180F00000000, OR 0x1000 gives
            // 0x0000180F00001000, so the UUID string starts "0000180f-0000-1000-".
            return UUID(msb shl 32 or 0x1000L, -0x7fffff7fa064cb05L)
        }
    }

    class Services {
        companion object {
            val BATTERY_SERVICE_UUID = BLECharacteristics.convertFromInteger(0x180F)
            val THERMOMETER_SERVICE_UUID = BLECharacteristics.convertFromInteger(0x1809)
            val INFORMATION_SERVICE_UUID = BLECharacteristics.convertFromInteger(0x180A)
            /**
             * The custom service and the three configuration characteristics below differ only in
             * the first group, 0400 for the service and 0401 to 0403 for its characteristics.
             */
            val DEVICE_CONFIGURATION_SERVICE_UUID = UUID.fromString("A0510400-9176-11E7-ABC4-CEC278B6B50A")
        }
    }

    class Characteristics {
        companion object {

            /**
             * The array reference is fixed, but its elements can still be replaced.
             */
            val SUPPORTED_MANUFACTURE_NAMES = arrayOf("AAngel", "RigDfu", "STEMP")
            /**
             * Anyone can read this, but only this companion can reassign it.
             */
            var SUPPORTED_VERSIONED_MANUFACTURE_NAMES = "AA-"
                private set

            val MANUFACTURER_NAME_UUID = BLECharacteristics.convertFromInteger(0x2A29)
            val MODEL_NUMBER_UUID = BLECharacteristics.convertFromInteger(0x2A24)
            val FIRMWARE_VERSION_UUID = BLECharacteristics.convertFromInteger(0x2A26)

            val ADVERTISING_INTERVAL_UUID = UUID.fromString("A0510401-9176-11E7-ABC4-CEC278B6B50A")
            val TEMPERATURE_MEASUREMENT_INTERVAL_UUID = UUID.fromString("A0510402-9176-11E7-ABC4-CEC278B6B50A")
            val POWER_OFF_NO_DELAY_INTERVAL_UUID = UUID.fromString("A0510403-9176-11E7-ABC4-CEC278B6B50A")

        }
    }

    class Notification {
        companion object {
            const val FOREGROUND_NOTIFICATION_ID = 10001
        }
    }

    /**
     * Each entry carries a Double factor in valueConversion, one for each configurable interval
     * characteristic.
     */
    enum class Conversions(val valueConversion: Double) {
        ADVERTISING(625.0),
        MEASUREMENT(1000.0),
        POWER_OFF(60.0)
    }
}
