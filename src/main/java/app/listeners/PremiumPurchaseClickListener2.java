/*
 * Starts the billing purchase flow for the activity's basic SKU details when a network is
 * available and the billing client is ready; otherwise it shows a short toast.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.android.billingclient.api.BillingFlowParams;
import com.landevo.loonar.activities.PremiumActivity;

import app.util.TimeFormatUtils;

public final class PremiumPurchaseClickListener2 implements View.OnClickListener {
    private final PremiumActivity activity;

    public PremiumPurchaseClickListener2(PremiumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        PremiumActivity activity = this.activity;
        // Both checks must pass; a ready client without network, or network with a client that is
        // not ready, shows the same no-connection toast.
        if (TimeFormatUtils.isNetworkAvailable(activity) && activity.billingClient.isReady()) {
            BillingFlowParams.Builder flowParams = BillingFlowParams.newBuilder();
            // basicSkuDetails must already be loaded by the activity, since this listener does not
            // fetch it.
            flowParams.setSkuDetails(activity.basicSkuDetails);
            BillingFlowParams billingFlowParams = flowParams.build();
            activity.billingClient.launchBillingFlow(activity, billingFlowParams);
        } else {
            Toast.makeText(activity, "No internet connection :(", Toast.LENGTH_SHORT).show();
        }
    }
}
