package com.android.billingclient.api;

import java.util.List;

/** Test code only: what the billing stand-in's store holds and how its next purchase flow ends. */
public final class TestStore {

    /** Back to unpaid: no purchases, and a purchase flow ends unbought. */
    public static void reset() {
        BillingClient.ownedPurchases.clear();
        BillingClient.flowResponseCode = BillingClient.BillingResponseCode.USER_CANCELED;
    }

    /** The device owns this product, acknowledged. */
    public static void own(String sku) {
        BillingClient.ownedPurchases.add(new Purchase(sku, "owned" + sku, true));
    }

    /** The next purchase flow ends with this answer; OK buys the product (unacknowledged). */
    public static void answerFlowWith(int responseCode) {
        BillingClient.flowResponseCode = responseCode;
    }

    public static List<Purchase> owned() {
        return BillingClient.ownedPurchases;
    }
}
