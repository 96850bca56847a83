/*
 * Pulls resultStatus out of the raw pay string. parse must run before getResultStatus, which
 * returns null until then or when the key is absent.
 */
package com.dravafen.xuanfeng.billing;

import android.text.TextUtils;

/**
 * Reads the string that the Alipay SDK's PayTask.pay returns, e.g.
 * "resultStatus={9000};memo={};result={...}".
 */
public class AlipayResult {

    private final String raw;
    private String resultStatus;

    public AlipayResult(String raw) {
        this.raw = raw;
    }

    public void parse() {
        if (TextUtils.isEmpty(raw))
            return;
        for (String part : raw.split(";")) {
            String key = "resultStatus=";
            if (part.trim().startsWith(key)) {
                String value = part.trim().substring(key.length());
                // Braces are stripped only when both are present: "resultStatus={9000}" gives
                // "9000", and a bare value is kept as is. A later match overwrites an earlier one.
                resultStatus = value.startsWith("{") && value.endsWith("}")
                        ? value.substring(1, value.length() - 1) : value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
