package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.landevo.loonar.activities.PremiumActivity;

import d.a.a.a.f_2;
import utils.AppUtils;

/**
 * Starts the purchase flow for upgradeSkuDetails.
 */
public final class PremiumSecondaryPurchaseClickListener implements View.OnClickListener {
    public final PremiumActivity activity;

    public PremiumSecondaryPurchaseClickListener(PremiumActivity premiumActivity) {
        this.activity = premiumActivity;
    }

    @Override
    public final void onClick(View view) {
        PremiumActivity premiumActivity = this.activity;
        // The toast and early return cover both checks. Because of short-circuiting,
        // billingClient.a() is only called when the device is online.
        if (!AppUtils.isOnline(premiumActivity) || !premiumActivity.billingClient.a()) {
            Toast.makeText(premiumActivity, "No internet connection :(", Toast.LENGTH_SHORT).show();
            return;
        }
        f_2.a builder = new f_2.a();
        builder.b(premiumActivity.upgradeSkuDetails);
        premiumActivity.billingClient.b(premiumActivity, builder.a());
    }
}
