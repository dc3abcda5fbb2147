/*
 * Adds per-user measurement queries bounded by time to the base repository contract. Each takes an
 * optional Realm that defaults to null and returns Realm results.
 */
package com.selretec.activangel.domain.repository.measurement

import com.selretec.activangel.domain.repository.base.IBaseRepository
import com.selretec.activangel.domain.repository.database.models.MeasurementDBModel

import io.realm.Realm
import io.realm.RealmResults

import java.util.Date

interface IMeasurementRepository: IBaseRepository<MeasurementDBModel> {
    fun listUnsyncedMeasurements(userId: String, lastSyncTime: Date, realm: Realm? = null): RealmResults<MeasurementDBModel>
    fun listMeasurements(userId: String, afterDate: Date, realm: Realm? = null): RealmResults<MeasurementDBModel>
}
