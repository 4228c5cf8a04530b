package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.landevo.loonar.activities.PremiumActivity;

/**
 * Starts the purchase flow for basicSkuDetails only when both checks pass; otherwise it shows a
 * short toast and makes no purchase call.
 */
public final class PremiumPurchaseClickListener2 implements View.OnClickListener {
    private final PremiumActivity activity;

    public PremiumPurchaseClickListener2(PremiumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        PremiumActivity activity = this.activity;
        if (d.e.a.c.a.H(activity) && activity.billingClient.a()) {
            d.a.a.a.f_2.a flowParams = new d.a.a.a.f_2.a();
            flowParams.b(activity.basicSkuDetails);
            d.a.a.a.f_2 billingFlowParams = flowParams.a();
            activity.billingClient.b(activity, billingFlowParams);
        } else {
            Toast.makeText(activity, "No internet connection :(", Toast.LENGTH_SHORT).show();
        }
    }
}
