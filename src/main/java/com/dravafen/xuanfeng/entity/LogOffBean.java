/*
 * Holds the account-removal settings. It has an int switch and three text fields whose getters and
 * setters all turn null into "".
 */
package com.dravafen.xuanfeng.entity;

import com.google.gson.annotations.SerializedName;
import com.dravafen.xuanfeng.base.SerializableBase;

public class LogOffBean extends SerializableBase {

    /**
     * "switch" is a Java keyword, so the field is named switchX and the annotation binds it to
     * that JSON key.
     */
    @SerializedName("switch")
    private int switchX;

    /**
     * With no annotation, step1, step2 and policy take JSON keys spelled the same as the field
     * names.
     */
    private String step1;//步骤1

    private String step2;//步骤2

    private String policy;//隐私政策

    public String getPolicy() {
        return policy == null ? "" : policy;
    }

    public void setPolicy(String policy) {
        this.policy = policy == null ? "" : policy;
    }

    public String getStep1() {
        return step1 == null ? "" : step1;
    }

    public void setStep1(String step1) {
        this.step1 = step1 == null ? "" : step1;
    }

    public String getStep2() {
        return step2 == null ? "" : step2;
    }

    public void setStep2(String step2) {
        this.step2 = step2 == null ? "" : step2;
    }

    public int getSwitchX() {
        return switchX;
    }

    public void setSwitchX(int switchX) {
        this.switchX = switchX;
    }
}
