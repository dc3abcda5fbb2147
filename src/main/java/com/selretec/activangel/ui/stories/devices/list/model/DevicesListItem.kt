/*
 * Turns a DeviceModel into an immutable row for the devices list. It copies the model's fields and
 * derives the flags the row shows.
 */
package com.selretec.activangel.ui.stories.devices.list.model

import com.selretec.activangel.R
import com.selretec.activangel.domain.constants.AppConstants
import com.selretec.activangel.domain.model.DeviceModel
import com.selretec.activangel.ui.base.model.IBaseListType

data class DevicesListItem(
    val id: String,
    val name: String,
    val isDeleted: Boolean,
    val isFollowing: Boolean,
    val image: String?,
    val batteryLevel: Int,
    val deviceRssi: Int,
    val lastReadTimeTs: Long,
    val hasAssociatedUser: Boolean,
    val isAssociatedUserInCloud: Boolean,
    val lastTemperature: Double,
    val hasAlarm: Boolean,
    val isBatteryLow: Boolean
) : IBaseListType {

    /**
     * Declared in the body rather than the constructor, so it is left out of equals, hashCode,
     * toString and copy.
     */
    override val layoutType: Int = R.layout.item_devices

    /**
     * With no associated user, the cloud and alarm flags fall back to false. For example, a level
     * of 20 sets isBatteryLow and 26 does not; the undefined-data marker never sets it, even when
     * it is 25 or less.
     */
    constructor(deviceModel: DeviceModel) : this(
        id = deviceModel.id,
        name = deviceModel.name,
        isDeleted = deviceModel.isDeleted,
        isFollowing = deviceModel.isFollowing,
        image = deviceModel.image,
        batteryLevel = deviceModel.batteryLevel,
        deviceRssi = deviceModel.lastRssi,
        lastReadTimeTs = deviceModel.lastReadTs,
        hasAssociatedUser = deviceModel.hasAssociatedUser,
        isAssociatedUserInCloud = deviceModel.associatedUser?.isShared ?: false,
        lastTemperature = deviceModel.lastReadTemperature,
        hasAlarm = deviceModel.associatedUser?.hasAlarm() ?: false,
        // Battery counts as low at or below 25%, unless the reading is undefined
        isBatteryLow = deviceModel.batteryLevel <= 25 &&
            deviceModel.batteryLevel != AppConstants.undefinedDeviceData().toInt()
    )
}
