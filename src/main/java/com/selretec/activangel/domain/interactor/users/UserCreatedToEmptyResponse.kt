/*
 * Ignores the created user's data and returns EmptyResponse.Empty, so the result signals only that
 * the create call finished.
 */
package com.selretec.activangel.domain.interactor.users

import com.selretec.activangel.domain.network.model.EmptyResponse
import com.selretec.activangel.domain.network.model.dto.UserResponseItemDTO
import io.reactivex.functions.Function

object UserCreatedToEmptyResponse : Function<UserResponseItemDTO, EmptyResponse> {
    override fun apply(dto: UserResponseItemDTO): EmptyResponse = EmptyResponse.Empty
}
