/*
 * Encrypts and decrypts strings with the fixed cipher settings above, turning any failure into a
 * logged error and a null result instead of an exception. Both directions derive the key through
 * keySpec, so they only agree when given the same key string.
 */
package com.obvono.www.util;

import android.util.Log;

import org.apache.commons.codec.binary.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/ECB/PKCS5Padding with a 16-byte key taken from the UTF-8 bytes of the key string (cut to 16
 * or padded with zero bytes). Ciphertext travels as standard Base64 without line breaks.
 */
public class AESUtil {
    private static final String TAG = "AESUtil";
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    public static String Encrypt(String content, String key) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, keySpec(key));
            byte[] encrypted = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeBase64String(encrypted);
        } catch (Exception e) {
            Log.e(TAG, "Encrypt failed", e);
            return null;
        }
    }

    public static String Decrypt(String content, String key) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, keySpec(key));
            byte[] decrypted = cipher.doFinal(Base64.decodeBase64(content));
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception e) {
            Log.e(TAG, "Decrypt failed", e);
            return null;
        }
    }

    private static SecretKeySpec keySpec(String key) {
        // Arrays.copyOf cuts longer keys at byte 16 and pads shorter ones with zero bytes, so a
        // 20-byte key acts like its first 16 bytes. A null key throws, which Encrypt and Decrypt
        // turn into null.
        byte[] bytes = Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16);
        return new SecretKeySpec(bytes, "AES");
    }
}
