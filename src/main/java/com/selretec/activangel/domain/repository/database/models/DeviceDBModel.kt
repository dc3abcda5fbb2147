/*
 * Defines the Realm-stored device record with battery, signal, temperature, dates, measurement
 * interval and an isDeleted flag, plus users, a back-link Realm fills with every UserDBModel whose
 * devices list holds this device. The companion exposes field names as strings read from property
 * references and returns itself from provideBaseDAOMapper.
 */
package com.selretec.activangel.domain.repository.database.models

import com.selretec.activangel.domain.constants.AppConstants
import com.selretec.activangel.domain.repository.base.BaseDAOMapper
import com.selretec.activangel.domain.repository.base.IBaseDAOMapper

import io.realm.RealmObject
import io.realm.RealmResults
import io.realm.annotations.LinkingObjects
import io.realm.annotations.PrimaryKey

import java.util.Date
import java.util.UUID

/**
 * Database model of device data model.
 */
open class DeviceDBModel(
        /**
         * Device ID.
         */
        @PrimaryKey
        open var id: String = UUID.randomUUID().toString(),
        open var serverId: String? = null,
        open var deviceAddress: String = "",
        open var batteryLevel: Int = AppConstants.undefinedDeviceData().toInt(),
        open var lastRssi: Int = AppConstants.undefinedDeviceData().toInt(),
        open var dateOfActivation: Date = Date(),
        open var dateOfLastDataReceived: Date = Date(0),
        open var lastTemperature: Double = 0.0,
        open var lastUserChangeDate: Date = Date(),
        open var measurementInterval: Int = 1 * 60 * 1000, //1 min
        open var isDeleted: Boolean = false,
        @LinkingObjects("devices")
        open val users: RealmResults<UserDBModel>? = null) : RealmObject() {

    /**
     * Properties of device data model.
     */
    companion object Properties : BaseDAOMapper(), IBaseDAOMapper {
        /**
         * The companion already extends BaseDAOMapper, so it returns itself.
         */
        override fun provideBaseDAOMapper(): BaseDAOMapper = this

        var cNameBatteryLevel: String = DeviceDBModel::batteryLevel.name
            private set

        var cNameLastRssi: String = DeviceDBModel::lastRssi.name
            private set

        var cNameDateOfActivation: String = DeviceDBModel::dateOfActivation.name
            private set

        /**
         * dateOfLastDataReceived defaults to Date(0), the epoch, which falls before any real
         * reading.
         */
        var cNameDateOfLastDataReceived: String = DeviceDBModel::dateOfLastDataReceived.name
            private set

        var cNameLastTemperature: String = DeviceDBModel::lastTemperature.name
            private set

        var cNameDeviceAddress: String = DeviceDBModel::deviceAddress.name
            private set

        /**
         * measurementInterval is in milliseconds: the default 1 * 60 * 1000 gives 60000, one
         * minute.
         */
        var cNameMeasurementInterval: String = DeviceDBModel::measurementInterval.name
            private set

        var cNameIsDeleted: String = DeviceDBModel::isDeleted.name
            private set

        /**
         * This is a string literal, not a property reference, so renaming a property leaves it
         * unchanged.
         */
        var cNameUserDB: String = "userDB"
            private set
    }
}
