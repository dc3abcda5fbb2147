package com.selretec.activangel.domain.interactor.auth

import com.selretec.activangel.domain.network.model.EmptyResponse
import com.selretec.activangel.domain.network.services.auth.AuthService
import com.selretec.activangel.domain.network.services.auth.dto.ForgotPasswordRequestDto
import com.selretec.activangel.domain.network.services.auth.dto.RegisterNewUserRequestDto

import io.reactivex.Completable
import io.reactivex.Observable

import retrofit2.http.Body

interface IAuthInteractor {
    /**
     * Authenticate the [userName] and [password]
     */
    fun login(userName: String, password: String): Observable<EmptyResponse>

    /**
     * Log out and clear the stored credentials
     */
    fun logout(): Completable

    /**
     * Initialize the app for use.
     */
    fun handleAppStart(): Completable

    /**
     * Inject the service on which this interactor acts on.
     */
    fun injectAuthService(authService: AuthService)

    /**
     * Create the forget password operation
     */
    fun forgetPassword(@Body request: ForgotPasswordRequestDto): Completable

    /**
     * Create the register operation
     */
    fun register(@Body request: RegisterNewUserRequestDto): Observable<EmptyResponse>

    /**
     * Refresh the [com.selretec.activangel.domain.repository.auth.AuthenticationStorage.getAuthToken]
     * with a new one using [com.selretec.activangel.domain.repository.auth.AuthenticationStorage.getRefreshToken]
     */
    fun refreshUserToken(): Observable<EmptyResponse>
}
