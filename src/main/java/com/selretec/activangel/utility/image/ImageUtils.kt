package com.selretec.activangel.utility.image

object ImageUtils {

    /**
     * The userId is inserted as given, so it must already be path-safe.
     */
    fun createUserImageUrl(userId: String) =
        "https://backend.example/api/v1/person/$userId/image"
}
