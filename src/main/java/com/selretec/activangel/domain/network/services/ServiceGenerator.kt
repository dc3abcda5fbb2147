package com.selretec.activangel.domain.network.services

import com.selretec.activangel.BuildConfig
import com.selretec.activangel.domain.interactor.auth.IAuthInteractor
import com.selretec.activangel.domain.network.services.auth.AuthService
import com.selretec.activangel.domain.network.utility.RXErrorHandlingCallAdapterFactory
import com.squareup.moshi.Moshi
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Builds the Retrofit services on the app's server URL and hands the auth service to the auth
 * interactor.
 */
@Singleton
class ServiceGenerator @Inject constructor(
    okHttpClient: OkHttpClient,
    moshi: Moshi,
    authenticationInteractor: IAuthInteractor,
    callAdapterFactory: RXErrorHandlingCallAdapterFactory
) {

    private val retrofit = Retrofit.Builder()
        .baseUrl(serverUrl())
        .client(okHttpClient)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .addCallAdapterFactory(callAdapterFactory)
        .build()

    init {
        authenticationInteractor.injectAuthService(createService(AuthService::class.java))
    }

    fun <T> createService(serviceClass: Class<T>): T = retrofit.create(serviceClass)

    companion object {
        /**
         * The system property activangel.server.url points the app at another server, e.g. the
         * stand-in backend; BuildConfig.SERVER_URL by default.
         */
        fun serverUrl(): String = System.getProperty("activangel.server.url", BuildConfig.SERVER_URL)
    }
}
