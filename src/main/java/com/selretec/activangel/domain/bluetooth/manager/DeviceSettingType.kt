/*
 * Lists the device settings that can be written, each tied to the characteristic it changes; a
 * null characteristic makes updateDeviceSettingValue report failure without connecting.
 */
package com.selretec.activangel.domain.bluetooth.manager

import com.selretec.activangel.domain.bluetooth.characteristics.AAngelCharacteristics

enum class DeviceSettingType(val characteristicType : AAngelCharacteristics?) {
    POWER_OFF(AAngelCharacteristics.POWER_OFF_NO_MOTION),
    MEASUREMENT_INTERVAL(AAngelCharacteristics.MEASUREMENT_INTERVAL),
    ADVERT_INTERVAL(AAngelCharacteristics.ADVERTISEMENT_INTERVAL)
}
