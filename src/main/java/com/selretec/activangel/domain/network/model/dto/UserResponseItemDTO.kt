/*
 * Describes a user, where the JSON key imageModifiedTs fills lastImageChangeDate, which defaults
 * to the epoch, unlike the current-time defaults of the other dates.
 */
package com.selretec.activangel.domain.network.model.dto

import com.squareup.moshi.Json
import java.util.Date

data class UserResponseItemDTO(
    val id: String? = null,
    val name: String = "",
    val birthDate: Date = Date(),
    val isDeleted: Boolean = false,
    @Json(name = "imageModifiedTs")
    val lastImageChangeDate: Date = Date(0),
    val lastMeasurement: Date = Date()
)
