package com.dravafen.xuanfeng.billing;

import android.support.annotation.NonNull;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

/**
 * Client callback for billing events. All methods are no-ops by default.
 */

public class BillingListener {

    /**
     * sku
     */
    public String productId = null;

    /**
     * Called when the billing service connection drops; no-op by default.
     */
    public void onServiceDisconnected() {
    }

    /**
     * @param message message for the user.
     * @param newPurchases  true when call is coming from purchase flow
     */
    public void onPurchaseWarning(@NonNull String message, boolean newPurchases) {
    }

    /**
     * @param newPurchases   true when call is coming from purchase flow
     */
    public void onPurchaseFailed(@NonNull final BillingData.PurchaseResult purchaseResult, int code, boolean newPurchases) {
    }

    /**
     * @return true if the purchase should be verified, false if you would like to stop verification.
     */
    public boolean shouldVerify(@NonNull Purchase purchase, boolean newPurchases) {

        return true;
    }


    public void onPurchasesUpdated(@NonNull final BillingData.PurchaseResult purchaseResult, boolean newPurchases) {


    }

    /**
     * @param productId     productId
     * @param skuDetails    skuDetails
     * @param newPurchases  newPurchases
     */
    public void onSkuDetailsLoaded(@NonNull String productId, @NonNull List<SkuDetails> skuDetails,
                                   boolean newPurchases) {
    }

    /**
     * Default false reports the purchase as not handled by this listener.
     */
    public boolean handlePurchase(@NonNull String productId, @NonNull Purchase purchase, boolean newPurchases) {
        return false;
    }

    /**
     * @param newPurchases newPurchases
     */
    public void onRestoreFinished(boolean newPurchases) {
    }

    /**
     * @param isConnected true when Billing Service is connected
     */
    public void onConnectionChanged(boolean isConnected) {
    }


}
