/*
 * Carries an OAuth refresh-token grant, where callers supply only the refresh token and the other
 * fields default.
 */
package com.selretec.activangel.domain.network.services.auth.dto

import com.squareup.moshi.Json

/**
 * Properties are written under the snake_case keys named in their Json annotations.
 */
data class RefreshOauthTokenRequestDto(
    @Json(name = "refresh_token") val token: String,
    @Json(name = "client_id") val clientId: String = "YOUR_CLIENT_ID",
    @Json(name = "client_secret") val clientSecret: String = "YOUR_CLIENT_SECRET",
    @Json(name = "grant_type") val grantType: String = "refresh_token",
)
