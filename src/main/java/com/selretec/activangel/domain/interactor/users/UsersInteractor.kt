/*
 * Keeps user records in step between the local user repository and the remote user service, and
 * links users to devices. Local operations load a user, pass it with an action object to
 * userRepository.update, and report the outcome as a Completable or Boolean. Remote operations
 * call a UserService method, apply local writes in doOnNext once a response arrives, then map the
 * response to EmptyResponse or a String. Since those writes sit in doOnNext, nothing changes
 * locally until a caller subscribes and the server replies. Several helpers receive the interactor
 * itself, which exposes its user and measurement repositories as internal fields.
 */
package com.selretec.activangel.domain.interactor.users

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri

import com.selretec.activangel.di.qualifiers.ApplicationContext
import com.selretec.activangel.domain.model.AlertModel
import com.selretec.activangel.domain.model.DeviceModel
import com.selretec.activangel.domain.model.MeasurementModel
import com.selretec.activangel.domain.model.UserModel
import com.selretec.activangel.domain.model.temperatures.AlarmType
import com.selretec.activangel.domain.network.model.EmptyResponse
import com.selretec.activangel.domain.network.model.dto.MeasurementItemDTO
import com.selretec.activangel.domain.network.model.dto.UserResponseItemDTO
import com.selretec.activangel.domain.network.services.user.UserService
import com.selretec.activangel.domain.network.services.user.dto.CreateUpdateUserRequestDTO
import com.selretec.activangel.domain.repository.database.models.DeviceDBModel
import com.selretec.activangel.domain.repository.database.models.UserDBModel
import com.selretec.activangel.domain.repository.devices.IDeviceRepository
import com.selretec.activangel.domain.repository.measurement.IMeasurementRepository
import com.selretec.activangel.domain.repository.user.IUserRepository
import com.selretec.activangel.shared.models.UserType
import com.selretec.activangel.utility.image.ImageUtils
import com.orhanobut.logger.Logger

import id.zelory.compressor.Compressor

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

import javax.inject.Inject

/**
 * The injected context is used only to build the Compressor in uploadImage.
 */
