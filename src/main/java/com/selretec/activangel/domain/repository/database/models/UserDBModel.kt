/*
 * Defines the Realm-persisted record for one user: profile data, sync flags, temperature alert
 * settings and the user's related devices and measurements. Every constructor argument has a
 * default, so Realm can build an empty instance and callers can fill in only the fields they need.
 * Each constructor parameter only seeds an open property of the same name. The user type is kept
 * as an integer code, with a computed property that converts it to and from UserType. The
 * companion object lists the stored field names as strings for building queries.
 */
package com.selretec.activangel.domain.repository.database.models

import com.selretec.activangel.domain.model.settings.Compensation
import com.selretec.activangel.domain.repository.base.BaseDAOMapper
import com.selretec.activangel.domain.repository.base.IBaseDAOMapper
import com.selretec.activangel.shared.models.UserType
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * LeakingThis is suppressed because the constructor assigns open properties, which Kotlin flags as
 * a possible leak in an open class; CanBeParameter is suppressed because each parameter is used
 * only to initialise its property.
 */
@Suppress("LeakingThis", "CanBeParameter")
open class UserDBModel(
        id: String = UUID.randomUUID().toString(),
        serverId: String? = null,
        name: String = "",
        profileImage: String? = null,
        birthDay: Date = Date(),
        isServerImage: Boolean = false,
        userTypeKey: Int = UserType.defaultType.userTypeCode,
        compensationTypeKey: Int = Compensation.defaultCompensation.value,
        isUserShared: Boolean = false,
        isDeleted: Boolean = false,
        isProfileImageDirty: Boolean = false,
        imageLastModifyTs: Date = Date(0),
        isProfileDirty: Boolean = false,
        isMeasurementsDirty: Boolean = false,
        lastMeasurementSyncDate: Date = Date(0),
        hasNonDownloadedMeasurements: Boolean = false,
        highFeverAlert: AlertDBModel? = AlertDBModel(),
        hypothermiaAlert: AlertDBModel? = AlertDBModel(),
        lastAlertTime: Date = Date(0),
        snoozeTimeInterval: Long = TimeUnit.MINUTES.toMillis(5),
        devices: RealmList<DeviceDBModel> = RealmList(),
        measurementDBS: RealmList<MeasurementDBModel> = RealmList()
) : RealmObject() {
    /**
     * Each default-constructed instance gets a fresh random UUID, so two users built without an
     * explicit id never share a primary key.
     */
    @PrimaryKey
    open var id: String = id
    open var serverId: String? = serverId
    open var name: String = name
    open var profileImage: String? = profileImage
    open var birthDay: Date = birthDay
    open var isServerImage = isServerImage
    open var userTypeKey: Int = userTypeKey
    open var compensationTypeKey: Int = compensationTypeKey
    open var isUserShared: Boolean = isUserShared
    open var isDeleted: Boolean = isDeleted
    open var isProfileImageDirty: Boolean = isProfileImageDirty
    /**
     * Defaults to the epoch (0 ms), so any real modification time compares as later than an unset
     * one.
     */
    open var imageLastModifyTs: Date = imageLastModifyTs
    open var isProfileDirty: Boolean = isProfileDirty
    open var isMeasurementsDirty: Boolean = isMeasurementsDirty
    /**
     * Like imageLastModifyTs, this starts at the epoch, so any actual sync date is later than the
     * default.
     */
    open var lastMeasurementSyncDate: Date = lastMeasurementSyncDate
    open var hasNonDownloadedMeasurements = hasNonDownloadedMeasurements
    /**
     * Both alerts default to a new AlertDBModel rather than null, although the type still allows
     * null.
     */
    open var highFeverAlert: AlertDBModel? = highFeverAlert
    open var hypothermiaAlert: AlertDBModel? = hypothermiaAlert
    open var lastAlertTime: Date = lastAlertTime
    /**
     * Stored in milliseconds; the default of 5 minutes is 5 × 60 × 1000 = 300000 ms.
     */
    open var snoozeTimeInterval: Long = snoozeTimeInterval
    open var devices: RealmList<DeviceDBModel> = devices
    open var measurementDBS: RealmList<MeasurementDBModel> = measurementDBS

    /**
     * Not stored separately: the getter decodes userTypeKey through UserType.typeFromCode, and the
     * setter writes the code back, so assigning null stores UserType.defaultType.userTypeCode
     * instead.
     */
    var userType: UserType?
        get() {
            return UserType.typeFromCode(userTypeKey)
        }
        set(value) {
            userTypeKey = value?.userTypeCode ?: UserType.defaultType.userTypeCode
        }

    /**
     * Holds the stored field names as strings for queries; provideBaseDAOMapper returns this same
     * companion as the BaseDAOMapper.
     */
    companion object Properties : BaseDAOMapper(), IBaseDAOMapper {
        /**
         * These strings must match the Kotlin class and property names exactly, so renaming a
         * property means updating its string here too.
         */
        var cNameClass: String = "UserDBModel"
            private set
        var cNameName: String = "name"
            private set
        var cNameProfileImage: String = "profileImage"
            private set
        var cNameBirthDay: String = "birthDay"
            private set
        var cNameUserTypeKey: String = "userTypeKey"
            private set
        var cNameCompensationTypeKey: String = "compensationTypeKey"
            private set
        var cNameIsShared: String = "isUserShared"
            private set
        var cNameIsDeleted:String = "isDeleted"
            private set
        var cNameIsProfileImageDirty: String = "isProfileImageDirty"
            private set
        var cNameIsProfileDirty: String = "isProfileDirty"
            private set
        var cNameIsMeasurementsDirty: String = "isMeasurementsDirty"
            private set
        var cNameLastMeasurementSyncDate: String = "lastMeasurementSyncDate"
            private set
        var cNameDeviceDB: String = "devices"
            private set
        var cNameMinimumTemperatureThreshold: String = "minimumTemperatureThreshold"
            private set
        var cNameMaximumTemperatureThreshold: String = "maximumTemperatureThreshold"
            private set
        var cNameMeasurementDBS: String = "measurementDBS"
            private set
        var cNameHighFeverAlert: String = "highFeverAlert"
            private set
        var cNameHypothermiaAlert: String = "hypothermiaAlert"
            private set
        var cNameIsServerImage: String = "isServerImage"
            private set
        var cNameImageLastModifyTs: String = "imageLastModifyTs"
            private set
        var cNameHasNonDownloadedMeasurements: String = "hasNonDownloadedMeasurements"
            private set

        override fun provideBaseDAOMapper(): BaseDAOMapper {
            return this
        }
    }
}
