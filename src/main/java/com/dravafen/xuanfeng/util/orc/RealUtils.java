package com.dravafen.xuanfeng.util.orc;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Signing of the face-verify requests: the values and the ticket, sorted and joined, as an
 * upper-case SHA-1 hex string.
 */
public class RealUtils {

    public static String sign(List<String> values, String ticket) {
        List<String> all = new ArrayList<>(values);
        all.add(ticket);
        Collections.sort(all);
        StringBuilder joined = new StringBuilder();
        for (String v : all)
            joined.append(v);
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(joined.toString().getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest)
                hex.append(String.format("%02X", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
