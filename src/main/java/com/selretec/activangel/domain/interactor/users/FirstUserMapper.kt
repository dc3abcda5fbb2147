/*
 * Maps a Realm query result to a domain UserModel, built from the first row only.
 */
package com.selretec.activangel.domain.interactor.users

import com.selretec.activangel.domain.model.UserModel
import com.selretec.activangel.domain.repository.database.models.UserDBModel
import io.reactivex.functions.Function
import io.realm.RealmResults

internal class FirstUserMapper(
    private val id: String
) : Function<RealmResults<UserDBModel>, UserModel> {
    /**
     * Extra rows are ignored. An empty result throws an Exception naming the id, which ends the Rx
     * stream with an error.
     */
    override fun apply(items: RealmResults<UserDBModel>): UserModel {
        return items.firstOrNull()?.let { UserModel(it) }
            ?: throw Exception("User is not found with id " + id)
    }
}
