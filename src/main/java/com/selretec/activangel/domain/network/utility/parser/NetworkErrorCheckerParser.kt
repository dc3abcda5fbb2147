/*
 * Turns any failure into a RetrofitException, and tells from an OkHttp response whether the server
 * wants authentication again, which is exactly a 401 status.
 */
package com.selretec.activangel.domain.network.utility.parser

import com.selretec.activangel.domain.network.model.NetworkError
import com.selretec.activangel.domain.network.model.exception.RetrofitException
import com.squareup.moshi.Moshi
import javax.inject.Inject
import okhttp3.Response
import retrofit2.HttpException

class NetworkErrorCheckerParser @Inject constructor(
    private val moshi: Moshi
) : INetworkErrorCheckerParser {

    /**
     * The error body of an HTTP failure is read as [NetworkError]; other failures carry none.
     */
    override fun asRetrofitException(throwable: Throwable): RetrofitException {
        // Already-wrapped errors return as they are, so mapping twice does not nest them.
        if (throwable is RetrofitException) return throwable
        val networkError = (throwable as? HttpException)?.response()?.errorBody()?.string()?.let {
            // A body Moshi cannot parse as NetworkError leaves networkError null instead of
            // failing the mapping.
            runCatching { moshi.adapter(NetworkError::class.java).fromJson(it) }.getOrNull()
        }
        return RetrofitException(throwable.message, throwable, networkError)
    }

    override fun isResponseAuthenticationNeeded(response: Response): Boolean = response.code() == 401
}
