package com.selretec.activangel.domain.network.model

/**
 * [NetworkError] Class for returning network error messages.
 */
data class NetworkError(
        val success: Boolean = false,
        val message: String = "Unknown Error",
        val code: Int = -1,
        val error: String = "Unknown Error"
)
