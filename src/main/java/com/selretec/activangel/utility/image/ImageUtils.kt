/*
 * Builds a person's image URL by appending its path to the server URL.
 */
package com.selretec.activangel.utility.image

import com.selretec.activangel.domain.network.services.ServiceGenerator

object ImageUtils {

    fun createUserImageUrl(userId: String) =
        ServiceGenerator.serverUrl() + "v1/person/$userId/image"
}
