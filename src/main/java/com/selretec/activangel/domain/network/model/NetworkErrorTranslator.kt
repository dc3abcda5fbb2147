package com.selretec.activangel.domain.network.model

import android.content.Context
import com.selretec.activangel.R
import com.selretec.activangel.di.qualifiers.ApplicationContext
import com.selretec.activangel.domain.network.model.exception.RetrofitException
import com.selretec.activangel.extensions.string
import javax.inject.Inject

/**
 * Translates Network Errors into error messages.
 * For usage with [RetrofitException].
 */
class NetworkErrorTranslator @Inject constructor(
    @ApplicationContext private val context: Context
) {
    /**
     * Only a RetrofitException with a non-null networkError yields its message. Any other
     * throwable, or a null networkError, gives the localized unknown-error string.
     */
    fun translateError(throwable: Throwable): String {
        return if (throwable is RetrofitException) {
            val networkError = throwable.networkError
            if (networkError != null) {
                networkError.message
            } else {
                //do empty unknown error handling
                context.string(R.string.error_unknown)
            }
        } else {
            //do empty unknown error handling
            context.string(R.string.error_unknown)
        }
    }
}
