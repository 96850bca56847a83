package com.dravafen.xuanfeng.entity;

/**
 * EventBus event asking the main screen to switch to the tab at position.
 */
public class MainBean {

    private final int position;

    public MainBean(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
