/*
 * Carries the email, password and nickname for registering a new user.
 */
package com.selretec.activangel.domain.network.services.auth.dto

data class RegisterNewUserRequestDto(
    val email: String,
    val password: String,
    val nickName: String
)
