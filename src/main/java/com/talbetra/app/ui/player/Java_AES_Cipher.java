/*
 * Decrypts Base64 text whose first 16 bytes are the CBC IV and whose remaining bytes are AES
 * ciphertext. The key string is hashed with SHA-256, giving a 32-byte AES-256 key, and doFinal
 * strips the PKCS5 padding. Input that decodes to fewer than 16 bytes throws.
 */
package com.talbetra.app.ui.player;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class Java_AES_Cipher {
  private Java_AES_Cipher() {
  }

  public static byte[] decrypt(String key, String text) throws Exception {
    byte[] data = Base64.decode(text, Base64.DEFAULT);
    byte[] hash = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
    Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
    cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(hash, "AES"), new IvParameterSpec(data, 0, 16));
    return cipher.doFinal(data, 16, data.length - 16);
  }
}
