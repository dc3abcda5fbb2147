/*
 * Holds a user's profile, device link, latest temperature and alert settings, built either from a
 * database row or as a new record. The alert checks compare thresholds against lastMeasurement,
 * which is fixed when the object is constructed.
 */
package com.selretec.activangel.domain.model

import com.selretec.activangel.domain.repository.database.models.UserDBModel
import com.selretec.activangel.shared.models.UserType

import java.util.Date
import java.util.UUID

data class UserModel(
    val id: String,
    var serverId: String? = null,
    var name: String = "",
    var dob: Date = Date(),
    var isShared: Boolean = false,
    var image: String? = null,
    var isImageDirty: Boolean = false,
    var isProfileDirty: Boolean = false,
    val hasDevice: Boolean = true,
    val associatedDeviceId: String? = null,
    val userType: UserType = UserType.Unknown,
    val lastMeasurement: Double = 0.00,
    val feverAlert: AlertModel? = null,
    val hypothermiaAlert: AlertModel? = null,
    val isMeasurementsDirty: Boolean = false,
    val lastMeasurementSyncDate: Date = Date(0)
) {
    /**
     * True whenever either alert exists, even if it is disabled.
     */
    fun hasAlarm(): Boolean = feverAlert != null || hypothermiaAlert != null

    /**
     * Elvis binds tighter than &&, so a missing alert gives false and skips the threshold read; an
     * enabled threshold of 38.0 with lastMeasurement 38.5 gives true.
     */
    fun hasFeverAlert(): Boolean =
        feverAlert?.isEnabled ?: false && feverAlert?.threshold!! <= lastMeasurement

    /**
     * Mirror of the fever check: a threshold of 35.0 with lastMeasurement 34.8 gives true.
     */
    fun hasHypothermiaAlert(): Boolean =
        hypothermiaAlert?.isEnabled ?: false && hypothermiaAlert?.threshold!! >= lastMeasurement

    /**
     * Keeps only the first device and the last measurement; an empty measurement list leaves 0.00,
     * and a null userType becomes Unknown.
     */
    constructor(dbModel: UserDBModel) : this(
        id = dbModel.id,
        serverId = dbModel.serverId,
        name = dbModel.name,
        dob = dbModel.birthDay,
        image = dbModel.profileImage,
        isShared = dbModel.isUserShared,
        isImageDirty = dbModel.isProfileImageDirty,
        isProfileDirty = dbModel.isProfileDirty,
        hasDevice = dbModel.devices.isNotEmpty(),
        associatedDeviceId = dbModel.devices.firstOrNull()?.id,
        userType = dbModel.userType ?: UserType.Unknown,
        lastMeasurement = dbModel.measurementDBS.lastOrNull()?.value ?: 0.00,
        feverAlert = dbModel.highFeverAlert?.let { AlertModel(it) },
        hypothermiaAlert = dbModel.hypothermiaAlert?.let { AlertModel(it) },
        isMeasurementsDirty = dbModel.isMeasurementsDirty,
        lastMeasurementSyncDate = dbModel.lastMeasurementSyncDate
    )

    /**
     * New user with a random UUID id and isProfileDirty set; other fields keep their defaults.
     */
    constructor() : this(
        id = UUID.randomUUID().toString(),
        isProfileDirty = true
    )
}
