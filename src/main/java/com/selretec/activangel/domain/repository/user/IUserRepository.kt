/*
 * Declares the user queries run against Realm, on top of the generic repository for UserDBModel.
 * Most list methods take an optional Realm and, in some cases, an optional local user id that
 * narrows the result to one user. listAlertedUsers returns a Flowable instead, and
 * loadUserForDevice returns a single user or null.
 */
package com.selretec.activangel.domain.repository.user

import com.selretec.activangel.domain.repository.base.IBaseRepository
import com.selretec.activangel.domain.repository.database.models.UserDBModel

import io.reactivex.Flowable
import io.realm.Realm
import io.realm.RealmResults

interface IUserRepository : IBaseRepository<UserDBModel> {
    fun listUnsyncedUnfollowedUsers(realm: Realm? = null): RealmResults<UserDBModel>
    fun listUsersWithOutdatedMeasurements(realm: Realm? = null): RealmResults<UserDBModel>
    fun listUsersWithUnsyncedImages(localUserId: String? = null, realm: Realm? = null): RealmResults<UserDBModel>
    fun listUnsyncedUsers(localUserId: String? = null, realm: Realm? = null): RealmResults<UserDBModel>
    fun listUnsyncedUsersWithMeasurements(localUserId: String? = null, realm: Realm? = null): RealmResults<UserDBModel>
    fun listDeletedUsers(realm: Realm? = null): RealmResults<UserDBModel>
    fun listUnsyncedUserImages(localUserId: String? = null, realm: Realm? = null): RealmResults<UserDBModel>
    fun listAlertedUsers(): Flowable<RealmResults<UserDBModel>>
    fun loadUserForDevice(deviceId: String): UserDBModel?
}
