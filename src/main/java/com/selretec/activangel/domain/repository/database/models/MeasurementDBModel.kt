/*
 * Defines the measurement record stored in Realm, with a value, a timestamp, an optional user id
 * and an optional server id. Each new record gets a random UUID string as its primary key unless
 * one is passed in. The time defaults to the moment of creation.
 */
package com.selretec.activangel.domain.repository.database.models

import com.selretec.activangel.domain.repository.base.BaseDAOMapper
import com.selretec.activangel.domain.repository.base.IBaseDAOMapper

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

import java.util.Date
import java.util.UUID

open class MeasurementDBModel(
        @PrimaryKey var id: String = UUID.randomUUID().toString(),
        var serverId: String? = null,
        var value: Double = 0.0,
        var time: Date = Date(),
        var userId: String? = null
) : RealmObject(){

    // Realm field names used when building queries
    companion object Properties: BaseDAOMapper(), IBaseDAOMapper{
        val cNameValue = "value"
        val cNameTime = "time"
        val cNameUserId = "userId"

        /**
         * Returns the companion itself, which is what repositories hand out as their mapper.
         */
        override fun provideBaseDAOMapper(): BaseDAOMapper = this
    }
}
