/*
 * encrypt produces cipher bytes and bytesToHex produces lowercase hex text. encrypt is an instance
 * method and bytesToHex is static, so the two run independently.
 */
package com.pribenix.stickerimoji.utils;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encodes the request fields that the server protocol asks for: AES/CBC with the key and IV held
 * here, sent hex-encoded by bytesToHex.
 */
public class SeconGenerate {
    public static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    public static final byte[] KEY = "iMoziStickerKey1".getBytes(StandardCharsets.UTF_8);
    public static final byte[] IV = "iMoziStickerIv01".getBytes(StandardCharsets.UTF_8);
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    public byte[] encrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
        // PKCS5 padding always adds 1 to 16 bytes, so the output is the next multiple of 16 above
        // the input length: 5 bytes become 16, and exactly 16 become 32.
        return cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
    }

    public static String bytesToHex(byte[] bytes) {
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // Masking after the shift removes sign extension, so the byte -1 becomes "ff".
            chars[i * 2] = HEX[(bytes[i] >> 4) & 0xF];
            chars[i * 2 + 1] = HEX[bytes[i] & 0xF];
        }
        return new String(chars);
    }
}
