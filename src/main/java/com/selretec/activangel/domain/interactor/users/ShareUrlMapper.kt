/*
 * Extracts the share URL from a share response; a missing URL throws IllegalArgumentException,
 * failing the Rx stream.
 */
package com.selretec.activangel.domain.interactor.users

import com.selretec.activangel.domain.network.model.dto.ShareResponseItemDTO
import io.reactivex.functions.Function

internal object ShareUrlMapper : Function<ShareResponseItemDTO, String> {
    override fun apply(response: ShareResponseItemDTO): String {
        return response.url ?: throw IllegalArgumentException("Share id not found")
    }
}
