package com.selretec.activangel.domain.network.interceptor

import com.selretec.activangel.domain.network.model.exception.AuthorizationExpiredException
import com.selretec.activangel.domain.network.utility.parser.INetworkErrorCheckerParser
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Checks if network request was successful, by checking [INetworkErrorCheckerParser].
 */
class ResponseCheckerInterceptor @Inject constructor(
        private val networkErrorCheckerParser: INetworkErrorCheckerParser
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())

        // Only an exact 200 skips the parser; other success codes such as 204 are still checked.
        if (response.code() == 200) {
            return response
        }

        if (networkErrorCheckerParser.isResponseAuthenticationNeeded(response)) {
            // Thrown inside the chain, so the caller gets this exception instead of a response,
            // which is closed first.
            response.close()
            throw AuthorizationExpiredException()
        }

        return response
    }
}
