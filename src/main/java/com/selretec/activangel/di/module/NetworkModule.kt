/*
 * Builds the networking objects as singletons: an HTTP logger, a Moshi instance with a custom Date
 * adapter, an Rx call adapter factory tied to the IO scheduler, an OkHttp client with three
 * interceptors, and two Retrofit services created through ServiceGenerator. The ISchedulerProvider
 * consumed here is bound in ProviderModule. Network error parsing bindings come in through the
 * included module.
 */
package com.selretec.activangel.di.module

import com.selretec.activangel.domain.network.interceptor.AuthenticationRequestInterceptor
import com.selretec.activangel.domain.network.interceptor.ResponseCheckerInterceptor
import com.selretec.activangel.domain.network.services.ServiceGenerator
import com.selretec.activangel.domain.network.services.auth.AuthService
import com.selretec.activangel.domain.network.services.user.UserService
import com.selretec.activangel.domain.network.utility.ApplicationDateSerializer
import com.selretec.activangel.domain.network.utility.parser.NetworkErrorDIModule
import com.selretec.activangel.domain.provider.ISchedulerProvider
import com.squareup.moshi.KotlinJsonAdapterFactory
import com.squareup.moshi.Moshi

import dagger.Module
import dagger.Provides

import java.util.Date
import java.util.concurrent.TimeUnit

import javax.inject.Singleton

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/**
 * Provide all app level dependencies for net work calls
 */
@Suppress("UNUSED")
@Module(includes = [NetworkErrorDIModule::class])
class NetworkModule {

    @Provides
    @Singleton
    fun provideHttpLogger(): HttpLoggingInterceptor {
        val loggingInterceptor = HttpLoggingInterceptor()
        // At level NONE the interceptor stays in the chain but logs nothing. Raising the level
        // turns on logging without changing anything else.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE)
        return loggingInterceptor
    }

    @Provides
    @Singleton
    fun provideMoshi(dateSerializer: ApplicationDateSerializer): Moshi {
        // Date is a Java class, so the Kotlin reflection factory does not claim it, and every Date
        // field is read and written by the injected serializer.
        return Moshi.Builder().add(KotlinJsonAdapterFactory()).add(Date::class.java, dateSerializer).build()
    }

    @Provides
    @Singleton
    fun provideRXCallAdapter(schedulerProvider: ISchedulerProvider): RxJava2CallAdapterFactory {
        // Observables from this factory subscribe on the IO scheduler by default, so network calls
        // stay off the calling thread without an explicit subscribeOn.
        return RxJava2CallAdapterFactory.createWithScheduler(schedulerProvider.io())
    }

    @Provides
    @Singleton
    fun provideOkHttpClient(logger: HttpLoggingInterceptor, authInterceptor: AuthenticationRequestInterceptor, responseCheckerInterceptor: ResponseCheckerInterceptor): OkHttpClient {
        // Application interceptors run in the order added for requests and in reverse for
        // responses. The logger therefore sees headers added by the auth interceptor. The response
        // checker sees each response first on the way back. Connections give up after 20 seconds,
        // reads after 60, and the write timeout is OkHttp's default.
        return OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(authInterceptor)
                .addInterceptor(logger)
                .addInterceptor(responseCheckerInterceptor)
                .build()
    }

    @Provides
    @Singleton
    fun provideAuthService(serviceGenerator: ServiceGenerator): AuthService {
        // @Singleton means this service is created once per component and the same instance is
        // shared by every injection site.
        return serviceGenerator.createService(AuthService::class.java)
    }

    @Provides
    @Singleton
    fun provideUserService(serviceGenerator: ServiceGenerator): UserService {
        return serviceGenerator.createService(UserService::class.java)
    }

}
