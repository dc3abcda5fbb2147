/*
 * Discards the body of a Void Retrofit response and maps any upload reply to the single
 * EmptyResponse.Empty value.
 */
package com.selretec.activangel.domain.interactor.users

import com.selretec.activangel.domain.network.model.EmptyResponse

import io.reactivex.functions.Function

import retrofit2.Response

internal object UploadMeasurementsMapper : Function<Response<Void>, EmptyResponse> {
    override fun apply(response: Response<Void>) = EmptyResponse.Empty
}
