/*
 * Realm write action that clears the profile-image dirty flag on the stored user it was built
 * with.
 */
package com.selretec.activangel.domain.interactor.users

import com.selretec.activangel.domain.repository.database.models.UserDBModel
import io.realm.Realm

internal class ClearProfileImageDirtyRealmAction(
    private val user: UserDBModel
) : (Realm) -> Unit {
    override fun invoke(realm: Realm) {
        user.isProfileImageDirty = false
    }
}
