/*
 * Realm write action that stores a new snooze interval on the user.
 */
package com.selretec.activangel.domain.interactor.users

import com.selretec.activangel.domain.repository.database.models.UserDBModel
import io.realm.Realm

internal class SnoozeTimeRealmAction(
    private val user: UserDBModel,
    private val interactor: UsersInteractor,
    private val snoozeTimeInterval: Long
) : (Realm) -> Unit {
    override fun invoke(realm: Realm) {
        // The interval is stored as given, without a range check.
        user.snoozeTimeInterval = snoozeTimeInterval
    }
}
