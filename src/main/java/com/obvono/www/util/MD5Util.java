package com.obvono.www.util;

import java.security.MessageDigest;

/**
 * MD5 digests as lowercase hex.
 */
public class MD5Util {

    /**
     * 32-character lowercase hex MD5 of text encoded with charset.
     */
    public static String code32(String text, String charset) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(charset));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
