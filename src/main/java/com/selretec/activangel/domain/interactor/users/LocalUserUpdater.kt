/*
 * Applies a server reply for a user to the matching local record, found by its local id, so that
 * the record is linked to its server copy.
 */
package com.selretec.activangel.domain.interactor.users

import com.selretec.activangel.domain.network.model.dto.UserResponseItemDTO
import com.selretec.activangel.domain.repository.database.models.UserDBModel
import com.selretec.activangel.shared.models.UserType
import io.reactivex.functions.Consumer

class LocalUserUpdater(private val interactor: UsersInteractor,
                       private val localUserId: String) : Consumer<UserResponseItemDTO> {

    override fun accept(dto: UserResponseItemDTO) {
        // If no local record has that id, nothing changes and the reply is dropped.
        val managedUser = interactor.userRepository.loadById(localUserId) ?: return
        interactor.userRepository.update(managedUser) {
            managedUser.serverId = dto.id
            // The profile now matches the server, so the pending-upload flag is cleared.
            managedUser.isProfileDirty = false
            managedUser.userTypeKey = UserType.MineOnline.userTypeCode
        }
    }
}
