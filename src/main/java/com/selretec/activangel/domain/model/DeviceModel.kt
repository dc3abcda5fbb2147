/*
 * Builds a device snapshot from a database row. The name, image, following status and user
 * presence are all derived from the first linked user, if there is one.
 */
package com.selretec.activangel.domain.model

import com.selretec.activangel.domain.repository.database.models.DeviceDBModel

data class DeviceModel(
    val id: String,
    val isDeleted: Boolean,
    var batteryLevel: Int,
    var lastRssi: Int,
    var lastReadTs: Long,
    var lastReadTemperature: Double,
    var associatedUser: UserModel? = null,
    val address: String = ""
) {

  /**
   * These properties ignore their initial values, because each getter recomputes from
   * associatedUser on every read.
   */
  var hasAssociatedUser: Boolean = false
    get() = associatedUser != null

  var name: String = ""
    get() = associatedUser?.name ?: "Unknown"

  var image: String? = null
    get() = associatedUser?.image

  var isFollowing: Boolean = false
    get() = associatedUser?.userType?.isFollowing ?: false

  constructor(deviceDBModel: DeviceDBModel) : this(
      id = deviceDBModel.id,
      isDeleted = deviceDBModel.isDeleted,
      batteryLevel = deviceDBModel.batteryLevel,
      lastRssi = deviceDBModel.lastRssi,
      lastReadTs = deviceDBModel.users?.firstOrNull()?.measurementDBS?.lastOrNull()?.time?.time ?: 0,
      lastReadTemperature = deviceDBModel.lastTemperature,
      associatedUser = null,
      address = deviceDBModel.deviceAddress
  ) {
    deviceDBModel.users?.firstOrNull()?.let { userDBModel ->
      this.associatedUser = UserModel(userDBModel)
      // With a linked user, the last measurement's value replaces the device's stored temperature.
      // It becomes 0.0 if that user has no measurements.
      this.lastReadTemperature = userDBModel.measurementDBS.lastOrNull()?.value ?: 0.0
    }
  }

}
