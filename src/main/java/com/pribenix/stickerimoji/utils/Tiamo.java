/*
 * Stateless static helper; because decrypt only encodes as UTF-8, decoding its result with UTF-8
 * gives back the exact input string.
 */
package com.pribenix.stickerimoji.utils;

import java.nio.charset.StandardCharsets;

/**
 * Decodes nothing: decrypt returns the bytes of the text it is given, unchanged. The hex constants
 * that the screens hand to it stay as they stand, and they are the endpoint paths themselves.
 */
public class Tiamo {

    public static byte[] decrypt(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }
}
