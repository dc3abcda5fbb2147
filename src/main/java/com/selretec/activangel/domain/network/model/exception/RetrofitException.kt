package com.selretec.activangel.domain.network.model.exception

import com.selretec.activangel.domain.network.model.NetworkError

/**
 * A failed network call, with the server's [NetworkError] when its error body held one.
 */
class RetrofitException(
    message: String?,
    cause: Throwable?,
    val networkError: NetworkError?
) : RuntimeException(message, cause)
