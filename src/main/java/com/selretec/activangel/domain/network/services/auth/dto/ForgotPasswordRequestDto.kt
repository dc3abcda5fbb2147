/*
 * Carries the email address for a forgot-password request body.
 */
package com.selretec.activangel.domain.network.services.auth.dto

data class ForgotPasswordRequestDto(
    val email: String
)
