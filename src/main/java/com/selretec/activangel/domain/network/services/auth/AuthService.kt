/*
 * Retrofit description of the authentication endpoints, resolved against the base URL of the
 * Retrofit that creates it. Register sends a body through the converter. Login and refresh send
 * form fields and return a LoginResponseDto. Register and logout hand back the raw response body.
 */
package com.selretec.activangel.domain.network.services.auth

import com.selretec.activangel.domain.network.services.auth.dto.LoginResponseDto
import com.selretec.activangel.domain.network.services.auth.dto.RegisterNewUserRequestDto
import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface AuthService {

    @POST("v1/auth/register")
    fun register(@Body request: RegisterNewUserRequestDto): Observable<ResponseBody>

    @FormUrlEncoded
    @POST("v1/auth/login")
    fun login(@Field("username") userName: String, @Field("password") password: String, @Field("device_id") deviceId: String): Observable<LoginResponseDto>

    @FormUrlEncoded
    @POST("v1/auth/refresh")
    fun refreshToken(@Field("refresh_token") refreshToken: String): Observable<LoginResponseDto>

    @POST("v1/auth/logout")
    fun logout(): Observable<ResponseBody>
}
