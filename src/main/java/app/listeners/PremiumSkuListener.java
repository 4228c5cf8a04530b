package app.listeners;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.landevo.loonar.activities.PremiumActivity;

import java.util.List;

/**
 * Listener class responsible for handling SKU details received
 * from the billing client during the in-app purchase flow.
 * <p>
 * It manages updating the UI with the prices and skuDetails based on the SKU ID.
 * This supports multiple premium tiers: Upgrade, Premium Package, and Basic Package.
 */
public final class PremiumSkuListener {

    // Reference to the PremiumUiUpdater instance (used to update prices and SKUs)
    private final PremiumActivity.PremiumUiUpdater uiUpdater;

    /**
     * Constructor for initializing this listener with the UI updater.
     *
     * @param uiUpdater The UI updater that handles the user interface updates
     */
    public PremiumSkuListener(PremiumActivity.PremiumUiUpdater uiUpdater) {
        this.uiUpdater = uiUpdater;
    }

    /**
     * Handles the SKU details result from the billing client.
     *
     * @param billingResult  Result of the query to fetch SKU details
     * @param skuDetailsList List of available SKU details
     */
    public void handleSkuDetails(BillingResult billingResult, List<SkuDetails> skuDetailsList) {

        //Temporary reference for easier access
        PremiumActivity.PremiumUiUpdater ui = uiUpdater;

        // Only a code of 0 updates the screen. Any other value just logs, leaving prices and
        // stored details as they were.
        if (billingResult.getResponseCode() == 0) {
            System.out.println("QUERY IF" + billingResult);

            // Iterate through the list of available SKUs
            for (SkuDetails details : skuDetailsList) {
                String skuId = details.getSku();

                // Update the appropriate UI field and associated SKU object based on SKU ID
                switch (skuId) {
                    case "loonarbasicpackage":
                        ui.activity.basicPriceText.setText(details.getPrice()); // display price
                        ui.activity.basicSkuDetails = details;           // store sku
                        break;

                    case "loonarpremiumpackage":
                        ui.activity.premiumPriceText.setText(details.getPrice());
                        ui.activity.premiumSkuDetails = details;
                        break;

                    case "loonarupgradetopremium":
                        ui.activity.upgradePriceText.setText(details.getPrice());
                        ui.activity.upgradeSkuDetails = details;
                        break;

                    default:
                        // Ignore unknown SKU
                        break;
                }
            }
        } else {
            System.out.println("QUERY ELSE" + billingResult);
        }
    }
}
