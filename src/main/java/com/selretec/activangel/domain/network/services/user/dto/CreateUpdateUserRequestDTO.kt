/*
 * One request body shared by create and update: a person's name and birth date.
 */
package com.selretec.activangel.domain.network.services.user.dto

import java.util.Date

data class CreateUpdateUserRequestDTO(
    val name: String,
    val birthDate: Date
)
