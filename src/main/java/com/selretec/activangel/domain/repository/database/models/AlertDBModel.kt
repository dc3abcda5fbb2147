/*
 * Defines the Realm-stored alert record, keyed by a random UUID string, with threshold, enable,
 * vibrate and sound settings. Its companion exposes the field names as strings read from property
 * references, so those names follow any rename of the property, and it returns itself as the
 * BaseDAOMapper.
 */
package com.selretec.activangel.domain.repository.database.models

import com.selretec.activangel.domain.constants.AppConstants
import com.selretec.activangel.domain.repository.base.BaseDAOMapper
import com.selretec.activangel.domain.repository.base.IBaseDAOMapper

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

import java.util.UUID

/**
 * Database model of alert data model.
 */
open class AlertDBModel(
        @PrimaryKey
        open var id: String = UUID.randomUUID().toString(),
        open var threshold: Double = AppConstants.undefinedDeviceData(),
        open var isEnabled: Boolean = false,
        open var isVibrateEnabled: Boolean = false,
        open var soundUri: String? = null,
        open var soundName: String? = null) : RealmObject() {

    /**
     * Properties of alert data model.
     */
    companion object Properties : BaseDAOMapper(), IBaseDAOMapper {
        override fun provideBaseDAOMapper(): BaseDAOMapper = this

        /**
         * Each name comes from a Kotlin property reference, e.g. AlertDBModel::threshold.name
         * gives threshold; the private setter stops callers from reassigning it.
         */
        var cNameThreshold: String = AlertDBModel::threshold.name
            private set

        var cNameIsEnabled: String = AlertDBModel::isEnabled.name
            private set

        var cNameIsVibrateEnabled: String = AlertDBModel::isVibrateEnabled.name
            private set

        var cNameSoundUri: String = AlertDBModel::soundUri.name
            private set

        var cNameSoundName: String = AlertDBModel::soundName.name
            private set
    }
}
