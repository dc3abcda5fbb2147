/*
 * Applies a server list of users to the local store through the interactor's repository. Entries
 * without an id are dropped. Deleted entries are removed first, as one batch. Each remaining entry
 * then either updates the local user with the same server id or is created as a new followed user.
 */
package com.selretec.activangel.domain.interactor.users

import com.selretec.activangel.domain.network.model.dto.UserResponseItemDTO
import com.selretec.activangel.utility.image.ImageUtils
import com.squareup.picasso.Picasso
import io.reactivex.functions.Consumer
import java.util.ArrayList

internal class RemoteUsersConsumer(
    private val interactor: UsersInteractor
) : Consumer<List<UserResponseItemDTO>> {
    /**
     * Entries without a server id are skipped. Deleted ones are removed by their local ids, and the rest are
     * updated in place or created as followed users.
     */
    override fun accept(remoteUsers: List<UserResponseItemDTO>) {
        val nonDeletedRemoteUsers = ArrayList<UserResponseItemDTO>()
        val deletedServerIds = ArrayList<String>()
        for (remoteUser in remoteUsers) {
            // A null id skips the entry completely, so it is neither removed nor created.
            val serverId = remoteUser.id ?: continue
            when {
                remoteUser.isDeleted -> deletedServerIds.add(serverId)
                else -> nonDeletedRemoteUsers.add(remoteUser)
            }
        }

        if (deletedServerIds.isNotEmpty()) {
            // Deleted server ids that have no local user are dropped by mapNotNull. The removal
            // call runs only when at least one entry was flagged as deleted.
            interactor.userRepository.removeItems(deletedServerIds.mapNotNull { interactor.userRepository.loadByServerId(it)?.id })
        }

        for (remoteUser in nonDeletedRemoteUsers) {
            val localUser = interactor.userRepository.loadByServerId(remoteUser.id)
            if (localUser != null) {
                interactor.userRepository.update(localUser) {
                    localUser.name = remoteUser.name
                    localUser.birthDay = remoteUser.birthDate
                    // Only a newer server image replaces the local one. The Picasso cache entry
                    // for the image URL is invalidated, so the next load fetches the image again.
                    if (localUser.imageLastModifyTs.before(remoteUser.lastImageChangeDate)) {
                        localUser.isServerImage = true
                        localUser.imageLastModifyTs = remoteUser.lastImageChangeDate
                        Picasso.get().invalidate(ImageUtils.createUserImageUrl(localUser.serverId ?: ""))
                        localUser.profileImage = ImageUtils.createUserImageUrl(localUser.serverId ?: "")
                    }

                    // This flag is recomputed on every sync. It is true only when the server's
                    // last measurement is later than the local sync date.
                    localUser.hasNonDownloadedMeasurements = localUser.lastMeasurementSyncDate.before(remoteUser.lastMeasurement)
                }
            } else {
                interactor.createNewFollowedUser(remoteUser)
            }
        }
    }
}
