// Stands in for the Alipay SDK's PayTask (not served): no Alipay here, so every payment answers unpaid
// (user cancelled) and no H5 page is taken over. Only a test may install a payer that pays.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    /** Test hook: pays an order string (and tells the shop's server) and says whether it did. */
    public interface TestPayer {
        boolean pay(String orderInfo);
    }

    private static TestPayer testPayer;

    public PayTask(Activity activity) {
    }

    /** Only test code calls this; null restores the unpaid answer. */
    public static void setTestPayer(TestPayer payer) {
        testPayer = payer;
    }

    /** The "cancelled by user" result: nothing is paid, unless a test's payer paid it ("9000"). */
    public String pay(String orderInfo, boolean showLoading) {
        TestPayer payer = testPayer;
        return payer != null && payer.pay(orderInfo) ? "resultStatus={9000};memo={};result={}"
                : "resultStatus={6001};memo={};result={}";
    }

    /** Returns false: the URL stays with the caller's WebView, the callback never runs. */
    public boolean payInterceptorWithUrl(String url, boolean showLoading, H5PayCallback callback) {
        return false;
    }
}
