/*
 * Maps the invite JSON object's three keys onto plain String fields. It has no base class, and its
 * getters return null for missing keys.
 */
package com.dravafen.xuanfeng.entity;

import com.google.gson.annotations.SerializedName;

public class InviteCode {

    @SerializedName("invite_code")
    private String inviteCode;

    @SerializedName("invite_person")
    private String invitePerson;

    /**
     * The key holds text rather than a boolean, and the getter passes it through raw, so a missing
     * key yields null.
     */
    @SerializedName("is_fill_code")
    private String isFillCode;//是否填写邀请码

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getInvitePerson() {
        return invitePerson;
    }

    public void setInvitePerson(String invitePerson) {
        this.invitePerson = invitePerson;
    }

    public String getIsFillCode() {
        return isFillCode;
    }

    public void setIsFillCode(String isFillCode) {
        this.isFillCode = isFillCode;
    }
}
