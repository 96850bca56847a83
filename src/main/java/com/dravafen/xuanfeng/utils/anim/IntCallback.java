/*
 * Single-method callback taking an int; animateColor sends each animated color through it.
 */
package com.dravafen.xuanfeng.utils.anim;

public interface IntCallback {
    void onValue(int value);
}
