/*
 * Hashes text to a lowercase hex MD5 string; GetSignUtil uses it for request signatures.
 */
package com.jf.commonlibs.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {
    /** The MD5 digest of the UTF-8 text as 32 lowercase hex digits. */
    public static String md5Hex(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                // %02x keeps leading zeros and prints negative bytes as unsigned (for example, 10
                // becomes "0a" and -1 becomes "ff"), so 16 bytes always give 32 characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
