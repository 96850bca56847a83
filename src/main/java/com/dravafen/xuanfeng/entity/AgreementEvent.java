/*
 * Carries a single boolean outcome, set through the constructor or setOk and read with isOk.
 */
package com.dravafen.xuanfeng.entity;

public class AgreementEvent {

    private boolean isOk;

    public AgreementEvent(boolean isOk){
        this.isOk = isOk;
    }


    public boolean isOk() {
        return isOk;
    }

    public void setOk(boolean ok) {
        isOk = ok;
    }
}
