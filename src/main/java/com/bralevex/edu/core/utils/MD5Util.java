/*
 * Hashes the UTF-8 bytes of the text with MD5 and writes each byte as two lowercase hex digits,
 * giving 32 characters, which are uppercased only on request.
 */
package com.bralevex.edu.core.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as hex text (passwords are sent hashed).
 */
public class MD5Util {

    public static String md5(String text, boolean upperCase) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                // b & 0xff stops negative bytes from sign-extending, so -1 prints as "ff".
                sb.append(String.format("%02x", b & 0xff));
            }
            return upperCase ? sb.toString().toUpperCase() : sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
