/*
 * Queries stored measurements for one user that are newer than a given time, starting from the
 * base repository's query. Both listing methods apply the same two filters and differ only in the
 * name of the date parameter. Dagger constructs it with a Realm instance provider.
 */
package com.selretec.activangel.domain.repository.measurement

import com.selretec.activangel.domain.repository.base.BaseRepository
import com.selretec.activangel.domain.repository.base.IBaseDAOMapper
import com.selretec.activangel.domain.repository.database.IRealmInstanceProvider
import com.selretec.activangel.domain.repository.database.models.MeasurementDBModel

import io.realm.Realm
import io.realm.RealmResults

import java.util.Date

import javax.inject.Inject

class MeasurementRepository @Inject constructor(realmInstanceProvider: IRealmInstanceProvider)
    : BaseRepository<MeasurementDBModel>(realmInstanceProvider), IMeasurementRepository{

    /**
     * The time bound is strict, so a measurement stamped exactly at lastSyncTime is not returned.
     */
    override fun listUnsyncedMeasurements(userId: String, lastSyncTime: Date, realm: Realm?): RealmResults<MeasurementDBModel> {
        return createBaseQuery(realm)
                .greaterThan(MeasurementDBModel.cNameTime, lastSyncTime)
                .equalTo(MeasurementDBModel.cNameUserId, userId)
                .findAll()
    }

    /**
     * afterDate is an exclusive lower bound: passing now minus 7 days keeps the last week.
     * Filters match listUnsyncedMeasurements.
     */
    override fun listMeasurements(userId: String, afterDate: Date, realm: Realm?): RealmResults<MeasurementDBModel> {
        return createBaseQuery(realm)
                .greaterThan(MeasurementDBModel.cNameTime, afterDate)
                .equalTo(MeasurementDBModel.cNameUserId, userId)
                .findAll()
    }

    /**
     * Tells the base repository which Realm class to query.
     */
    override fun provideClass(): Class<MeasurementDBModel> = MeasurementDBModel::class.java

    /**
     * The model's companion serves as the mapper.
     */
    override fun provideMapper(): IBaseDAOMapper = MeasurementDBModel.Properties

}
