/*
 * Runs the user queries against Realm, building most of them on createBaseQuery and returning live
 * RealmResults or Flowables. Several list methods follow one pattern: fixed filters on dirty
 * flags, user type or server id, then an equality on the local id when localUserId is non-null.
 * listAllItems and listAllItemsAsync leave out users flagged deleted. delete removes a user
 * together with its measurements and alerts in one transaction, on a Realm taken from
 * provideNewRealm that it closes afterwards.
 */
package com.selretec.activangel.domain.repository.user

import com.selretec.activangel.domain.constants.AppConstants
import com.selretec.activangel.domain.repository.base.BaseRepository
import com.selretec.activangel.domain.repository.base.IBaseDAOMapper
import com.selretec.activangel.domain.repository.database.IRealmInstanceProvider
import com.selretec.activangel.domain.repository.database.models.AlertDBModel
import com.selretec.activangel.domain.repository.database.models.DeviceDBModel
import com.selretec.activangel.domain.repository.database.models.UserDBModel
import com.selretec.activangel.shared.models.UserType

import io.reactivex.Flowable
import io.realm.Realm
import io.realm.RealmQuery
import io.realm.RealmResults

import javax.inject.Inject

class UserRepository @Inject constructor(realmInstanceProvider: IRealmInstanceProvider) : BaseRepository<UserDBModel>(realmInstanceProvider), IUserRepository {

    override fun listUnsyncedUnfollowedUsers(realm: Realm?): RealmResults<UserDBModel> {
        // Matches only the FollowedDeleted type code, with no dirty-flag check.
        return createBaseQuery(realm)
                .equalTo(UserDBModel.cNameUserTypeKey, UserType.FollowedDeleted.userTypeCode)
                .findAll()
    }

    override fun listUsersWithOutdatedMeasurements(realm: Realm?): RealmResults<UserDBModel> {
        return createBaseQuery(realm)
                .equalTo(UserDBModel.cNameHasNonDownloadedMeasurements, true)
                .findAll()
    }

    override fun listUsersWithUnsyncedImages(localUserId: String?, realm: Realm?): RealmResults<UserDBModel> {
        // Requires a server id as well as the dirty image flag.
        val query = createBaseQuery(realm)
                .equalTo(UserDBModel.cNameIsProfileImageDirty, true)
                .isNotNull(UserDBModel.cNameServerId)
        // RealmQuery adds the condition to the same query object, so the dropped return value is
        // harmless; a null id keeps every matching user.
        localUserId?.let {
            query.equalTo(UserDBModel.cNameId, localUserId)
        }
        return query.findAll()
    }

    override fun listUnsyncedUsers(localUserId: String?, realm: Realm?): RealmResults<UserDBModel> {
        // Type must be Locale or MineOnline and the profile must be dirty; the group keeps or()
        // from binding to the dirty-flag condition.
        val query = createBaseQuery(realm)
                .beginGroup()
                .equalTo(UserDBModel.cNameUserTypeKey, UserType.Locale.userTypeCode).or()
                .equalTo(UserDBModel.cNameUserTypeKey, UserType.MineOnline.userTypeCode)
                .endGroup()
                .and()
                .equalTo(UserDBModel.cNameIsProfileDirty, true)
        localUserId?.let {
            query.equalTo(UserDBModel.cNameId, localUserId)
        }
        return query.findAll()
    }

    override fun listDeletedUsers(realm: Realm?): RealmResults<UserDBModel> {
        return createBaseQuery(realm)
                .equalTo(UserDBModel.cNameIsDeleted, true)
                .findAll()
    }

    override fun listUnsyncedUserImages(localUserId: String?, realm: Realm?): RealmResults<UserDBModel> {
        // Uses the same type group as listUnsyncedUsers, with the image flag joined by Realm's
        // implicit and.
        val query = createBaseQuery(realm)
                .beginGroup()
                .equalTo(UserDBModel.cNameUserTypeKey, UserType.Locale.userTypeCode).or()
                .equalTo(UserDBModel.cNameUserTypeKey, UserType.MineOnline.userTypeCode)
                .endGroup()
                .equalTo(UserDBModel.cNameIsProfileImageDirty, true)
        localUserId?.let {
            query.equalTo(UserDBModel.cNameId, localUserId)
        }
        return query.findAll()
    }

    override fun listUnsyncedUsersWithMeasurements(localUserId: String?, realm: Realm?): RealmResults<UserDBModel> {
        // Only the server id and the optional local id are checked here.
        val query = createBaseQuery(realm)
                .isNotNull(UserDBModel.cNameServerId)
        localUserId?.let {
            query.equalTo(UserDBModel.cNameId, localUserId)
        }
        return query.findAll()
    }

    override fun provideClass(): Class<UserDBModel> {
        return UserDBModel::class.java
    }


    override fun listAllItems(realm: Realm?): RealmResults<UserDBModel> {
        // Leaves out users flagged deleted; unlike the list methods above, this queries
        // provideRealm directly instead of createBaseQuery.
        return provideRealm(realm).where(provideClass())
                .notEqualTo(UserDBModel.cNameIsDeleted, true)
                .findAll()
    }

    override fun listAllItemsAsync(realm: Realm?): Flowable<RealmResults<UserDBModel>> {
        // findAllAsync runs the query off the calling thread, and asFlowable emits the results
        // again whenever they change.
        return provideRealm(realm).where(provideClass())
                .notEqualTo(UserDBModel.cNameIsDeleted, true)
                .findAllAsync()
                .asFlowable()
    }

    override fun listAlertedUsers(): Flowable<RealmResults<UserDBModel>> {
        // Each half pairs an enabled alert with a threshold other than
        // AppConstants.undefinedDeviceData(), for hypothermia or for high fever, and reaches the
        // alert fields through link paths.
        return createBaseQuery()
                .beginGroup()
                        .equalTo("${UserDBModel.cNameHypothermiaAlert}.${AlertDBModel.cNameIsEnabled}" , true)
                        .notEqualTo("${UserDBModel.cNameHypothermiaAlert}.${AlertDBModel.cNameThreshold}" , AppConstants.undefinedDeviceData())
                        .or()
                        .equalTo("${UserDBModel.cNameHighFeverAlert}.${AlertDBModel.cNameIsEnabled}" , true)
                        .notEqualTo("${UserDBModel.cNameHighFeverAlert}.${AlertDBModel.cNameThreshold}" , AppConstants.undefinedDeviceData())
                .endGroup()
                .findAllAsync()
                .asFlowable()
    }

    override fun loadUserForDevice(deviceId: String): UserDBModel? {
        // Follows the device link by id; findFirst gives null when no user matches and the first
        // match when several do.
        return createBaseQuery()
                .equalTo("${UserDBModel.cNameDeviceDB}.${DeviceDBModel.cNameId}", deviceId)
                .findFirst()
    }

    override fun delete(serverId: String, realm: Realm?) {
        val newRealm = provideNewRealm(realm)
        newRealm.executeTransaction {
            // A null result means no user has that server id, and the transaction then deletes
            // nothing.
            val user = loadByServerId(serverId, newRealm)
            user?.let {
                // Measurements and alerts are deleted before the user, since a Realm object's
                // fields can no longer be read once it is removed.
                it.measurementDBS.deleteAllFromRealm()
                it.highFeverAlert?.deleteFromRealm()
                it.hypothermiaAlert?.deleteFromRealm()
                it.deleteFromRealm()
            }
        }
        // Closes the Realm obtained at the start, after the transaction has committed.
        newRealm.close()
    }

    override fun provideMapper(): IBaseDAOMapper {
        return UserDBModel.Properties
    }

}
