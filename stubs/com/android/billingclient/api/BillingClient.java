// Stands in for Google Play Billing's BillingClient (not served): there is no Play Store here, so the
// connection never comes up and every purchase flow ends as cancelled by the user (unpaid).
package com.android.billingclient.api;

import android.app.Activity;

import java.util.Collections;
import java.util.List;

public class BillingClient {
    public static final int OK = 0, USER_CANCELED = 1, SERVICE_UNAVAILABLE = 2;

    public interface Listener {
        void onPurchasesUpdated(int responseCode, List<Purchase> purchases);
    }

    private final Listener listener;

    public BillingClient(Listener listener) {
        this.listener = listener;
    }

    /** Reports whether the store could be reached: never here. */
    public int startConnection() {
        return SERVICE_UNAVAILABLE;
    }

    /** Starts the store's purchase screen for sku; here the user never pays. */
    public int launchBillingFlow(Activity activity, String sku) {
        listener.onPurchasesUpdated(USER_CANCELED, Collections.<Purchase>emptyList());
        return USER_CANCELED;
    }
}
