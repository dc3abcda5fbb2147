/*
 * Realm write action that copies a domain UserModel's profile fields, including both dirty flags,
 * onto the stored user.
 */
package com.selretec.activangel.domain.interactor.users

import com.selretec.activangel.domain.model.UserModel
import com.selretec.activangel.domain.repository.database.models.UserDBModel
import io.realm.Realm
import java.util.Date

internal class UpdateUserRealmAction(
    private val user: UserDBModel,
    private val userModel: UserModel
) : (Realm) -> Unit {
    override fun invoke(realm: Realm) {
        user.birthDay = userModel.dob
        user.name = userModel.name
        user.isUserShared = userModel.isShared
        user.isProfileDirty = userModel.isProfileDirty
        user.profileImage = userModel.image
        user.isProfileImageDirty = userModel.isImageDirty
        // Only the first linked device is stamped. A user with no devices is updated without a
        // stamp.
        user.devices.firstOrNull()?.lastUserChangeDate = Date()
    }
}
