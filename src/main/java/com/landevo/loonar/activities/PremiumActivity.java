/*
 * Shows the in-app purchase screen for a basic package, a premium package and an upgrade from
 * basic to premium. It lays the screen out from a purchase level stored in MainActivity.prefs
 * under "showSmallEvents": 0 for none, 1 for basic, 2 for premium. onCreate binds the views,
 * adjusts them for the stored level, wires the three buy buttons to listener objects, then builds
 * a BillingClient and connects it. Once connected, PremiumUiUpdater asks for the three products'
 * details and hands the reply to PremiumSkuListener. Purchase results come back to
 * onPurchasesUpdated, which stores the new level, switches the views to match and acknowledges
 * each unacknowledged purchase.
 */
package com.landevo.loonar.activities;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import com.landevo.loonar.R;

import app.listeners.PremiumPurchaseClickListener;
import app.listeners.PremiumPurchaseClickListener2;
import app.listeners.PremiumSecondaryPurchaseClickListener;
import app.listeners.PremiumSkuListener;
import app.listeners.PurchaseAcknowledgedListener;

import hotchemi.android.rate.AppRate;

import java.util.ArrayList;
import java.util.List;

/**
 * The BillingClient is built with this activity as its purchase listener, so purchase updates from
 * its flows report back through onPurchasesUpdated.
 */
public class PremiumActivity extends AppCompatActivity implements PurchasesUpdatedListener
{

    //INITIAL STATE DEFINED
    public static final int INITIAL_STATE = 0;
    //      1 - BASIC
    //      2 - PREMIUM

    //BILLING CLIENT
    public BillingClient billingClient;

    //XML OBJECTS
    public LinearLayout packagesLayout;
    public TextView freeFeaturesTitleText;
    public TextView freeIncludesText;
    public TextView upgradeNoteText;
    public TextView basicPriceText;
    public TextView alreadyPurchasedText;
    public TextView premiumPriceText;
    public TextView upgradePriceText;
    public TextView pleaseNoteText;
    public TextView allUnlockedText;

    public Button basicButton;
    public Button premiumButton;
    public Button upgradeButton;
    public Button haveCodeButton;

    //SharedPreferences
    public SharedPreferences.Editor prefsEditor = MainActivity.prefs.edit();

    //SkuDetails
    public SkuDetails basicSkuDetails;
    /**
     * None of the three SkuDetails fields is assigned in this class; they start null and are
     * public, so only outside code fills them, and readers must allow for null until then.
     */
    public SkuDetails premiumSkuDetails;
    public SkuDetails upgradeSkuDetails;

    /**
     * Field initializers run before this method, and prefsEditor is taken from MainActivity.prefs
     * at that point, so that static must already be set when this activity is created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {

        /*
         * INITIAL METHOD CALLS
         */
        super.onCreate(savedInstanceState);
        // The layout must be inflated before the findViewById lookups below, which would otherwise
        // return null. The rating prompt after it uses zero install days, zero launches and a
        // reminder interval of one, so those thresholds are met from the first visit.
        setContentView(R.layout.activity_premium);

        /*
         * APP RATING DIALOG
         */
        AppRate.with(this)
                .setInstallDays(0)
                .setLaunchTimes(0)
                .setRemindInterval(1)
                .setShowLaterButton(true)
                .monitor();

        //SHOWING THE DIALOG ONLY IF ALL CONDITIONS ARE MET
        AppRate.showRateDialogIfMeetsConditions(this);

        /*
         * GETTING OBJECTS FROM XML
         */
        packagesLayout      = findViewById(R.id.premium_layout_packages);
        freeFeaturesTitleText   = findViewById(R.id.premium_text_free_freatures_include);
        freeIncludesText    = findViewById(R.id.premium_text_free_includes);
        upgradeNoteText     = findViewById(R.id.premium_text_by_upgrading);
        basicPriceText      = findViewById(R.id.premium_text_price_basic);
        alreadyPurchasedText= findViewById(R.id.premium_text_already_purchased);
        premiumPriceText    = findViewById(R.id.premium_text_price_premium);
        upgradePriceText    = findViewById(R.id.premium_text_price_upgrade);
        pleaseNoteText      = findViewById(R.id.premium_text_please_note);
        allUnlockedText     = findViewById(R.id.premium_text_all_unlocked);

