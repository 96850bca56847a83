// Stands in for the Alipay SDK's PayTask (not served): no Alipay here, so every payment, in the app or on an
// Alipay H5 cashier page that it takes over, answers unpaid (user cancelled). Only a test may install a payer that pays.
package com.alipay.sdk.app;

import android.app.Activity;
import android.net.Uri;

import com.alipay.sdk.util.H5PayResultModel;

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

    /**
     * Takes over Alipay cashier addresses (hosts under alipay.com): pays the address's query as pay does and
     * hands the result code to the callback. Any other URL stays with the caller's WebView.
     */
    public boolean payInterceptorWithUrl(String url, boolean showLoading, H5PayCallback callback) {
        Uri uri = Uri.parse(url);
        if (uri.getHost() == null || !uri.getHost().endsWith(".alipay.com")) return false;
        String result = pay(uri.getQuery(), showLoading);
        callback.onPayResult(new H5PayResultModel(result.substring(result.indexOf('{') + 1, result.indexOf('}'))));
        return true;
    }
}
