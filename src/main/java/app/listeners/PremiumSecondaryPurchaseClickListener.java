/*
 * Starts the Play Billing purchase flow for the upgrade product when its button is clicked. The
 * activity's billingClient and upgradeSkuDetails must already be set up. Without a network
 * connection, or while the client is not ready, the click only shows a toast.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.landevo.loonar.activities.PremiumActivity;

import com.android.billingclient.api.BillingFlowParams;

import app.util.TimeFormatUtils;

public final class PremiumSecondaryPurchaseClickListener implements View.OnClickListener {
    public final PremiumActivity activity;

    public PremiumSecondaryPurchaseClickListener(PremiumActivity premiumActivity) {
        this.activity = premiumActivity;
    }

    @Override
    public final void onClick(View view) {
        PremiumActivity premiumActivity = this.activity;
        // The toast and early return cover both checks. Because of short-circuiting,
        // billingClient.isReady() is only called when the device is online.
        if (!TimeFormatUtils.isNetworkAvailable(premiumActivity) || !premiumActivity.billingClient.isReady()) {
            Toast.makeText(premiumActivity, "No internet connection :(", Toast.LENGTH_SHORT).show();
            return;
        }
        BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
        // upgradeSkuDetails selects the product bought here. Otherwise this is identical to the
        // premium purchase listener.
        builder.setSkuDetails(premiumActivity.upgradeSkuDetails);
        premiumActivity.billingClient.launchBillingFlow(premiumActivity, builder.build());
    }
}
