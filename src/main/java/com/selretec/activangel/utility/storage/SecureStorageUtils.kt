/*
 * Encrypts and decrypts strings with one Conceal crypto instance, built once per singleton from a
 * key chain stored in shared preferences. Encrypted output is Base64 text, and decryption expects
 * that same Base64 form back with the same key string.
 */
package com.selretec.activangel.utility.storage

import android.content.Context
import android.util.Base64

import com.selretec.activangel.di.qualifiers.ApplicationContext
import com.facebook.android.crypto.keychain.AndroidConceal
import com.facebook.android.crypto.keychain.SharedPrefsBackedKeyChain
import com.facebook.crypto.Crypto
import com.facebook.crypto.CryptoConfig
import com.facebook.crypto.Entity
import com.facebook.crypto.exception.CryptoInitializationException
import com.facebook.crypto.exception.KeyChainException

import java.io.IOException

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SecureStorageUtils @Inject constructor(
    @ApplicationContext private val context: Context
) : ISecureStorageUtils {

    private val crypto: Crypto

    init {
        // The key chain generates its keys with the 256-bit configuration and stores them in
        // shared preferences.
        val keyChain = SharedPrefsBackedKeyChain(context, CryptoConfig.KEY_256)
        this.crypto = AndroidConceal.get().createDefaultCrypto(keyChain)
    }

    @Throws(CryptoInitializationException::class, KeyChainException::class, IOException::class)
    override fun encrypt(key: String, value: String): String? {
        // Returns null instead of throwing when native crypto is unavailable on the device.
        return if (crypto.isAvailable) Base64.encodeToString(crypto.encrypt(value.toByteArray(), Entity.create(key)), Base64.DEFAULT) else null
    }

    @Throws(CryptoInitializationException::class, KeyChainException::class, IOException::class)
    override fun decrypt(key: String, value: String): String? {
        // Decoding assumes Base64.DEFAULT, as produced by encrypt, and the entity key must equal
        // the one used to encrypt.
        return if (crypto.isAvailable) String(crypto.decrypt(Base64.decode(value, Base64.DEFAULT), Entity.create(key))) else null
    }
}
