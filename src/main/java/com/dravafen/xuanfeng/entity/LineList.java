/*
 * Holds two lists of SpeedLineNew, one per group key, and the getters never return null.
 */
package com.dravafen.xuanfeng.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LineList implements Serializable {

    private List<SpeedLineNew> yingyin;
    private List<SpeedLineNew> youxi;

    /**
     * A null list is replaced by a new empty ArrayList that is not stored. Adding to the returned
     * list then leaves the bean unchanged.
     */
    public List<SpeedLineNew> getYingyin() {
        return yingyin == null ? new ArrayList<>() : yingyin;
    }

    public void setYingyin(List<SpeedLineNew> yingyin) {
        this.yingyin = yingyin;
    }

    public List<SpeedLineNew> getYouxi() {
        return youxi == null ? new ArrayList<>() : youxi;
    }

    public void setYouxi(List<SpeedLineNew> youxi) {
        this.youxi = youxi;
    }
}
