/*
 * Encrypts text with AES in CBC mode with PKCS5 padding, using a key and IV built from constant
 * strings. It returns the ciphertext as Base64 with no line breaks. Because the key and IV never
 * change, the same plaintext yields the same output on every call.
 */
package com.zenrito.pega37777.manager;

import android.util.Base64;

import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EncryptManager {
    /**
     * Returns null when any step fails, including when encryptAES has already returned null.
     */
    public String getEncryptString(String plainText) {
        String encrypted = null;
        try {
            byte[] encryptedBytes = encryptAES("YOUR_AES_IV_16BY".getBytes("UTF-8"),
                    "YOUR_AES_KEY_16B".getBytes("UTF-8"),
                    plainText.getBytes("UTF-8"));

            encrypted = Base64.encodeToString(encryptedBytes,
                    Base64.NO_WRAP);
        } catch (Exception e) {

        }

        return encrypted;
    }



    private static byte[] encryptAES(byte[] iv,
                                     byte[] keyBytes, byte[] textBytes ) {

        try {
            AlgorithmParameterSpec ivSpec = new IvParameterSpec(iv);

            // The key's byte length selects the AES variant: 16, 24 or 32 bytes. The IV must be 16
            // bytes, the AES block size, or init throws and null is returned.
            SecretKeySpec newKey = new SecretKeySpec(keyBytes, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, newKey, ivSpec);
            return  cipher.doFinal(textBytes);
        } catch (Exception e) {
            return null;
        }
    }

}
