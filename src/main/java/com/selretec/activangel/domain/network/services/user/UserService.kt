/*
 * Declares the Retrofit endpoints for person records under v1/person. They cover create, list,
 * update and delete, a photo upload, measurement upload and download, and share, follow and
 * unfollow. Each call returns an RxJava Observable that sends its request when subscribed.
 */
package com.selretec.activangel.domain.network.services.user

import com.selretec.activangel.domain.network.model.dto.MeasurementItemDTO
import com.selretec.activangel.domain.network.model.dto.ShareResponseItemDTO
import com.selretec.activangel.domain.network.model.dto.UserResponseItemDTO
import com.selretec.activangel.domain.network.services.user.dto.CreateUpdateUserRequestDTO
import io.reactivex.Observable
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface UserService {

    companion object Constants {
        const val basePath = "v1/person"
    }

    /**
     * Because of the Response<Void> type, a non-2xx status arrives as a normal emission rather
     * than an error, so callers must check isSuccessful themselves.
     */
    @POST("v1/person/{id}/measurements")
    fun uploadMeasurements(@Path("id") userId: String, @Body measurements: List<MeasurementItemDTO>): Observable<Response<Void>>

    @Multipart
    @POST("v1/person/{id}/image")
    fun uploadImage(@Path("id") userId: String, @Part image: MultipartBody.Part): Observable<Response<Void>>

    @POST("v1/person/{id}")
    fun update(@Path("id") userId: String, @Body user: CreateUpdateUserRequestDTO): Observable<Response<Void>>

    @DELETE("v1/person/{id}")
    fun delete(@Path("id") userId: String): Observable<Response<Void>>

    @POST("v1/person")
    fun create(@Body user: CreateUpdateUserRequestDTO): Observable<UserResponseItemDTO>

    @GET("v1/person/list")
    fun listUsers(): Observable<List<UserResponseItemDTO>>

    @POST("v1/person/{id}/share")
    fun share(@Path("id") userId: String): Observable<ShareResponseItemDTO>

    @POST("v1/person/{id}/unfollow")
    fun unfollow(@Path("id") userId: String): Observable<Response<Void>>

    /**
     * Unlike the other person calls, this one uses GET with a share id and emits the followed
     * person's record.
     */
    @GET("v1/person/follow/{id}")
    fun follow(@Path("id") shareId: String): Observable<UserResponseItemDTO>

    @GET("v1/person/{id}/measurements/{lastSyncDate}")
    fun loadMeasurements(@Path("id") userId: String, @Path("lastSyncDate") lastSyncDate: String): Observable<List<MeasurementItemDTO>>
}
