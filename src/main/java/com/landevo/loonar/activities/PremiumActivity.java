package com.landevo.loonar.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import com.landevo.loonar.R;

import d.a.a.a.a0;
import d.a.a.a.m;
import d.a.a.a.r;
import d.a.a.a.t;
import d.a.a.a.w;
import d.a.a.a.z;

import app.listeners.PremiumPurchaseClickListener;
import app.listeners.PremiumPurchaseClickListener2;
import app.listeners.PremiumSecondaryPurchaseClickListener;
import app.listeners.PremiumSkuListener;
import app.listeners.PurchaseAcknowledgedListener;

import hotchemi.android.rate.AppRate;

import e.a.a.b_2;
import e.a.a.c_2;
import e.a.a.d_2;
import e.a.a.e_2;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Future;

import org.json.JSONObject;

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
    public SkuDetails premiumSkuDetails;
    public SkuDetails upgradeSkuDetails;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {

        /*
         * INITIAL METHOD CALLS
         */
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_premium);

        /*
         * APP RATING DIALOG
         */
        if (AppRate.f == null)
        {
            synchronized (AppRate.class)
            {
                if (AppRate.f == null)
                    AppRate.f = new AppRate(this);
            }
        }
        AppRate appRate = AppRate.f;
        appRate.c = 0;
        appRate.d = 0;
        appRate.e = 1;
        appRate.b.a = true;

        //FIRST LAUNCH: STORING THE INSTALL DATE
        if (appRate.a.getSharedPreferences("android_rate_pref_file", 0).getLong("android_rate_install_date", 0L) == 0L)
        {
            SharedPreferences.Editor installEditor = appRate.a.getSharedPreferences("android_rate_pref_file", 0).edit();
            installEditor.putLong("android_rate_install_date", new Date().getTime());
            installEditor.apply();
        }

        //COUNTING LAUNCHES
        Context rateContext = appRate.a;
        int launchTimes = rateContext.getSharedPreferences("android_rate_pref_file", 0).getInt("android_rate_launch_times", 0) + 1;
        SharedPreferences.Editor launchEditor = rateContext.getSharedPreferences("android_rate_pref_file", 0).edit();
        launchEditor.putInt("android_rate_launch_times", launchTimes);
        launchEditor.apply();

        //SHOWING THE DIALOG ONLY IF ALL CONDITIONS ARE MET
        AppRate rateConditions = AppRate.f;
        if (rateConditions.a.getSharedPreferences("android_rate_pref_file", 0).getBoolean("android_rate_is_agree_show_dialog", true)
                && rateConditions.a.getSharedPreferences("android_rate_pref_file", 0).getInt("android_rate_launch_times", 0) >= rateConditions.d
                && AppRate.a(rateConditions.a.getSharedPreferences("android_rate_pref_file", 0).getLong("android_rate_install_date", 0L), rateConditions.c)
                && AppRate.a(rateConditions.a.getSharedPreferences("android_rate_pref_file", 0).getLong("android_rate_remind_interval", 0L), rateConditions.e))
        {
            AppRate dialogRate = AppRate.f;
            if (!isFinishing())
            {
                e_2 dialogOptions = dialogRate.b;
                int sdkInt = Build.VERSION.SDK_INT;
                AlertDialog.Builder builder = new AlertDialog.Builder(this,
                        (sdkInt == 21 || sdkInt == 22) ? R.style.CustomLollipopDialogStyle : 0);
                builder.setMessage(getString(R.string.rate_dialog_message));
                builder.setTitle(getString(R.string.rate_dialog_title));
                builder.setCancelable(false);
                builder.setPositiveButton(getString(R.string.rate_dialog_ok), new b_2(dialogOptions, this, null));
                if (dialogOptions.a)
                    builder.setNeutralButton(getString(R.string.rate_dialog_cancel), new c_2(this, null));
                builder.setNegativeButton(getString(R.string.rate_dialog_no), new d_2(this, null));
                builder.create().show();
            }
        }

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
            basicButton.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.GRAY));
            premiumButton.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.GRAY));
            upgradeButton.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.GRAY));
            haveCodeButton.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.GRAY));
        }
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
                basicButton.setVisibility(View.GONE);
                premiumPriceText.setVisibility(View.GONE);
                premiumButton.setVisibility(View.GONE);
                basicPriceText.setVisibility(View.GONE);

                upgradePriceText.setVisibility(View.VISIBLE);
                alreadyPurchasedText.setVisibility(View.VISIBLE);
                upgradeButton.setVisibility(View.VISIBLE);
                break;

            case 0:
                break;
        }

        List<String> skuList = new ArrayList<>();
        skuList.add("loonarbasicpackage");
        skuList.add("loonarpremiumpackage");
        skuList.add("loonarupgradetopremium");

        SkuDetailsParams params = new SkuDetailsParams();
        params.b = new ArrayList<>(skuList);
        params.a = BillingClient.SkuType.INAPP;

        BillingClientImpl newBillingClient = new BillingClientImpl(null, this, this);
        billingClient = newBillingClient;

        newBillingClient.startConnection(new BillingClientStateListener()
        {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult)
            {
                if (billingResult.a == BillingClient.BillingResponseCode.OK)
                {
                    System.out.println("BILLING IF" + billingResult);
                    BillingClient billingClient1 = billingClient;
                    SkuDetailsParams skuDetailsParams = params;
                    String skuType = skuDetailsParams.a;
                    if (skuType == null)
                        throw new IllegalArgumentException("SKU type must be set");
                    List<String> list = skuDetailsParams.b;
                    if (list == null)
                        throw new IllegalArgumentException("SKU list or SkuWithOffer list must be set");

                    PremiumSkuListener skuListener = new PremiumSkuListener(this);
                    BillingClientImpl billingClientImpl = (BillingClientImpl) billingClient1;
                    if (!billingClientImpl.isReady())
                        skuListener.onSkuDetailsResponse(r.l, null);
                    else
                        {
                        if (TextUtils.isEmpty(skuType)) {
                            d.e.a.b.g.g.a.b("BillingClient", "Please fix the input params. SKU type can't be empty.");
                            skuListener.onSkuDetailsResponse(r.f, null);
                        }
                        else
                            {
                            ArrayList arrayList = new ArrayList();
                            for (String sku : list) {
                                if (TextUtils.isEmpty(sku))
                                    throw new IllegalArgumentException("SKU must be set.");
                                arrayList.add(new t(sku));
                            }

                            m querySkuDetailsCall = new m(billingClientImpl, skuType, arrayList, skuListener);

                            Future Future = billingClientImpl.f(querySkuDetailsCall, 30000L, new w(skuListener));
                            if (Future == null)
                                skuListener.onSkuDetailsResponse(billingClientImpl.d(), null);
                            }
                        }
                    }
                else
                    System.out.println("BILLING ELSE" + billingResult);
            }
            @Override
            public void onBillingServiceDisconnected()
            {
                System.out.println("BILLING DISCONNECTED");
            }
        });

        /*
         * SETTING ON CLICKLISTENERS
         */
        basicButton.setOnClickListener(new PremiumPurchaseClickListener2(PremiumActivity.this));
        premiumButton.setOnClickListener(new PremiumPurchaseClickListener(PremiumActivity.this));
        upgradeButton.setOnClickListener(new PremiumSecondaryPurchaseClickListener(PremiumActivity.this));
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list)
    {
        System.out.println("PURCHASE CALLED");

        if (billingResult.a == BillingClient.BillingResponseCode.OK && list != null)
        {
            System.out.println("PURCHASE RESPONSE OK");

            for (Purchase each : list)
            {
                PurchaseAcknowledgedListener billingListener = PurchaseAcknowledgedListener.INSTANCE;

                int state = each.c.optInt("purchaseState", 1);

                //STATE 4 IS PENDING, EVERYTHING ELSE COUNTS AS PURCHASED
                if ((state != 4 ? 1 : 2) == 1) {

                    /*
                     * PURCHASE PREFERENCES
                     */
                    if (each.a().equals("loonarbasicpackage"))
                    {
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
                    else if (each.a().equals("loonarpremiumpackage") || each.a().equals("loonarupgradetopremium"))
                    {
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
                    if (!each.c.optBoolean("acknowledged", true))
                    {
                        JSONObject jsonObject = each.c;
                        String purchaseToken = jsonObject.optString("token", jsonObject.optString("purchaseToken"));
                        if (purchaseToken == null)
                            throw new IllegalArgumentException("Purchase token must be set");

                        AcknowledgePurchaseParams params = new AcknowledgePurchaseParams();
                        params.a = purchaseToken;
                        BillingClient billingClient = this.billingClient;
                        BillingClientImpl billingClientImpl = (BillingClientImpl) billingClient;

                        if (!billingClientImpl.isReady())
                            billingListener.onAcknowledgePurchaseResponse(r.l);

                        else if (TextUtils.isEmpty(params.a))
                        {
                            d.e.a.b.g.g.a.b("BillingClient", "Please provide a valid purchase token.");
                            billingListener.onAcknowledgePurchaseResponse(r.i);
                        }
                        else if (!billingClientImpl.l)
                            billingListener.onAcknowledgePurchaseResponse(r.b);
                        else
                            {
                            z acknowledgeCall = new z(billingClientImpl, params, billingListener);

                            Future Future = billingClientImpl.f(acknowledgeCall, 30000L, new a0(billingListener));
                            if (Future == null)
                                billingListener.onAcknowledgePurchaseResponse(billingClientImpl.d());

                        }
                    }
                }
            }
        }
        else if (billingResult.a == BillingClient.BillingResponseCode.USER_CANCELED)
            Toast.makeText(PremiumActivity.this, R.string.purchase_cancelled, Toast.LENGTH_SHORT).show();
        else
            Toast.makeText(PremiumActivity.this, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
    }

}
