/*
 * Carries the access token, refresh token and user id from a login response.
 */
package com.selretec.activangel.domain.network.services.auth.dto

import com.squareup.moshi.Json

data class LoginResponseDto(
    @Json(name = "access_token") val accessToken: String = "",
    @Json(name = "refresh_token") val refreshToken: String = "",
    val userId: String = ""
)
