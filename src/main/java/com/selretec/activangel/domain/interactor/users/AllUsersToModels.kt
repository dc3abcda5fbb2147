/*
 * Copies a Realm query result of users into a plain List of UserModel values, one per record, in
 * result order.
 */
package com.selretec.activangel.domain.interactor.users

import com.selretec.activangel.domain.model.UserModel
import com.selretec.activangel.domain.repository.database.models.UserDBModel
import io.reactivex.functions.Function
import io.realm.RealmResults

object AllUsersToModels : Function<RealmResults<UserDBModel>, List<UserModel>> {
    override fun apply(results: RealmResults<UserDBModel>): List<UserModel> = results.map {
        UserModel(it)
    }
}