class UsersInteractor @Inject constructor(
        internal val userRepository: IUserRepository,
        private val userService: UserService,
        @ApplicationContext private val context: Context,
        private val deviceRepository: IDeviceRepository,
        internal val measurementRepository: IMeasurementRepository
) : IUsersInteractor {

    /**
     * Reads only the local repository; each list the repository's Flowable emits is mapped by
     * AllUsersToModels.
     */
    override fun listAllUsers(isRemote: Boolean): Flowable<List<UserModel>> =
            userRepository.listAllItemsAsync().map(AllUsersToModels)

    /**
     * The order matters: AlertedUsersToModels receives what UsersBeyondThresholdMapper returns,
     * not the raw repository list.
     */
    override fun listAlertedUsers(): Flowable<List<UserModel>> =
            userRepository.listAlertedUsers()
                    .map(UsersBeyondThresholdMapper)
                    .map(AlertedUsersToModels)

    override fun loadUserAsync(id: String): Flowable<UserModel> =
            userRepository.loadByIdAsync(id).map(FirstUserMapper(id))

    /**
     * A null id and an unknown id both give null; a null id never reaches the repository.
     */
    override fun loadUser(id: String?): UserModel? =
            id?.let { userRepository.loadById(it)?.let { UserModel(dbModel = it) } }

    /**
     * The update runs at call time, before anyone subscribes; the returned Completable only
     * reports whether the user was found.
     */
    override fun updateUser(userModel: UserModel): Completable =
            userRepository.loadById(userModel.id)?.let { user ->
                userRepository.update(user,
                        UpdateUserRealmAction(user, userModel))
                Completable.complete()
            } ?: Completable.error(IllegalArgumentException("Selected user with id:" +
                    " ${userModel.id} not found"))

    override fun createUser(userModel: UserModel): Completable {
        with(userModel) {
            // isProfileDirty is always true on creation, while image dirtiness is taken from the
            // model; the insert runs before the Completable is returned.
            userRepository.insert(UserDBModel(name = name,
                    birthDay = dob, isUserShared = isShared,
                    profileImage = image, isProfileImageDirty = isImageDirty,
                    isProfileDirty = true))
        }
        return Completable.complete()
    }

    /**
     * Only the first linked device is deleted, and that happens before the server-id check,
     * whichever branch follows.
     */
    override fun deleteUser(id: String): Completable =
            userRepository.loadById(id)?.let { user ->
                user.devices.firstOrNull()?.let { linkedDevice ->
                    deviceRepository.delete(linkedDevice)
                }

                when (user.serverId) {
                    // A user the server never saw is removed locally at once, after
                    // DeleteMeasurementsTransaction runs.
                    null -> {
                        userRepository.update(user, DeleteMeasurementsTransaction(user))
                        userRepository.delete(user)
                        Completable.complete()
                    }

                    else -> {
                        // A user with a server id keeps its local row; deleteUserRemote removes it
                        // by server id once the server responds.
                        userRepository.update(user,
                                DeleteAlertsTransaction(user))
                        Completable.complete()
                    }
                }
            } ?: Completable.error(IllegalArgumentException("User is not found with id: $id"))

    override fun unfollowUser(id: String): Completable =
            userRepository.loadById(id)?.let { user ->
                user.devices.firstOrNull()?.let { linkedDevice ->
                    deviceRepository.delete(linkedDevice)
                }

                // The linked device is deleted locally before the remote call is even subscribed,
                // so it is gone even if the unfollow later fails.
                when (val serverId = user.serverId) {
                    // Unlike the missing-user case, this throws straight out of the call instead
                    // of returning Completable.error.
                    null -> throw IllegalStateException("User can't be followed without a server id")
                    else -> Completable.fromObservable(unfollowUserRemote(serverId))
                }
            } ?: Completable.error(IllegalArgumentException("User is not found with id: $id"))

    /**
     * Any user already holding newDeviceId loses its whole device list first, so a device ends up
     * with one owner. Example: device D sits on user A and is linked to B, so A's list is emptied,
     * then LinkDeviceRealmAction links D to B. The clearing stays even if B or D is not found and
     * false is returned.
     */
    override fun updateLinkedDevice(userId: String, newDeviceId: String): Boolean {
        deviceRepository.loadAssociatedUserForDevice(newDeviceId)?.apply {
            userRepository.update(this,
                    { devices.clear() })
        }

        return userRepository.loadById(userId)?.let { userToBeLinked ->
            deviceRepository.loadById(newDeviceId)?.let { deviceToBeLinked ->
                userRepository.update(userToBeLinked,
                        LinkDeviceRealmAction(userToBeLinked, deviceToBeLinked))
                true
            } ?: false
        } ?: false
    }

    /**
     * Only the first entry of the user's device list is treated as the linked device.
     */
    override fun loadLinkedDevice(id: String): DeviceModel? =
            userRepository.loadById(id)?.devices?.firstOrNull()?.let {
                DeviceModel(it)
            }

    override fun updateAlarm(alarmType: AlarmType,
                             userId: String,
                             alertModel: AlertModel): Boolean {
        // AlarmType.None is rejected before any lookup, so it never writes.
        if (alarmType == AlarmType.None) {
            return false
        }
        val linkedUser = userRepository.loadById(userId)
        return linkedUser?.let {
            userRepository.update(linkedUser,
                    UpdateAlarmRealmAction(alarmType, linkedUser, alertModel))
            true
        } ?: false
    }

    override fun updateUserSnoozeTimeInterval(deviceId: String, snoozeTimeInterval: Long) {
        // Looked up by device id, not user id; with no user on that device the call does nothing.
        val user = userRepository.loadUserForDevice(deviceId) ?: return
        userRepository.update(user,
                SnoozeTimeRealmAction(user, this, snoozeTimeInterval))
    }

    override fun updateUserLastNotificationShownTime(userId: String) {
        val user = userRepository.loadById(userId) ?: return
        userRepository.update(user,
                LastAlertTimeRealmAction(user))
    }

    /**
     * userId is a server id here; the local row is deleted only for an emitted response, so a
     * failed request leaves it in place.
     */
    override fun unfollowUserRemote(userId: String): Observable<EmptyResponse> =
            userService.unfollow(userId = userId)
                    .doOnNext {
                        userRepository.delete(serverId = userId)
                    }
                    .map(UnfollowResponseMapper)


    override fun deleteUserRemote(userId: String): Observable<EmptyResponse> =
            userService.delete(userId = userId)
                    .doOnNext {
                        userRepository.delete(serverId = userId)
                    }
                    .map(UserDeletedToEmptyResponse)

    /**
     * Each response creates a local followed user before being mapped to an id; if
     * createNewFollowedUser throws, RxJava turns it into onError.
     */
    override fun followUserRemote(shareId: String): Observable<String> =
            userService.follow(shareId = shareId)
                    .doOnNext(::createNewFollowedUser)
                    .map(NetworkUserToId)

    override fun updateUserRemote(userId: String, name: String, birthDate: Date): Observable<EmptyResponse> =
            userService.update(userId = userId, user = CreateUpdateUserRequestDTO(name, birthDate))
                    .doOnNext {
                        // userId is a server id, so the local user is found with loadByServerId.
                        userRepository.loadByServerId(id = userId)?.let { user ->
                            userRepository.update(user, ClearProfileDirtyRealmAction(user))
                        }
                    }
                    .map(UpdateUserResponseMapper)

    /**
     * The local id is handed to LocalUserUpdater because the server response alone does not name
     * the local record it belongs to.
     */
    override fun createUserRemote(localUserId: String, name: String, birthDate: Date): Observable<EmptyResponse> =
            userService.create(user = CreateUpdateUserRequestDTO(name, birthDate))
                    .doOnNext(LocalUserUpdater(this, localUserId))
                    .map(UserCreatedToEmptyResponse)

    override fun downloadMeasurements(userId: String, lastMeasurementSyncDate: Date): Observable<EmptyResponse> {
        // Sent as the other dates sent to the server are written: "yyyy-MM-dd HH:mm:ss" in UTC,
        // whatever the device's locale and time zone.
        val dateFormatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        // DTOs are turned into database models first, so DownloadedMeasurementsConsumer receives
        // the mapped items.
        return userService.loadMeasurements(userId, dateFormatter.format(lastMeasurementSyncDate))
                .map(MeasurementItemsToDbModels)
                .doOnNext(DownloadedMeasurementsConsumer(this, userId))
                .map(MeasurementsSavedToEmptyResponse)
    }

    override fun uploadMeasurements(userId: String, measurements: List<MeasurementModel>): Observable<EmptyResponse> =
            userService.uploadMeasurements(userId = userId, measurements = measurements.map {
                // Only temperature and time are sent for each measurement.
                MeasurementItemDTO(value = it.temperature, time = it.time)
            }).doOnNext {
                // Each emitted response runs MeasurementsSyncedRealmAction on the user found by
                // server id; if none matches, nothing is written.
                userRepository.loadByServerId(userId)?.let { user ->
                    userRepository.update(user, MeasurementsSyncedRealmAction(user))
                }
            }.map(UploadMeasurementsMapper)


    override fun listUsersRemote(): Observable<EmptyResponse> =
            userService.listUsers()
                    .doOnNext(RemoteUsersConsumer(this))
                    .map(ListUsersResponseMapper)

    override fun uploadImage(userId: String, filePath: String): Observable<EmptyResponse> {
        // filePath is parsed as a URI and only its path part is used as the file location.
        val imageFile = File(Uri.parse(filePath).path)

        if (!imageFile.isFile) {
            Logger.e("File is not found")
            // An empty Observable completes without items, so no upload happens and the image
            // dirty flag stays set.
            return Observable.empty()
        }

        // The image is scaled to fit at most 640x480 and re-encoded as JPEG at quality 75; the one
        // compressed file becomes a multipart image that flatMap uploads.
        return Compressor(context)
                .setMaxWidth(640)
                .setMaxHeight(480)
                .setQuality(75)
                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                .compressToFileAsFlowable(imageFile)
                .map(ImagePartMapper(imageFile))
                .toObservable()
                .flatMap { imagePart ->
                    userService.uploadImage(userId = userId, image = imagePart)
                }
                .doOnNext {
                    // The dirty flag is cleared only after the upload returns a response.
                    userRepository.loadByServerId(userId)?.let { user ->
                        userRepository.update(user, ClearProfileImageDirtyRealmAction(user))
                    }
                }.map(UploadImageResponseMapper)
    }

    /**
     * Builds the local record for a user followed from a share id; a missing server id throws
     * before anything is inserted.
     */
    internal fun createNewFollowedUser(networkUser: UserResponseItemDTO) {
        val userServerId = networkUser.id

        if (userServerId == null) {
            throw IllegalArgumentException("Server identifier is not found")
        } else {
            // Each followed user gets a new device with a random UUID, inserted before the user
            // that refers to it.
            val deviceIdentifier = UUID.randomUUID().toString()
            val device = DeviceDBModel(id = deviceIdentifier)
            deviceRepository.insert(device)
            with(networkUser) {
                userRepository.insert(
                        UserDBModel(serverId = id,
                                name = name,
                                birthDay = birthDate,
                                userTypeKey = UserType.Followed.userTypeCode,
                                profileImage = ImageUtils.createUserImageUrl(userServerId))
                                .apply {
                                    devices.add(device)
                                })
            }
        }
    }

    override fun shareUser(userId: String): Observable<String> =
            userService.share(userId = userId)
                    .doOnNext {
                        // The local user is found by server id and marked by ShareUserRealmAction,
                        // then ShareUrlMapper turns the response into the returned String.
                        userRepository.loadByServerId(id = userId)?.let { user ->
                            userRepository.update(user, ShareUserRealmAction(user))
                        }
                    }
                    .map(ShareUrlMapper)
}
