/*
 * Turns text into Base64 AES ciphertext and back; decrypt is used to recover the default server
 * URL. Both methods take the raw bytes of the seed as the key, so the seed must be 16, 24 or 32
 * bytes long in the platform charset. Both use ECB mode with PKCS5 padding.
 */
package com.velsarix.musicplayer.mp3player.mediastore;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesCrypto {
    public static String encrypt(String cleartext, String seed) {
        byte[] rawKey = null;
        try {
            SecretKeySpec skeySpec = new SecretKeySpec(seed.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // Mode 1 is Cipher.ENCRYPT_MODE and mode 2 in decrypt is DECRYPT_MODE. Base64 flag 2
            // is NO_WRAP, so the output has no line breaks, matching what decrypt expects.
            cipher.init(1, skeySpec);
            rawKey = cipher.doFinal(cleartext.getBytes());
        } catch (Exception e) {
            System.out.println(e.toString());
        }
        return new String(Base64.encodeToString(rawKey, 2));
    }

    public static String decrypt(String encrypted, String seed) {
        byte[] rawKey = null;
        try {
            SecretKeySpec skeySpec = new SecretKeySpec(seed.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(2, skeySpec);
            rawKey = cipher.doFinal(Base64.decode(encrypted, 2));
        } catch (Exception e) {
            System.out.println(e.toString());
        }
        // If key setup or decryption failed, the exception was only printed and rawKey is still
        // null. new String(null) then throws here, so decrypt returns an empty string instead.
        try {
            return new String(rawKey);
        } catch (Exception e) {
            return "";
        }
    }
}
