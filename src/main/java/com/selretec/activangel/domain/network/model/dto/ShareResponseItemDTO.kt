/*
 * Carries one share link, and url defaults to null when none is set.
 */
package com.selretec.activangel.domain.network.model.dto

data class ShareResponseItemDTO(
    val url: String? = null
)
