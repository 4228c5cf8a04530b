// Stand-in for Google Play Billing (com.android.billingclient.api, billing 4.0.0): the client's connection.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);
    void onBillingServiceDisconnected();
}
