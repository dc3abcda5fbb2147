/*
 * Realm write action that marks a user as shared and, if a device is linked, stamps the first
 * device's change date.
 */
package com.selretec.activangel.domain.interactor.users

import com.selretec.activangel.domain.repository.database.models.UserDBModel
import io.realm.Realm
import java.util.Date

internal class ShareUserRealmAction(
    private val user: UserDBModel
) : (Realm) -> Unit {
    override fun invoke(realm: Realm) {
        user.isUserShared = true
        user.devices.firstOrNull()?.lastUserChangeDate = Date()
    }
}
