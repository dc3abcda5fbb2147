/*
 * Declares the one operation that makes sure a user account is ready.
 */
package com.selretec.activangel.domain.manager.user

import com.selretec.activangel.domain.network.model.EmptyResponse

import io.reactivex.Observable

interface IUserManager {

  fun checkUserAuthentication(): Observable<EmptyResponse>

}
