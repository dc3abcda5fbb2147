/*
 * Keeps locally stored users, profile images and measurements in step with a remote service
 * through IUsersInteractor, either on a repeating timer, on demand, or for one user. The timer
 * calls handleSynchronization, which checks authentication and then runs each sync helper in turn.
 * Each helper asks userRepository for the records that need work and concatenates one interactor
 * call per record, so requests go out one at a time. A preference flag, on by default, gates
 * measurement uploads and updates of existing users. disposeBag and syncTimer are the shared
 * state: syncTimer marks a running schedule, and disposeBag holds it and every pass still in
 * flight.
 */
package com.selretec.activangel.domain.manager.sync

import com.selretec.activangel.domain.interactor.users.IUsersInteractor
import com.selretec.activangel.domain.manager.user.IUserManager
import com.selretec.activangel.domain.model.MeasurementModel
import com.selretec.activangel.domain.model.UserModel
import com.selretec.activangel.domain.network.model.EmptyResponse
import com.selretec.activangel.domain.network.model.EmptyResponse.Empty
import com.selretec.activangel.domain.provider.ISchedulerProvider
import com.selretec.activangel.domain.repository.measurement.IMeasurementRepository
import com.selretec.activangel.domain.repository.user.IUserRepository
import com.selretec.activangel.utility.storage.SharedPreferencesStorage
import com.orhanobut.logger.Logger
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.SerialDisposable
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Being a singleton, one syncTimer and one disposeBag serve every caller, so start and stop calls
 * from anywhere act on the same schedule.
 */
