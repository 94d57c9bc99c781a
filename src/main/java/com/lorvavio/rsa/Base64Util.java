package com.lorvavio.rsa;

import android.util.Base64;

class Base64Util {

    static byte[] decode(String data) {
        return Base64.decode(data, Base64.NO_WRAP);
    }

    static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
