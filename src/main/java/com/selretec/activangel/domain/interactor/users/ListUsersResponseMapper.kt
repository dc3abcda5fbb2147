/*
 * Discards a list of remote user DTOs and returns the shared EmptyResponse.Empty, so the stream
 * only signals completion.
 */
package com.selretec.activangel.domain.interactor.users

import com.selretec.activangel.domain.network.model.EmptyResponse
import com.selretec.activangel.domain.network.model.dto.UserResponseItemDTO
import io.reactivex.functions.Function

internal object ListUsersResponseMapper : Function<List<UserResponseItemDTO>, EmptyResponse> {
    /**
     * The list content is ignored, so any input, including an empty list, gives the same value.
     */
    override fun apply(remoteUsers: List<UserResponseItemDTO>): EmptyResponse {
        return EmptyResponse.Empty
    }
}
