package com.tencent.youtu.liveness;

/**
 * Stand-in for the YouTu liveness native library's licence check. The licence stays in force: no
 * licence can be validated here, so every key is refused (any non-zero result is a refusal).
 */
public class YTCommonInterface {

    public static int a(String licence, String extra) {
        return -1;
    }
}
