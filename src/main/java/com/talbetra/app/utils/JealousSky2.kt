/*
 * A shared instance turns a password and salt into an AES cipher, using PBKDF2 with HMAC-SHA1 and
 * 1000 iterations. `initialize` must run before `getCipher`, or the lateinit field throws.
 */
package com.talbetra.app.utils

import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

class JealousSky2 private constructor() {
    private lateinit var keyMaterial: ByteArray

    fun initialize(password: String, salt: String) {
        val spec = PBEKeySpec(password.toCharArray(), salt.toByteArray(Charsets.UTF_8), 1000, 384)
        keyMaterial = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).encoded
    }

    fun getCipher(mode: Int): Cipher = Cipher.getInstance("AES/CBC/PKCS5Padding").apply {
        // Splits the 48 derived bytes (384 bits): bytes 0–31 form the AES key and bytes 32–47 the
        // CBC IV.
        init(mode, SecretKeySpec(keyMaterial, 0, 32, "AES"), IvParameterSpec(keyMaterial, 32, 16))
    }

    companion object {
        private val instance = JealousSky2()

        fun getInstance() = instance
    }
}
