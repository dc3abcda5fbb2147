/*
 * Wraps each stored user record in a UserModel, keeping list order; an empty list gives an empty
 * list.
 */
package com.selretec.activangel.domain.interactor.users

import com.selretec.activangel.domain.model.UserModel
import com.selretec.activangel.domain.repository.database.models.UserDBModel
import io.reactivex.functions.Function

object AlertedUsersToModels : Function<List<UserDBModel>, List<UserModel>> {
    override fun apply(results: List<UserDBModel>): List<UserModel> = results.map {
        UserModel(it)
    }
}