@Singleton
class SyncManager @Inject constructor(
    private val schedulerProvider: ISchedulerProvider,
    private val preferencesStorage: SharedPreferencesStorage,
    private val usersInteractor: IUsersInteractor,
    private val userManager: IUserManager,
    private val measurementRepository: IMeasurementRepository,
    private val userRepository: IUserRepository,
) : ISyncManager {

    /**
     * Holds the timer subscription and one SerialDisposable per running pass; remove() on a
     * CompositeDisposable also disposes the entry, while delete() only drops it.
     */
    private val disposeBag = CompositeDisposable()

    /**
     * Non-null exactly while a schedule started here is active; startSyncSchedule uses it to
     * refuse a second timer.
     */
    private var syncTimer: Disposable? = null

    override fun changeSyncEnabledStatus(isEnabled: Boolean) {
        preferencesStorage.setBooleanPreference(Constants.IS_SYNC_ENABLED, isEnabled)
    }

    override fun isSyncEnabled(): Boolean {
        // The default of true means sync counts as enabled until changeSyncEnabledStatus(false)
        // has been stored.
        return preferencesStorage.getBooleanPreference(Constants.IS_SYNC_ENABLED, true)
    }

    override fun startSyncSchedule() {
        if (syncTimer != null) {
            Logger.i("Sync is already running")
            return
        }
        // startWith(0L) fires at once and interval fires after each minute, and delay shifts both
        // by 30 seconds, so passes start about 30 s, 90 s, 150 s and so on after this call.
        syncTimer =
            Observable
                .interval(1, TimeUnit.MINUTES)
                .startWith(0L)
                .delay(30, TimeUnit.SECONDS)
                .subscribeOn(schedulerProvider.io())
                .doOnError {
                    // stopSyncSchedule clears syncTimer first, so the following start call passes
                    // its null check and builds a fresh timer.
                    stopSyncSchedule()
                    startSyncSchedule()
                }
                .subscribe {
                    Logger.d("Starting sync")
                    handleSynchronization()
                }
        // Registering the timer lets stopSyncSchedule dispose it through disposeBag.remove.
        disposeBag.add(syncTimer!!)
    }

    override fun stopSyncSchedule() {
        syncTimer?.let {
            // Only the timer is disposed; a pass already running stays in disposeBag and runs to
            // its end.
            disposeBag.remove(it)
            syncTimer = null
        }
    }

    override fun forceSync() {
        // Runs a pass at once, whether or not a schedule is active and without checking
        // isSyncEnabled, so it can overlap with a timer pass.
        handleSynchronization()
    }

    /**
     * Each step ends in a single item once it has completed (last(Empty)), so the next flatMap step
     * runs once per pass, after it, even when the step had nothing to do or emitted several items.
     * onErrorResumeNext swaps a failing step for Empty.observable(), so the chain goes on. The
     * whole pass times out after a minute, and a finished pass leaves disposeBag.
     */
    private fun handleSynchronization() {
        // The disposable is only known once subscribe returns, but doFinally needs a handle to
        // delete; the SerialDisposable is that handle, added before subscribing and filled in
        // afterwards.
        val pass = SerialDisposable()
        disposeBag.add(pass)
        val disposable = Observable
            .just(Empty.observable())
            .subscribeOn(schedulerProvider.io())
            .flatMap {
                // This step has no error fallback, so if it fails the whole pass goes to the error
                // callback, and if it emits nothing no later step runs.
                userManager.checkUserAuthentication()
            }
            .flatMap {
                // The sync helpers read the repository when they are called, which is only after
                // the previous step has completed, so each step sees what the earlier steps wrote.
                syncUnsyncedUnfollowedUsers()
                    .onErrorResumeNext(Empty.observable())
                    .doOnNext {
                        Logger.d("UP Synced unfollowed users")
                    }
                    .doOnComplete {
                        Logger.d("UP Synced unfollowed users completed")
                    }
                    .last(Empty).toObservable()
            }
            .flatMap {
                syncUnsyncedUsers()
                    .onErrorResumeNext(Empty.observable())
                    .doOnNext {
                        Logger.d("UP Synced unsynced users")
                    }
                    .doOnComplete {
                        Logger.d("UP Synced unsynced users completed")
                    }
                    .last(Empty).toObservable()
            }
            .flatMap {
                syncDeletedUsers()
                    .onErrorResumeNext(Empty.observable())
                    .doOnNext {
                        Logger.d("UP Synced deleted users")
                    }
                    .doOnComplete {
                        Logger.d("UP Synced deleted users completed")
                    }
                    .last(Empty).toObservable()
            }
            .flatMap {
                uploadProfilePictures()
                    .onErrorResumeNext(Empty.observable())
                    .doOnNext {
                        Logger.d("UP Synced profile images")
                    }
                    .doOnComplete {
                        Logger.d("UP Synced profile images completed")
                    }
                    .last(Empty).toObservable()
            }
            .flatMap {
                // Remote users are fetched before downloadMeasurements runs, so its repository
                // read happens after this step has completed.
                usersInteractor.listUsersRemote()
                    .onErrorResumeNext(Empty.observable())
                    .doOnNext {
                        Logger.d("DOWN Synced remote users")
                    }
                    .doOnComplete {
                        Logger.d("DOWN Synced remote users completed")
                    }
                    .last(Empty).toObservable()
            }
            .flatMap {
                downloadMeasurements()
                    .onErrorResumeNext(Empty.observable())
                    .doOnNext {
                        Logger.d("DOWN Synced remote measurements")
                    }
                    .doOnComplete {
                        Logger.d("DOWN Synced remote measurements completed")
                    }
                    .last(Empty).toObservable()
            }
            .flatMap {
                // Measurement upload comes last, after both download steps have completed.
                syncMeasurements()
                    .onErrorResumeNext(Empty.observable())
                    .doOnNext {
                        Logger.d("UP Synced measurements")
                    }
                    .doOnComplete {
                        Logger.d("UP Synced measurements completed")
                    }
                    .last(Empty).toObservable()
            }
            .timeout(1, TimeUnit.MINUTES)
            .doFinally { disposeBag.delete(pass) }
            .subscribe(
                {
                    Logger.d("Sync finished")
                },
                {
                    Logger.e("Sync failed $it")
                },
            )
        pass.set(disposable)
    }

    private fun downloadMeasurements(): Observable<EmptyResponse> {
        // The list is read when this method is called, not when the returned Observable is
        // subscribed.
        val usersWithOutdatedMeasurements = userRepository.listUsersWithOutdatedMeasurements()
        if (usersWithOutdatedMeasurements.isEmpty()) return Empty.observable()

        val observables =
            usersWithOutdatedMeasurements.map {
                handleMeasurementsDownload(
                    it.serverId,
                    it.lastMeasurementSyncDate,
                )
            }
        // concat subscribes to each user's download only after the previous one completes, and an
        // error stops the remaining users.
        return Observable.concat(observables)
    }

    private fun handleMeasurementsDownload(
        userId: String?,
        lastMeasurementSyncDate: Date,
    ): Observable<EmptyResponse> {
        // A user without a serverId is skipped.
        if (userId == null) return Empty.observable()

        return usersInteractor.downloadMeasurements(userId, lastMeasurementSyncDate)
    }

    private fun uploadProfilePictures(localUserId: String? = null): Observable<EmptyResponse> {
        // syncUser passes its user's id here, while the timed pass passes none.
        val usersWithUnsyncedImage = userRepository.listUsersWithUnsyncedImages(localUserId)
        if (usersWithUnsyncedImage.isEmpty()) return Empty.observable()

        val observables = mutableListOf<Observable<EmptyResponse>>()

        usersWithUnsyncedImage.forEach {
            observables.add(handleUploadProfilePicture(
                it.serverId,
                it.profileImage,
            ))
        }
        return Observable.concat(observables)
    }

    private fun handleUploadProfilePicture(
        userId: String?,
        photoFile: String?,
    ): Observable<EmptyResponse> {
        // Users without a serverId or without a profile image are skipped rather than failing the
        // upload.
        if (userId == null) return Empty.observable()
        if (photoFile == null) return Empty.observable()
        return usersInteractor.uploadImage(userId, photoFile)
    }

    private fun syncMeasurements(localUserId: String? = null): Observable<EmptyResponse> {
        // Turning sync off makes measurement upload a no-op for both the timed pass and syncUser.
        if (!isSyncEnabled()) {
            return Empty.observable()
        }
        val usersWithUnsyncedMeasurement = userRepository.listUnsyncedUsersWithMeasurements(localUserId)
        if (usersWithUnsyncedMeasurement.isEmpty()) return Empty.observable()
        val observables = mutableListOf<Observable<EmptyResponse>>()

        usersWithUnsyncedMeasurement.forEach { user ->
            val unsyncedMeasurements =
                user.measurementDBS.filter {
                    // after() is strict, so a measurement stamped exactly at
                    // lastMeasurementSyncDate is not sent again.
                    it.time.after(user.lastMeasurementSyncDate)
                }.map { MeasurementModel(it) }
            // One upload is queued per user even when nothing passed the filter;
            // handleUploadMeasurements then returns Empty.observable() instead of calling the
            // interactor.
            observables.add(
                handleUploadMeasurements(
                    user.serverId,
                    unsyncedMeasurements,
                ))
        }
        return Observable.concat(observables)
    }

    private fun handleUploadMeasurements(
        userId: String?,
        measurements: List<MeasurementModel>,
    ): Observable<EmptyResponse> {
        if (userId == null) return Empty.observable()

        val filteredMeasurements = mutableListOf<MeasurementModel>()

        // Keep only measurements taken more than a minute after the previously kept one
        measurements.forEach {
            // Each time is compared with the last kept one in list order, and nothing here sorts
            // the list: for measurements at 0 s, 30 s, 60 s, 61 s and 100 s, 0 s is kept, 30 s and
            // 60 s (exactly one minute) are dropped, 61 s is kept and 100 s is dropped.
            val oneMinute = 60 * 1000
            // With nothing kept yet the reference is 0L, so the first measurement is kept whenever
            // its epoch time is past one minute.
            val lastKeptTime = filteredMeasurements.lastOrNull()?.time?.time ?: 0L
            val isMoreThanOneMinuteLater = lastKeptTime < (it.time.time - oneMinute)

            if (isMoreThanOneMinuteLater) filteredMeasurements.add(it)
        }

        if (filteredMeasurements.isEmpty()) return Empty.observable()

        return usersInteractor.uploadMeasurements(userId, filteredMeasurements)
    }

    private fun syncUnsyncedUsers(localUserId: String? = null): Observable<EmptyResponse> {
        val unsyncedUsersDB = userRepository.listUnsyncedUsers(localUserId)
        if (unsyncedUsersDB.isEmpty()) return Empty.observable()
        val observables = mutableListOf<Observable<EmptyResponse>>()
        // isDeleted is passed through, so an unsynced user that is marked deleted and has a
        // serverId is deleted remotely in this step as well.
        unsyncedUsersDB.forEach {
            observables.add(
                handleSyncUser(
                    it.id,
                    it.serverId,
                    it.name,
                    it.birthDay,
                    it.isDeleted,
                ))
        }
        return Observable.concat(observables)
    }

    private fun syncDeletedUsers(): Observable<EmptyResponse> {
        val deletedUsers = userRepository.listDeletedUsers()
        if (deletedUsers.isEmpty()) return Empty.observable()
        val observables = mutableListOf<Observable<EmptyResponse>>()
        // Uses the same handler as syncUnsyncedUsers, so which remote call is made depends only on
        // serverId, isDeleted and the sync flag.
        deletedUsers.forEach {
            observables.add(
                handleSyncUser(
                    it.id,
                    it.serverId,
                    it.name,
                    it.birthDay,
                    it.isDeleted,
                ))
        }
        return Observable.concat(observables)
    }

    private fun handleSyncUser(
        localId: String,
        userId: String?,
        name: String,
        birthDate: Date,
        isDeleted: Boolean,
        isForcedUpdate: Boolean = false,
    ): Observable<EmptyResponse> {
        // A user with no serverId always goes to createUserRemote, even when isDeleted is true or
        // sync is off.
        if (userId != null) {
            return when {
                // Deletion is checked before the sync flag, so deletes are sent even while sync is
                // disabled.
                isDeleted -> usersInteractor.deleteUserRemote(userId)
                !isSyncEnabled() && !isForcedUpdate -> Empty.observable()
                else -> usersInteractor.updateUserRemote(userId, name, birthDate)
            }
        } else {
            return usersInteractor.createUserRemote(localId, name, birthDate)
        }
    }

    override fun syncUser(userObject: UserModel?): Observable<String> {
        // A null user ends the stream at once with IllegalArgumentException, and no repository
        // read is made.
        val user = userObject ?: return Observable.error(
            IllegalArgumentException("User can not be found with the given id"),
        )

        // The steps are chained without last(), so each later step runs once per item the previous
        // one emits, and not at all if it emits none; failures are logged and replaced by
        // Empty.observable().
        return syncUnsyncedUsers(user.id)
            .onErrorResumeNext { throwable: Throwable ->
                Logger.i("Sync user failed $throwable")
                Empty.observable()
            }
            .flatMap {
                syncMeasurements(user.id)
                    .onErrorResumeNext { throwable: Throwable ->
                        Logger.i("Sync user measurement failed $throwable")
                        Empty.observable()
                    }
            }
            .flatMap {
                uploadProfilePictures(
                    user.id,
                )
                    .onErrorResumeNext { throwable: Throwable ->
                        Logger.i("Sync user profile picture failed $throwable")
                        Empty.observable()
                    }
            }
            .observeOn(schedulerProvider.ui())
            .map {
                // The user is loaded again at this point instead of using userObject, and its
                // serverId is emitted; a missing user or a null serverId throws, which ends the
                // stream with that error.
                return@map (
                        userRepository.loadById(user.id)
                            ?: throw IllegalStateException("User should have a server id by here")
                    )
                        .serverId
                        ?: throw IllegalStateException("User should have a server id by here")
            }
            .observeOn(schedulerProvider.io())
    }
    /**
     * Handles users queued for remote unfollow, one request at a time through concat.
     */
    private fun syncUnsyncedUnfollowedUsers(): Observable<EmptyResponse> {
        val unfollowedUsers = userRepository.listUnsyncedUnfollowedUsers()
        if (unfollowedUsers.isEmpty()) return Empty.observable()
        val observables = mutableListOf<Observable<EmptyResponse>>()
        unfollowedUsers.forEach {
            observables.add(
                handleUnfollowUser(
                    it.serverId,
                ))
        }
        return Observable.concat(observables)
    }

    private fun handleUnfollowUser(
        userId: String?,
    ): Observable<EmptyResponse> {
        // A user with no serverId is skipped, since there is no remote id to unfollow.
        if (userId != null) {
            return usersInteractor.unfollowUserRemote(userId)
        } else {
            return Empty.observable()
        }
    }

    private class Constants {
        companion object {
            /**
             * The SharedPreferences key under which the sync flag is stored.
             */
            const val IS_SYNC_ENABLED = "com.aangel.isSyncEnabled"
        }
    }
}
