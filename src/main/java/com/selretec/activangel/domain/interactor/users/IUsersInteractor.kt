/*
 * Contract for user operations, in two groups. Local reads and writes are exposed as Flowable,
 * Completable or direct synchronous results. Remote calls return Observable streams. The Dagger
 * binding supplies UsersInteractor wherever this interface is injected.
 */
package com.selretec.activangel.domain.interactor.users

import com.selretec.activangel.domain.model.AlertModel
import com.selretec.activangel.domain.model.DeviceModel
import com.selretec.activangel.domain.model.MeasurementModel
import com.selretec.activangel.domain.model.UserModel
import com.selretec.activangel.domain.model.temperatures.AlarmType
import com.selretec.activangel.domain.network.model.EmptyResponse
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import java.util.Date

interface IUsersInteractor {

    /**
     * Omitting isRemote passes false; overrides keep this default and cannot redeclare it.
     */
    fun listAllUsers(isRemote: Boolean = false): Flowable<List<UserModel>>

    fun listAlertedUsers(): Flowable<List<UserModel>>

    /**
     * Both the id and the result are nullable, so callers may pass no id and must handle a null
     * user.
     */
    fun loadUser(id: String?): UserModel?

    fun loadUserAsync(id: String): Flowable<UserModel>

    fun loadLinkedDevice(id: String): DeviceModel?

    fun createUser(userModel: UserModel): Completable

    fun updateUser(userModel: UserModel): Completable

    /**
     * Synchronous update that reports its outcome as a Boolean rather than a Completable;
     * updateLinkedDevice does the same.
     */
    fun updateAlarm(alarmType: AlarmType, userId: String, alertModel: AlertModel): Boolean

    fun updateLinkedDevice(userId: String, newDeviceId: String) : Boolean

    fun updateUserLastNotificationShownTime(userId: String)

    fun updateUserSnoozeTimeInterval(deviceId: String, snoozeTimeInterval: Long)

    fun unfollowUser(id: String): Completable

    fun deleteUser(id: String): Completable


    /**
     * Remote operations from here on return Observable, mostly of EmptyResponse; followUserRemote
     * and shareUser instead emit a String.
     */
    fun createUserRemote(localUserId: String, name: String, birthDate: Date): Observable<EmptyResponse>

    fun uploadMeasurements(userId: String, measurements: List<MeasurementModel>): Observable<EmptyResponse>

    fun downloadMeasurements(userId: String, lastMeasurementSyncDate: Date): Observable<EmptyResponse>

    fun updateUserRemote(userId: String, name: String, birthDate: Date): Observable<EmptyResponse>

    fun unfollowUserRemote(userId: String): Observable<EmptyResponse>

    fun followUserRemote(shareId: String): Observable<String>

    fun listUsersRemote(): Observable<EmptyResponse>

    fun deleteUserRemote(userId: String): Observable<EmptyResponse>

    fun uploadImage(userId: String, filePath: String): Observable<EmptyResponse>

    fun shareUser(userId: String): Observable<String>
}
