// Stands in for Google Play Billing's Purchase (not served): a purchase's original JSON as the store gave it.
package com.android.billingclient.api;

public class Purchase {
    private final String originalJson;

    public Purchase(String originalJson) {
        this.originalJson = originalJson;
    }

    public String getOriginalJson() {
        return originalJson;
    }
}
