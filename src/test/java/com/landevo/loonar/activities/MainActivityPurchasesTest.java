/*
 * Checks that the tier stored under "showSmallEvents" follows the products owned in TestStore when
 * the calendar is created and each time it resumes.
 */
package com.landevo.loonar.activities;

import static org.junit.Assert.assertEquals;

import com.android.billingclient.api.TestStore;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class MainActivityPurchasesTest extends ScreenTestBase {

    @Test
    public void theTierFollowsThePurchasesOnCreateAndResume() {
        // A stale tier of 2 is stored, and creating the calendar with nothing owned resets it to
        // 0.
        prefs.edit().putInt("showSmallEvents", 2).commit();
        ActivityController<MainActivity> main = launchCalendar();
        assertEquals(0, prefs.getInt("showSmallEvents", -1));

        String[][] owned = {{"loonarbasicpackage"}, {"loonarbasicpackage", "loonarupgradetopremium"},
                {"loonarpremiumpackage"}, {"loonarupgradetopremium"}, {}};
        int[] tiers = {1, 2, 2, 0, 0};
        for (int i = 0; i < tiers.length; i++) {
            TestStore.reset();
            for (String sku : owned[i]) TestStore.own(sku);
            // Each round owns only its own products and then resumes the calendar. Basic alone
            // gives 1, premium or basic plus upgrade gives 2, and upgrade alone or nothing gives
            // 0.
            main.pause().resume();
            idle();
            assertEquals(tiers[i], prefs.getInt("showSmallEvents", -1));
        }
    }
}
