/*
 * Callback for a purchase acknowledgement. It prints one line to standard output and ignores the
 * BillingResult's contents.
 */
package app.listeners;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

public final class PurchaseAcknowledgedListener implements AcknowledgePurchaseResponseListener {
    /**
     * The listener keeps no state, so one shared instance serves every acknowledgement call.
     */
    public static final PurchaseAcknowledgedListener INSTANCE = new PurchaseAcknowledgedListener();

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        StringBuilder sb = new StringBuilder();
        sb.append("Purchase acknowledged");
        sb.append("");
        System.out.println(sb.toString());
    }
}
