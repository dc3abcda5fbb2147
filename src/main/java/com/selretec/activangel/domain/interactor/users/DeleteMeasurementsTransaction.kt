/*
 * Write step that removes every measurement linked to the given user from Realm; the Realm
 * argument is unused.
 */
package com.selretec.activangel.domain.interactor.users

import com.selretec.activangel.domain.repository.database.models.UserDBModel
import io.realm.Realm

class DeleteMeasurementsTransaction(private val user: UserDBModel) : (Realm) -> Unit {
    override fun invoke(realm: Realm) {
        user.measurementDBS.deleteAllFromRealm()
    }
}
