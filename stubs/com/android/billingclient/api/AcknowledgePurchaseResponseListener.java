// Stand-in for Google Play Billing (com.android.billingclient.api, billing 4.0.0): the answer of an acknowledgement.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
