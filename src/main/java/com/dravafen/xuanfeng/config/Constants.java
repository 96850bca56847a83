package com.dravafen.xuanfeng.config;

import java.util.UUID;

/**
 * App-wide constants.
 */
public class Constants {

    /** One 32-character tag per app run; the real-name flow uses it as its order number. */
    public static final String UNIQUE_TAG = UUID.randomUUID().toString().replace("-", "");
}
