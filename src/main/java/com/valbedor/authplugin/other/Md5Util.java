/*
 * Returns the 16-byte MD5 digest of a string's UTF-8 bytes. Returns null when any exception
 * occurs, including for a null argument.
 */
package com.valbedor.authplugin.other;

import java.security.MessageDigest;

public class Md5Util {

    public static byte[] md5(String sign) {
        byte[] digest = null;
        try {
            final MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(sign.getBytes("utf-8"));
            digest = md5.digest();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return digest;
    }
}
