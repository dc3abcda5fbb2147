/*
 * Error emitted when token refresh cannot fall back to stored login credentials.
 */
package com.selretec.activangel.domain.interactor.auth

class RefreshTokenFailure : IllegalArgumentException("Refresh token is missing")
