// Stands in for the Alipay SDK's H5PayResultModel (not served): the result code of an H5 payment.
package com.alipay.sdk.util;

public class H5PayResultModel {
    private final String resultCode;

    public H5PayResultModel(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultCode() {
        return resultCode;
    }
}
