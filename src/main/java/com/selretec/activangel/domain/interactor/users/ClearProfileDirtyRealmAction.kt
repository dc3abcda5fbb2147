/*
 * Realm write action that clears the dirty flag on a stored user's profile.
 */
package com.selretec.activangel.domain.interactor.users

import com.selretec.activangel.domain.repository.database.models.UserDBModel
import io.realm.Realm

internal class ClearProfileDirtyRealmAction(
    private val user: UserDBModel
) : (Realm) -> Unit {
    override fun invoke(realm: Realm) {
        user.isProfileDirty = false
    }
}