        basicButton         = findViewById(R.id.premium_button_basic);
        premiumButton       = findViewById(R.id.premium_button_premium);
        upgradeButton       = findViewById(R.id.premium_button_upgrade);
        haveCodeButton      = findViewById(R.id.premium_button_i_have_a_code);

        /*
         * GRAY BUTTON TEXT ON OLD ANDROID VERSIONS
         * AND HIDING BUTTON FOR PROMO CODES
         */
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
            // Below API 21 (Lollipop) all four buttons get gray text; newer versions keep the
            // layout's color.
            basicButton.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.GRAY));
            premiumButton.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.GRAY));
            upgradeButton.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.GRAY));
            haveCodeButton.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.GRAY));
        }
        // The promo-code button is hidden on every version, whatever level is stored.
        haveCodeButton.setVisibility(View.GONE);


        /*
         * CHECKING INITIAL STATE TO KNOW
         * WHICH ELEMENTS TO VISIBLE IF ANY
         */

        switch(MainActivity.prefs.getInt("showSmallEvents", INITIAL_STATE))
        {
            /*
             * PREMIUM PAID
             * THERE'S NOTHING ELSE TO BUY
             */
            case 2:
                // Level 2 hides the offers, the free-feature texts and the note, and shows only
                // the all-unlocked text. The premium branch of onPurchasesUpdated repeats these
                // same calls, so both places must change together.
                freeFeaturesTitleText.setVisibility(View.GONE);
                freeIncludesText.setVisibility(View.GONE);
                upgradeNoteText.setVisibility(View.GONE);
                packagesLayout.setVisibility(View.GONE);
                pleaseNoteText.setVisibility(View.GONE);
                allUnlockedText.setVisibility(View.VISIBLE);
                break;

            /*
             * BASIC PAID
             * CAN BUY UPGRADE PACKAGE
             */
            case 1:
                // Level 1 swaps the basic and premium offers for the upgrade offer. The same seven
                // calls reappear in the basic branch of onPurchasesUpdated.
                basicButton.setVisibility(View.GONE);
                premiumPriceText.setVisibility(View.GONE);
                premiumButton.setVisibility(View.GONE);
                basicPriceText.setVisibility(View.GONE);

                upgradePriceText.setVisibility(View.VISIBLE);
                alreadyPurchasedText.setVisibility(View.VISIBLE);
                upgradeButton.setVisibility(View.VISIBLE);
                break;

            // Level 0, and any stored value other than 1 or 2, leaves the layout as inflated.
            case 0:
                break;
        }

        // These product IDs are the same strings onPurchasesUpdated matches against getSkus(), so
        // renaming one means changing both places.
        List<String> skuList = new ArrayList<>();
        skuList.add("loonarbasicpackage");
        skuList.add("loonarpremiumpackage");
        skuList.add("loonarupgradetopremium");

        // INAPP marks them as one-time products, not subscriptions.
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setSkusList(skuList)
                .setType(BillingClient.SkuType.INAPP)
                .build();

        /*
         * SETTING ON CLICKLISTENERS
         */
        basicButton.setOnClickListener(new PremiumPurchaseClickListener2(PremiumActivity.this));
        // The listeners receive this activity rather than the client or the product details, since
        // billingClient is built only below and the details arrive asynchronously after
        // connection.
        premiumButton.setOnClickListener(new PremiumPurchaseClickListener(PremiumActivity.this));
        upgradeButton.setOnClickListener(new PremiumSecondaryPurchaseClickListener(PremiumActivity.this));

        // The client must exist before startConnection and before PremiumUiUpdater reads
        // activity.billingClient. enablePendingPurchases lets pending purchases reach
        // onPurchasesUpdated, where the loop leaves them alone.
        billingClient = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build();

        // startConnection returns at once; the product query runs later from the updater's setup
        // callback.
        billingClient.startConnection(new PremiumUiUpdater(this, params));
    }

    /*
     * BILLING CONNECTION: ASKS FOR THE PRICES ONCE CONNECTED
     */
    public static class PremiumUiUpdater implements BillingClientStateListener
    {
        /**
         * Kept public; PremiumSkuListener is given the updater itself, not the activity.
         */
        public final PremiumActivity activity;
        /**
         * Built in onCreate with all three product IDs and reused unchanged for the query.
         */
        private final SkuDetailsParams params;

        public PremiumUiUpdater(PremiumActivity activity, SkuDetailsParams params)
        {
            this.activity = activity;
            this.params = params;
        }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult)
            {
                // Only a successful setup starts the product query. Any other response code is
                // just printed, so no prices are requested on that path.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
                {
                    System.out.println("BILLING IF" + billingResult);
                    PremiumSkuListener skuListener = new PremiumSkuListener(this);
                    // The reply goes to handleSkuDetails through a method reference, so
                    // PremiumSkuListener need not implement the library's callback interface
                    // itself.
                    activity.billingClient.querySkuDetailsAsync(params, skuListener::handleSkuDetails);
                    }
                else
                    System.out.println("BILLING ELSE" + billingResult);
            }
            @Override
            public void onBillingServiceDisconnected()
            {
                // Only logged; no reconnection is attempted here.
                System.out.println("BILLING DISCONNECTED");
            }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list)
    {
        System.out.println("PURCHASE CALLED");

        // A success code and a non-null list are both needed. For example, OK with a null list
        // falls through to the generic error toast, while USER_CANCELED gets its own message.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null)
        {
            System.out.println("PURCHASE RESPONSE OK");

            for (Purchase each : list)
            {
                // One shared listener instance receives every acknowledgement reply.
                PurchaseAcknowledgedListener billingListener = PurchaseAcknowledgedListener.INSTANCE;

                int state = each.getPurchaseState();

                //A PENDING PURCHASE IS SKIPPED, EVERYTHING ELSE COUNTS AS PURCHASED
                if (state == Purchase.PurchaseState.PURCHASED) {

                    /*
                     * PURCHASE PREFERENCES
                     */
                    if (each.getSkus().contains("loonarbasicpackage"))
                    {
                        // apply() updates the in-memory preferences at once and writes to disk in
                        // the background, so the new level holds for the rest of this session and
                        // the next launch.
                        prefsEditor.putInt("showSmallEvents", 1);
                        prefsEditor.apply();

                        basicButton.setVisibility(View.GONE);
                        premiumPriceText.setVisibility(View.GONE);
                        premiumButton.setVisibility(View.GONE);
                        basicPriceText.setVisibility(View.GONE);

                        upgradePriceText.setVisibility(View.VISIBLE);
                        alreadyPurchasedText.setVisibility(View.VISIBLE);
                        upgradeButton.setVisibility(View.VISIBLE);

                        Toast.makeText(PremiumActivity.this, R.string.thankyou_for_purchase_basic, Toast.LENGTH_LONG).show();
                    }
                    else if (each.getSkus().contains("loonarpremiumpackage") || each.getSkus().contains("loonarupgradetopremium"))
                    {
                        // The else-if order matters: a purchase listing both the basic ID and a
                        // premium ID takes the basic branch and stores 1. A premium purchase and
                        // an upgrade purchase both lead to level 2.
                        prefsEditor.putInt("showSmallEvents", 2);
                        prefsEditor.apply();

                        freeFeaturesTitleText.setVisibility(View.GONE);
                        freeIncludesText.setVisibility(View.GONE);
                        upgradeNoteText.setVisibility(View.GONE);
                        packagesLayout.setVisibility(View.GONE);
                        pleaseNoteText.setVisibility(View.GONE);
                        allUnlockedText.setVisibility(View.VISIBLE);

                        Toast.makeText(PremiumActivity.this, R.string.thankyou_for_purchase_premium, Toast.LENGTH_LONG).show();
                    }

                    //ACKNOWLEDGING THE PURCHASE IF NOT DONE YET
                    if (!each.isAcknowledged())
                    {
                        // Play Billing refunds one-time purchases left unacknowledged for three
                        // days, so each newly purchased item is acknowledged here. Items already
                        // acknowledged need no new request.
                        AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(each.getPurchaseToken())
                                .build();
                        // The outcome is reported asynchronously to the shared listener, not
                        // checked here.
                        billingClient.acknowledgePurchase(params, billingListener);
                    }
                }
            }
        }
        else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED)
            Toast.makeText(PremiumActivity.this, R.string.purchase_cancelled, Toast.LENGTH_SHORT).show();
        else
            Toast.makeText(PremiumActivity.this, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
    }

}
