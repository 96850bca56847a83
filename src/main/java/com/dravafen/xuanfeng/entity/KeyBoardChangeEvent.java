package com.dravafen.xuanfeng.entity;

/** EventBus event: the soft keyboard's height changed (0 when hidden). */
public class KeyBoardChangeEvent {
    private final int height;

    public KeyBoardChangeEvent(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }
}
