/*
 * Ensures a stored user exists before other work runs. When storage has no selected user, it
 * registers an account with random credentials, saves them and logs in. Otherwise it returns an
 * already-finished response. The register and login calls are chained with flatMap, so login
 * starts only after registration emits and the credentials have been stored.
 */
package com.selretec.activangel.domain.manager.user

import com.selretec.activangel.domain.interactor.auth.IAuthInteractor
import com.selretec.activangel.domain.network.model.EmptyResponse
import com.selretec.activangel.domain.network.services.auth.dto.RegisterNewUserRequestDto
import com.selretec.activangel.domain.provider.ISchedulerProvider
import com.selretec.activangel.domain.repository.auth.AuthenticationStorage
import com.selretec.activangel.utility.helper.HashUtils
import com.orhanobut.logger.Logger

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

import java.util.UUID

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class UserManager @Inject constructor(
    private val authInteractor: IAuthInteractor,
    private val schedulerProvider: ISchedulerProvider,
    private val authenticationStorage: AuthenticationStorage
) : IUserManager {

    private val disposeBag = CompositeDisposable()

    override fun checkUserAuthentication(): Observable<EmptyResponse> {
        // Only the presence of a selected user is checked here; a stored password is not required.
        return if (authenticationStorage.hasSelectedUser().not()) {
            this.handleRegistration()
        } else {
            EmptyResponse.Empty.observable()
        }
    }

    // Registers an account with random credentials, stores them and then logs in with them
    private fun handleRegistration(): Observable<EmptyResponse> {
        val userEmail = UUID.randomUUID().toString() + "@accounts.example"
        val userPassword = UUID.randomUUID().toString()

        // The server is sent the SHA-1 hash of the password, while the plain password is the one
        // stored and later passed to login.
        return this.authInteractor
            .register(RegisterNewUserRequestDto(email = userEmail, password = HashUtils.sha1(userPassword), nickName = "Android A Angel user"))
            .doOnError { Logger.e("Register failed $it") }
            .doOnNext {
                Logger.d("Saved new user")
                // Storage is written before flatMap runs login, so the credentials are kept even
                // if login then fails.
                authenticationStorage.setSelectedUser(value = userEmail)
                authenticationStorage.setUserPassword(value = userPassword)
            }
            .flatMap {
                authInteractor.login(userName = userEmail, password = userPassword)
                    .doOnNext { Logger.d("Login success") }
                    .doOnError { Logger.e("Login failed $it") }
            }

    }

}
