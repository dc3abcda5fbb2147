/*
 * Defines encrypting and decrypting of string values under a named key. Both methods return
 * nullable strings and may throw crypto-initialization, key-chain or I/O exceptions.
 */
package com.selretec.activangel.utility.storage

import com.facebook.crypto.exception.CryptoInitializationException
import com.facebook.crypto.exception.KeyChainException

import java.io.IOException

interface ISecureStorageUtils {

    @Throws(CryptoInitializationException::class, KeyChainException::class, IOException::class)
    fun encrypt(key: String, value: String): String?

    @Throws(CryptoInitializationException::class, KeyChainException::class, IOException::class)
    fun decrypt(key: String, value: String): String?
}
