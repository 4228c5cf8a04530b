// Stand-in for Google Play Billing (com.android.billingclient.api, billing 4.0.0): the answer of a product query.
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
