/*
 * Turns an unfollow call's Retrofit response into EmptyResponse.Empty, ignoring its status, so the
 * stream only signals completion.
 */
package com.selretec.activangel.domain.interactor.users

import com.selretec.activangel.domain.network.model.EmptyResponse
import io.reactivex.functions.Function
import retrofit2.Response

internal object UnfollowResponseMapper : Function<Response<Void>, EmptyResponse> {
    override fun apply(t: Response<Void>): EmptyResponse {
        return EmptyResponse.Empty
    }
}
