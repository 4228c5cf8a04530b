// Stand-in for Google Play Billing (com.android.billingclient.api, billing 4.0.0): a call's result code.
package com.android.billingclient.api;

public final class BillingResult {
    private final int responseCode;

    BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
