/*
 * Derives and checks salted PBKDF2 hashes of PIN strings, passing every byte array in and out as
 * lowercase hex text. A caller first makes a salt with generateSaltHex, hashes the PIN with it and
 * stores both values. Later, verify rehashes a candidate PIN with the stored salt and compares the
 * result with the stored hash. The shared SecureRandom is the only state kept between calls.
 */
package com.brivevia.uav.app.security

import java.security.SecureRandom

import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec

/**
 * PIN hashing for Saved Profile credentials.
 *
 * Algorithm: PBKDF2-HMAC-SHA1 with 1000 iterations, 256-bit derived key.
 */
object PinHasher {
    private const val ITERATIONS = 1000
    /**
     * 256 bits is a 32-byte key, so hash always returns 64 hex characters.
     */
    private const val KEY_LENGTH_BITS = 256
    /**
     * 32 bytes become a 64-character salt string.
     */
    private const val SALT_LENGTH_BYTES = 32

    private val secureRandom = SecureRandom()

    /** Generates a new cryptographically random, hex-encoded salt. */
    fun generateSaltHex(): String {
        val salt = ByteArray(SALT_LENGTH_BYTES)
        secureRandom.nextBytes(salt)
        return salt.toHex()
    }

    /**
     * Derives a PBKDF2-HMAC-SHA1 hash for [pin] using [saltHex], returned
     * hex-encoded.
     */
    fun hash(pin: String, saltHex: String): String {
        val password = pin.toCharArray()
        // fromHex accepts upper- or lower-case digits.
        val salt = saltHex.fromHex()
        val spec = PBEKeySpec(password, salt, ITERATIONS, KEY_LENGTH_BITS)
        val factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
        return factory.generateSecret(spec).encoded.toHex()
    }

    /** Returns true if [pin] matches the previously stored [saltHex]/[expectedHashHex] credential. */
    fun verify(pin: String, saltHex: String, expectedHashHex: String): Boolean {
        val computed = hash(pin, saltHex)
        // Constant-time comparison to avoid timing side channels
        return constantTimeEquals(computed, expectedHashHex)
    }

    private fun constantTimeEquals(a: String, b: String): Boolean {
        // A length mismatch returns at once, so only the length, not the content, affects timing.
        if (a.length != b.length) return false
        var diff = 0
        for (i in a.indices) {
            // OR-accumulating the XOR keeps the loop running over every character, whatever the
            // first mismatch; 'a' xor 'b' is 3, leaving diff nonzero.
            diff = diff or (a[i].code xor b[i].code)
        }
        return diff == 0
    }

    private fun ByteArray.toHex(): String {
        val hexChars = "0123456789abcdef"
        val out = StringBuilder(this.size * 2)
        for (b in this) {
            // Masking turns a signed byte such as -1 into 255, so it encodes as "ff" instead of
            // giving a negative index.
            val v = b.toInt() and 0xFF
            out.append(hexChars[v ushr 4])
            out.append(hexChars[v and 0x0F])
        }
        return out.toString()
    }

    private fun String.fromHex(): ByteArray {
        // With an odd-length string, the trailing character is ignored.
        val bytes = ByteArray(this.length / 2)
        for (i in bytes.indices) {
            val high = hexDigit(this[i * 2])
            val low = hexDigit(this[i * 2 + 1])
            bytes[i] = ((high shl 4) or low).toByte()
        }
        return bytes
    }

    /**
     * Any other character throws, so hash and verify throw on a malformed salt instead of
     * returning false.
     */
    private fun hexDigit(c: Char): Int = when (c) {
        in '0'..'9' -> c - '0'
        in 'a'..'f' -> c - 'a' + 10
        in 'A'..'F' -> c - 'A' + 10
        else -> throw IllegalArgumentException("Invalid hex char: $c")
    }
}
