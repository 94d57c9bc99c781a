package com.valbedor.authplugin.other;

import com.valbedor.authplugin.common.AuthUtils;

/**
 * Encrypts a PIN as an ANSI X9.8 PIN block (PIN field XOR the card number's 12 digits before the
 * check digit) under pinKey, 3DES; the result is hex.
 */
public class PinCipher {

    public static String encrypt(String pin, String cardNo, String pinKey) throws Exception {
        String pinField = ("0" + pin.length() + pin + "FFFFFFFFFFFFFFFF").substring(0, 16);
        String panField = "0000" + cardNo.substring(cardNo.length() - 13, cardNo.length() - 1);
        byte[] block = new byte[8];
        for (int i = 0; i < 8; i++) {
            block[i] = (byte) (Integer.parseInt(pinField.substring(2 * i, 2 * i + 2), 16)
                    ^ Integer.parseInt(panField.substring(2 * i, 2 * i + 2), 16));
        }
        return AuthUtils.toHex(TripleDesUtil.encrypt(block, pinKey.getBytes("UTF-8")));
    }
}
