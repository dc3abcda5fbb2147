/*
 * Wraps Retrofit's RxJava2 adapter. The inner adapter makes the Observable, and the wrapper
 * catches its error. It then either refreshes the token through the auth interactor and re-runs a
 * clone of the call, or maps the error through the parser. The isRefreshing flag is shared by
 * every call adapted by one factory instance.
 */
package com.selretec.activangel.domain.network.utility

import com.selretec.activangel.domain.interactor.auth.IAuthInteractor
import com.selretec.activangel.domain.network.model.exception.AuthorizationExpiredException
import com.selretec.activangel.domain.network.utility.parser.INetworkErrorCheckerParser
import com.selretec.activangel.domain.provider.ISchedulerProvider
import io.reactivex.Observable
import java.lang.reflect.Type
import javax.inject.Inject
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/**
 * RxJava2 calls on the io scheduler whose failures reach subscribers as RetrofitException. An
 * expired authorization refreshes the token once and retries the call once.
 */
class RXErrorHandlingCallAdapterFactory @Inject constructor(
    private val networkErrorCheckerParser: INetworkErrorCheckerParser,
    private val authenticationInteractor: IAuthInteractor,
    schedulerProvider: ISchedulerProvider
) : CallAdapter.Factory() {

    private val original = RxJava2CallAdapterFactory.createWithScheduler(schedulerProvider.io())

    // Set while a refresh runs, so that the refresh's own calls don't start another one.
    @Volatile
    private var isRefreshing = false

    @Suppress("UNCHECKED_CAST")
    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Null when the RxJava2 factory cannot handle the return type, letting Retrofit try its
        // next factory.
        val wrapped = original.get(returnType, annotations, retrofit) as CallAdapter<Any, Any>? ?: return null
        return RxCallAdapterWrapper(wrapped)
    }

    private inner class RxCallAdapterWrapper(
        private val wrapped: CallAdapter<Any, Any>
    ) : CallAdapter<Any, Any> {

        override fun responseType(): Type = wrapped.responseType()

        @Suppress("UNCHECKED_CAST")
        override fun adapt(call: Call<Any>): Any {
            val adapted = wrapped.adapt(call)
            // Non-Observable results such as Single or Completable pass through unwrapped, so they
            // get neither the refresh retry nor the RetrofitException mapping.
            if (adapted !is Observable<*>) return adapted
            // While another refresh is running, an expired authorization is mapped to an error
            // instead of waiting for that refresh.
            return (adapted as Observable<Any>).onErrorResumeNext { throwable: Throwable ->
                if (throwable is AuthorizationExpiredException && !isRefreshing) {
                    isRefreshing = true
                    // A Retrofit call runs only once, so the retry runs a clone. An expired
                    // authorization during the retry is not refreshed again. A failure of the
                    // refresh or of the retry is mapped like any other error.
                    authenticationInteractor.refreshUserToken()
                        .doFinally { isRefreshing = false }
                        .flatMap { wrapped.adapt(call.clone()) as Observable<Any> }
                        .onErrorResumeNext { retryError: Throwable -> asError(retryError) }
                } else {
                    asError(throwable)
                }
            }
        }

        private fun asError(throwable: Throwable): Observable<Any> =
            Observable.error(networkErrorCheckerParser.asRetrofitException(throwable))
    }
}
