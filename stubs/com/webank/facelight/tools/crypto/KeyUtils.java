package com.webank.facelight.tools.crypto;

import java.security.SecureRandom;

/**
 * Stand-in for the face-verify SDK's key helper: a random 16-character key.
 */
public class KeyUtils {

    public static String generateAesKey() {
        byte[] b = new byte[8];
        new SecureRandom().nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b)
            s.append(String.format("%02x", x));
        return s.toString();
    }
}
