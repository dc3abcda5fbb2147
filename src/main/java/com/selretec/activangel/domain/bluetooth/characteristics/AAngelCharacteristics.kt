package com.selretec.activangel.domain.bluetooth.characteristics

import com.selretec.activangel.domain.bluetooth.model.BLECharacteristics
import java.util.UUID

/**
 * Enum that connects a domain-specific value
 * with the BLE-specific identifiers for that data as well as any unit conversions.
 *
 */
enum class AAngelCharacteristics {

    POWER_OFF_NO_MOTION,
    MEASUREMENT_INTERVAL,
    ADVERTISEMENT_INTERVAL;

    // UUIDs used by the Gatt server to identify the Device Config Service and ID the characteristics

    fun getService(): UUID =
        when (this) {
            // All constants share one service. These when expressions have no else branch, so a
            // new constant will not compile until it is mapped in each one.
            POWER_OFF_NO_MOTION, MEASUREMENT_INTERVAL, ADVERTISEMENT_INTERVAL ->
                BLECharacteristics.Services.DEVICE_CONFIGURATION_SERVICE_UUID
        }

    fun getCharacteristic(): UUID =
        when (this) {
            POWER_OFF_NO_MOTION ->
                BLECharacteristics.Characteristics.POWER_OFF_NO_DELAY_INTERVAL_UUID
            MEASUREMENT_INTERVAL ->
                BLECharacteristics.Characteristics.TEMPERATURE_MEASUREMENT_INTERVAL_UUID
            ADVERTISEMENT_INTERVAL ->
                BLECharacteristics.Characteristics.ADVERTISING_INTERVAL_UUID
        }

    /**
     * Unit conversion factor for the characteristic of the same constant, read from the matching
     * Conversions entry.
     */
    fun getCompensation(): Double =
        when (this) {
            POWER_OFF_NO_MOTION ->
                BLECharacteristics.Conversions.POWER_OFF.valueConversion
            MEASUREMENT_INTERVAL ->
                BLECharacteristics.Conversions.MEASUREMENT.valueConversion
            ADVERTISEMENT_INTERVAL ->
                BLECharacteristics.Conversions.ADVERTISING.valueConversion
        }
}
