/*
 * Holds only a public no-argument constructor and declares no constants.
 */
package com.dravafen.xuanfeng.utils.time;

public class TimeConstants {
    public TimeConstants() {
    }
}
