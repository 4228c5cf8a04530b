// Stand-in for Google Play Billing (com.android.billingclient.api, billing 4.0.0): the client.
// It answers unpaid: it connects, owns no purchases, offers the products asked for with prices
// made from their ids, and every purchase flow ends unbought (USER_CANCELED).
// Only test code (same package) may fill ownedPurchases or set flowResponseCode.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {

    public @interface SkuType {
        String INAPP = "inapp";
    }

    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int ERROR = 6;
    }

    //WHAT THE STORE HOLDS FOR THIS DEVICE, AND HOW THE NEXT PURCHASE FLOW ENDS
    static final List<Purchase> ownedPurchases = new ArrayList<>();
    static int flowResponseCode = BillingResponseCode.USER_CANCELED;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;
    private boolean ready;

    BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * No check is made here; the library's build() throws when no listener was set or pending
         * purchases were not enabled.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        handler.post(() -> stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK)));
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!ready)
            return new Purchase.PurchasesResult(new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED), null);
        return new Purchase.PurchasesResult(new BillingResult(BillingResponseCode.OK), new ArrayList<>(ownedPurchases));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.getSkusList())
            details.add(new SkuDetails(sku, (sku.length() % 10) + ".99 €"));
        // The answer is OK even before startConnection; the library answers SERVICE_DISCONNECTED
        // then.
        handler.post(() -> responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), details));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        int code = flowResponseCode;
        List<Purchase> bought = null;
        if (code == BillingResponseCode.OK) {
            Purchase purchase = new Purchase(params.skuDetails.getSku(), "token" + ownedPurchases.size(), false);
            ownedPurchases.add(purchase);
            bought = Collections.singletonList(purchase);
        }
        List<Purchase> result = bought;
        handler.post(() -> listener.onPurchasesUpdated(new BillingResult(code), result));
        // Returns OK whether or not the client is ready; the library returns SERVICE_DISCONNECTED
        // when it is not.
        return new BillingResult(BillingResponseCode.OK);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        for (Purchase purchase : ownedPurchases)
            if (purchase.getPurchaseToken().equals(params.getPurchaseToken()))
                purchase.acknowledged = true;
        handler.post(() -> responseListener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK)));
    }
}
