/*
 * Keeps one process-wide instance whose static settings (auto-connect, logging, sku ids) are read
 * when its methods run. setListener stores the listener and makes a new client, connecting at once
 * when autoConnect is on, and connect reports the outcome to the listener. launchPurchase
 * remembers the sku, and the client's onPurchasesUpdated tags its result with that sku. A non-OK
 * code or no purchases goes to onPurchaseFailed. Otherwise each purchase the listener accepts in
 * shouldVerify is handled, and then onPurchasesUpdated and onPurchaseWarning run.
 */
package com.dravafen.xuanfeng.billing;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.blankj.utilcode.util.LogUtils;

import java.util.List;

/**
 * Wraps the Play Billing client: holds the sku ids and one listener, launches a purchase for a sku
 * and hands the store's answer to the listener (failed, or verify/handle each purchase).
 */
public class BillingData implements BillingClient.Listener {
    private static BillingData instance;
    private static boolean autoConnect = true, loggingEnabled;
    /**
     * Read only for the count logged in connect.
     */
    private static String[] inAppSkuIds;

    private BillingClient client;
    private BillingListener listener;
    private String pendingSku;

    /** The sku a purchase flow was started for and the purchases the store returned. */
    public static class PurchaseResult {
        public final String productId;
        public final List<Purchase> purchases;

        PurchaseResult(String productId, List<Purchase> purchases) {
            this.productId = productId;
            this.purchases = purchases;
        }
    }

    public static void setAutoConnect(boolean auto) {
        autoConnect = auto;
    }

    public static void setLoggingEnabled(boolean enabled) {
        loggingEnabled = enabled;
    }

    /** The in-app product ids; subscriptions are not sold. */
    public static void setSkuIds(String[] inApp, String[] subs) {
        inAppSkuIds = inApp;
    }

    public static synchronized BillingData getInstance() {
        if (instance == null) instance = new BillingData();
        return instance;
    }

    /**
     * Calling this again replaces both the listener and the client. connect and launchPurchase
     * need it first, since client and listener start null.
     */
    public BillingData setListener(Activity activity, BillingListener listener) {
        this.listener = listener;
        client = new BillingClient(this);
        if (autoConnect) connect(activity);
        return this;
    }

    public BillingData connect(Activity activity) {
        boolean connected = client.startConnection() == BillingClient.OK;
        log("connected " + connected + ", skus " + (inAppSkuIds == null ? 0 : inAppSkuIds.length));
        listener.onConnectionChanged(connected);
        return this;
    }

    public void launchPurchase(Activity activity, String sku) {
        pendingSku = sku;
        log("launch " + sku);
        client.launchBillingFlow(activity, sku);
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        // pendingSku is the last sku launched, so an update that arrives before any launchPurchase
        // carries null.
        PurchaseResult result = new PurchaseResult(pendingSku, purchases);
        log("purchases updated " + responseCode);
        if (responseCode != BillingClient.OK || purchases == null || purchases.isEmpty()) {
            listener.onPurchaseFailed(result, responseCode, true);
            return;
        }
        for (Purchase purchase : purchases) {
            if (listener.shouldVerify(purchase, true)) listener.handlePurchase(pendingSku, purchase, true);
        }
        listener.onPurchasesUpdated(result, true);
        listener.onPurchaseWarning(pendingSku, true);
    }

    private static void log(String msg) {
        if (loggingEnabled) LogUtils.d("billing", msg);
    }
}
