package com.selretec.activangel.domain.network.model.exception

import java.io.IOException

/**
 * The server asked for authentication again; thrown inside the OkHttp chain.
 */
class AuthorizationExpiredException : IOException("Authorization expired")
