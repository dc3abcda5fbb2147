/*
 * Maps a delete call's Retrofit response to EmptyResponse.Empty; its status code and body are not
 * inspected.
 */
package com.selretec.activangel.domain.interactor.users

import com.selretec.activangel.domain.network.model.EmptyResponse
import io.reactivex.functions.Function
import retrofit2.Response

object UserDeletedToEmptyResponse : Function<Response<Void>, EmptyResponse> {
    override fun apply(response: Response<Void>): EmptyResponse = EmptyResponse.Empty
}
