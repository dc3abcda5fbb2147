/*
 * Attaches the stored auth token as a Bearer Authorization header to each outgoing request, then
 * passes the rebuilt request down the OkHttp chain.
 */
package com.selretec.activangel.domain.network.interceptor

import com.selretec.activangel.domain.repository.auth.AuthenticationStorage
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds Authentication token to network requests.
 */
class AuthenticationRequestInterceptor @Inject constructor(
    private val authenticationStorage: AuthenticationStorage
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request()
            .newBuilder()

        // With no stored token, the request goes on unchanged and has no Authorization header.
        authenticationStorage.getAuthToken()?.let {
            requestBuilder.addHeader("Authorization", "Bearer $it")
        }

        return chain.proceed(requestBuilder.build())
    }
}
