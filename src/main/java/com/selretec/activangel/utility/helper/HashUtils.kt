/*
 * Hashes a string with SHA-512, SHA-256 or SHA-1 and returns uppercase hex, two characters per
 * byte.
 */
package com.selretec.activangel.utility.helper

import java.security.MessageDigest

object HashUtils {
    fun sha512(input: String): String = hashString("SHA-512", input)

    fun sha256(input: String): String = hashString("SHA-256", input)

    fun sha1(input: String): String = hashString("SHA-1", input)

    private val HEX_CHARS = "0123456789ABCDEF".toCharArray()

    @Suppress("DEPRECATION")
    private fun hashString(type: String, input: String): String {
        val bytes = MessageDigest
                .getInstance(type)
                .digest(input.toByteArray())
        val result = StringBuilder(bytes.size * 2)

        bytes.forEach {
            // Bytes widen with their sign, but both nibbles are masked to 0..15, so byte -1 gives
            // i = -1 and yields "FF".
            val i = it.toInt()
            result.append(HEX_CHARS[i shr 4 and 0x0f])
            result.append(HEX_CHARS[i and 0x0f])
        }

        return result.toString()
    }
}
