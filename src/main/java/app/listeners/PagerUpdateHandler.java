/*
 * Receives billing purchase updates through the single shared INSTANCE. The callback reads the
 * static MainActivity.pager into a local and does nothing else with the result or the purchase
 * list.
 */
package app.listeners;

import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.landevo.loonar.activities.MainActivity;

import java.util.List;

public final class PagerUpdateHandler implements PurchasesUpdatedListener {
    public static final PagerUpdateHandler INSTANCE = new PagerUpdateHandler();

    @Override
    public final void onPurchasesUpdated(BillingResult result, List skuDetails) {
        ViewPager pager = MainActivity.pager;
    }
}
