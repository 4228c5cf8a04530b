/*
 * Exercises the purchase screen against a test billing store: the prices shown, the buttons for
 * each tier, purchases that succeed, are cancelled, fail or lack a network, and the rate dialog
 * shown on opening. The tier lives in the "showSmallEvents" preference: 0 before buying, 1 after
 * the basic pack and 2 after the upgrade. TestStore sets how the purchase flow answers and records
 * the purchases it owns. Each purchase click is followed by idle so the billing callbacks run
 * before anything is checked.
 */
package com.landevo.loonar.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.TestStore;
import com.landevo.loonar.R;

import hotchemi.android.rate.AppRate;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

public class PremiumActivityTest extends ScreenTestBase {

    /**
     * Runs the looper once after opening, so the product details have arrived before prices or
     * buttons are read.
     */
    private PremiumActivity openStore() {
        PremiumActivity store = open(PremiumActivity.class);
        idle();
        return store;
    }

    private void assertToast(int text) {
        assertEquals(app.getString(text), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showsThePricesAndStaysUnpaidWhenThePurchaseIsCancelled() {
        // With no answer set, the flow ends cancelled: a toast appears, the tier stays 0 and
        // nothing is owned.
        PremiumActivity store = openStore();

        assertEquals("loonarbasicpackage", store.basicSkuDetails.getSku());
        assertEquals(store.basicSkuDetails.getPrice(), store.basicPriceText.getText().toString());
        assertEquals(store.premiumSkuDetails.getPrice(), store.premiumPriceText.getText().toString());
        assertEquals(store.upgradeSkuDetails.getPrice(), store.upgradePriceText.getText().toString());
        assertEquals(View.VISIBLE, store.basicButton.getVisibility());
        assertEquals(View.GONE, store.upgradeButton.getVisibility());

        store.premiumButton.performClick();
        idle();

        assertToast(R.string.purchase_cancelled);
        assertEquals(0, prefs.getInt("showSmallEvents", 0));
        assertTrue(TestStore.owned().isEmpty());
    }

    @Test
    public void boughtBasicGivesOneAndTheUpgradeGivesTwo() {
        // An OK answer lets the basic purchase complete. The purchase is acknowledged and the tier
        // becomes 1, which swaps the basic button for the upgrade.
        TestStore.answerFlowWith(BillingResponseCode.OK);
        PremiumActivity store = openStore();

        store.basicButton.performClick();
        idle();

        assertEquals(1, prefs.getInt("showSmallEvents", 0));
        assertToast(R.string.thankyou_for_purchase_basic);
        assertTrue(TestStore.owned().get(0).isAcknowledged());
        assertEquals(View.GONE, store.basicButton.getVisibility());
        assertEquals(View.VISIBLE, store.upgradeButton.getVisibility());

        // The upgrade is the second owned purchase. It raises the tier to 2 and hides every
        // package behind the all-unlocked text.
        store.upgradeButton.performClick();
        idle();

        assertEquals(2, prefs.getInt("showSmallEvents", 0));
        assertToast(R.string.thankyou_for_purchase_premium);
        assertTrue(TestStore.owned().get(1).isAcknowledged());
        assertEquals(View.GONE, store.packagesLayout.getVisibility());
        assertEquals(View.VISIBLE, store.allUnlockedText.getVisibility());
    }

    @Test
    public void aFailedPurchaseOrNoConnectionChangesNothing() {
        // An error answer shows the generic failure toast. The second try, with the active network
        // set to null, shows the literal no-connection text, and neither try changes the tier or
        // what is owned.
        TestStore.answerFlowWith(BillingResponseCode.ERROR);
        PremiumActivity store = openStore();

        store.premiumButton.performClick();
        idle();
        assertToast(R.string.something_went_wrong);

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        store.basicButton.performClick();
        idle();
        assertEquals("No internet connection :(", ShadowToast.getTextOfLatestToast());

        assertEquals(0, prefs.getInt("showSmallEvents", 0));
        assertTrue(TestStore.owned().isEmpty());
    }

    @Test
    public void theOfferFollowsTheTier() {
        // Tier 1 offers only the upgrade and says the basic pack is bought; tier 2 hides the
        // packages.
        prefs.edit().putInt("showSmallEvents", 1).commit();
        PremiumActivity basic = openStore();
        assertEquals(View.GONE, basic.basicButton.getVisibility());
        assertEquals(View.GONE, basic.premiumButton.getVisibility());
        assertEquals(View.VISIBLE, basic.upgradeButton.getVisibility());
        assertEquals(View.VISIBLE, basic.alreadyPurchasedText.getVisibility());

        prefs.edit().putInt("showSmallEvents", 2).commit();
        PremiumActivity premium = openStore();
        assertEquals(View.GONE, premium.packagesLayout.getVisibility());
        assertEquals(View.VISIBLE, premium.allUnlockedText.getVisibility());
    }

    @Test
    public void theRateDialogShowsOnOpeningUntilDeclined() throws Exception {
        // the library keeps its first context: start from this test's app
        Field singleton = AppRate.class.getDeclaredField("singleton");
        // Clearing the static field makes the next screen build a fresh instance from this test's
        // app.
        singleton.setAccessible(true);
        singleton.set(null, null);
        openStore();
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(rate.isShowing());
        assertEquals(app.getString(R.string.rate_dialog_message), shadowOf(rate).getMessage().toString());

        // The negative button declines the rating. The second opening then shows no new dialog, so
        // the latest is still the first, while the launch counter in the library's preference file
        // reaches 2.
        rate.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        openStore();

        assertSame(rate, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(2, app.getSharedPreferences("android_rate_pref_file", 0).getInt("android_rate_launch_times", 0));
    }
}
