/*
 * Realm write action that stamps the user's last alert time with the current moment.
 */
package com.selretec.activangel.domain.interactor.users

import com.selretec.activangel.domain.repository.database.models.UserDBModel
import io.realm.Realm
import java.util.Date

internal class LastAlertTimeRealmAction(
    private val user: UserDBModel
) : (Realm) -> Unit {
    override fun invoke(realm: Realm) {
        user.lastAlertTime = Date()
    }
}
