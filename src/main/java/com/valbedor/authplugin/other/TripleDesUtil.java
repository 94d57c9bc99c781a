/*
 * Encrypts and decrypts byte arrays with Triple DES in ECB mode with PKCS5 padding, and builds the
 * key again on every call. ECB uses no IV, so equal 8-byte plaintext blocks give equal ciphertext
 * blocks, and the same key and data always give the same output.
 */
package com.valbedor.authplugin.other;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

public class TripleDesUtil {

    private static Key createDesKey(byte[] arrBTmp) throws InvalidKeyException, NoSuchAlgorithmException,
            InvalidKeySpecException {
        Key key;
        // DESedeKeySpec reads the first 24 bytes of the array. A shorter key throws
        // InvalidKeyException, and any extra bytes are ignored.
        final DESedeKeySpec keySpec = new DESedeKeySpec(arrBTmp);
        final SecretKeyFactory keyfactory = SecretKeyFactory.getInstance("DESede");
        key = keyfactory.generateSecret(keySpec);
        return key;
    }

    public static byte[] decrypt(byte[] encryptedData, byte[] key) throws InvalidKeyException, NoSuchAlgorithmException,
            InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Key deskey;
        deskey = createDesKey(key);
        final Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, deskey);
        // Input must be a multiple of 8 bytes. A wrong key or damaged data usually fails the
        // padding check with BadPaddingException.
        return cipher.doFinal(encryptedData);
    }

    public static byte[] encrypt(byte[] encryptData, byte[] key) throws InvalidKeyException, NoSuchAlgorithmException,
            InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Key deskey;
        deskey = createDesKey(key);
        final Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, deskey);
        // Padding always adds 1 to 8 bytes: a 10-byte input becomes 16 bytes, and a 16-byte input
        // becomes 24.
        byte[] endata = cipher.doFinal(encryptData);
        return endata;
    }
}
