/*
 * Extracts the server id from a user response; the result may be null.
 */
package com.selretec.activangel.domain.interactor.users

import com.selretec.activangel.domain.network.model.dto.UserResponseItemDTO
import io.reactivex.functions.Function

object NetworkUserToId : Function<UserResponseItemDTO, String?> {
    override fun apply(networkUser: UserResponseItemDTO): String? = networkUser.id
}
