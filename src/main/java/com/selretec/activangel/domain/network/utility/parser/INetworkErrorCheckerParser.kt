/*
 * Contract that turns any throwable into a RetrofitException and decides whether an OkHttp
 * response needs authentication.
 */
package com.selretec.activangel.domain.network.utility.parser

import com.selretec.activangel.domain.network.model.exception.RetrofitException

import okhttp3.Response

interface INetworkErrorCheckerParser {
    fun asRetrofitException(throwable: Throwable): RetrofitException
    fun isResponseAuthenticationNeeded(response: Response): Boolean
}
