/*
 * Write step that flags a user as deleted and removes both of its alert records from Realm,
 * skipping any alert that is null.
 */
package com.selretec.activangel.domain.interactor.users

import com.selretec.activangel.domain.repository.database.models.UserDBModel
import io.realm.Realm

class DeleteAlertsTransaction(private val user: UserDBModel) : (Realm) -> Unit {
    override fun invoke(realm: Realm) {
        user.isDeleted = true
        user.hypothermiaAlert?.deleteFromRealm()
        user.highFeverAlert?.deleteFromRealm()
    }
}
