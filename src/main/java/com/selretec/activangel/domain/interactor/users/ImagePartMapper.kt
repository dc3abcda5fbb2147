/*
 * Wraps an image file as a multipart form part named "file" for upload.
 */
package com.selretec.activangel.domain.interactor.users

import io.reactivex.functions.Function
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

internal class ImagePartMapper(
    private val file: File
) : Function<File, MultipartBody.Part> {
    override fun apply(image: File): MultipartBody.Part {
        return MultipartBody.Part.createFormData("file", image.name,
            RequestBody.create(MediaType.parse("image/*"), image)
        )
    }
}
