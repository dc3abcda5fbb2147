/*
 * Wraps an injected auth service in Rx streams that keep the credential storage in step with
 * server replies. Login hashes the password with SHA-1 and sends the device id. Login and token
 * refresh both store the returned access token, refresh token and user id, then map the reply to
 * an empty result. Refresh falls back to a fresh login with the stored user name and password, and
 * fails with RefreshTokenFailure when either is absent. The service must be set through
 * injectAuthService before any call that uses it.
 */
package com.selretec.activangel.domain.interactor.auth

import com.selretec.activangel.domain.network.model.EmptyResponse
import com.selretec.activangel.domain.network.services.auth.AuthService
import com.selretec.activangel.domain.network.services.auth.dto.ForgotPasswordRequestDto
import com.selretec.activangel.domain.network.services.auth.dto.RegisterNewUserRequestDto
import com.selretec.activangel.domain.repository.auth.AuthenticationStorage
import com.selretec.activangel.utility.helper.DeviceHelper
import com.selretec.activangel.utility.helper.HashUtils

import io.reactivex.Completable
import io.reactivex.Observable

import javax.inject.Inject

import retrofit2.http.Body

class AuthInteractor @Inject constructor(
    private val authenticationStorage: AuthenticationStorage,
    private val deviceHelper: DeviceHelper
) : IAuthInteractor {

    /**
     * Reading this before injectAuthService has run throws UninitializedPropertyAccessException.
     */
    lateinit var authService: AuthService

    override fun logout(): Completable {
        // Credentials are reset only when the logout stream completes, so on error they stay
        // stored.
        return Completable
            .fromObservable(authService.logout())
            .doOnComplete { authenticationStorage.resetCredentials() }
    }

    override fun forgetPassword(@Body request: ForgotPasswordRequestDto): Completable {
        return Completable.complete() //todo specify forget password flow
    }

    override fun register(@Body request: RegisterNewUserRequestDto): Observable<EmptyResponse> {
        // Each reply becomes Empty, so callers see success without any payload.
        return authService.register(request).map { EmptyResponse.Empty }
    }

    override fun login(userName: String, password: String): Observable<EmptyResponse> {
        // The password goes to the service only as its SHA-1 hash.
        return authService.login(userName, HashUtils.sha1(password), deviceHelper.getDeviceId())
            .doOnNext {
                authenticationStorage.setAuthToken(it.accessToken)
                authenticationStorage.setRefreshToken(it.refreshToken)
                authenticationStorage.loggedUserId = it.userId
            }
            .map { EmptyResponse.Empty }
    }

    override fun injectAuthService(authService: AuthService) {
        this.authService = authService
    }

    override fun refreshUserToken(): Observable<EmptyResponse> {
        // The inner return exits refreshUserToken directly, and the elvis branch is taken only
        // when no refresh token is stored.
        return authenticationStorage.getRefreshToken()?.let { refreshToken ->
            return authService.refreshToken(refreshToken)
                .doOnNext {
                    authenticationStorage.setAuthToken(it.accessToken)
                    authenticationStorage.setRefreshToken(it.refreshToken)
                    authenticationStorage.loggedUserId = it.userId
                }
                .map { EmptyResponse.Empty }
                .onErrorResumeNext { _: Throwable ->
                    handleLogin()
                }
        } ?: handleLogin()
    }

    private fun handleLogin(): Observable<EmptyResponse> {
        // Both the stored user name and the password are needed; if either is null, an error
        // stream is returned instead of throwing.
        authenticationStorage.getSelectedUser()?.let { userName ->
            authenticationStorage.getUserPassword()?.let { password ->
                return login(userName, password)
            } ?: let {
                return Observable.error(RefreshTokenFailure())
            }
        } ?: let {
            return Observable.error(RefreshTokenFailure())
        }
    }

    override fun handleAppStart(): Completable {
        return Completable.complete() /*Todo handle app startup logic*/
    }
}
