/*
 * Tests the subscription dialog that setUp opens on home with showSubscriptionDialog.
 * AppTestSupport.pricing returns the dialog's PricingFragment; buyMonthly drives a monthly
 * purchase with the given purchase state. Subscribing with no plan chosen calls no billing; a
 * chosen plan in this environment fails with a billing error and stores nothing; a purchased sale
 * stores premium, closes the dialog and updates home; a pending one logs a failure and keeps the
 * dialog open.
 */
package com.app.followersfollowing;

import static com.app.followersfollowing.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import app.fragments.PricingFragment;
import app.storage.PreferenceStore;

import billing.ProductDetailsHolder;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.app.followersfollowing.activities.HomeActivityNew;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PricingTest {
    private HomeActivityNew home;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
        AppTestSupport.signIn("demo");
        home = AppTestSupport.openHome();
        home.showSubscriptionDialog("test");
    }

    @Test
    public void openingListsTheThreePlans() throws Exception {
        StringBuilder plans = new StringBuilder();
        for (ProductDetailsHolder plan : AppTestSupport.pricing(home).getProductDetailsList()) {
            // Appends each holder's c value in list order, so the assertion also fixes the order
            // weekly, monthly, three months.
            plans.append(plan.c).append(';');
        }
        assertEquals("1_week;1_month;3_months;", plans.toString());
    }

    @Test
    public void subscribeWhileUnpaidStoresNothing() throws Exception {
        PricingFragment pricing = AppTestSupport.pricing(home);
        // Tapped before any plan card is chosen; the empty BillingClient log shows no purchase
        // flow was started.
        pricing.requireView().findViewById(R.id.btn_subscribe).performClick();
        assertTrue(ShadowLog.getLogsForTag("BillingClient").isEmpty());
        pricing.requireView().findViewById(R.id.card_weekly).performClick();
        pricing.requireView().findViewById(R.id.btn_subscribe).performClick();
        // The billing library runs a purchase through ProxyBillingActivity; building it and idling
        // lets its response reach the log.
        Robolectric.buildActivity(ProxyBillingActivity.class).setup();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Code 3 is BillingResponseCode.BILLING_UNAVAILABLE.
        assertTrue(ShadowLog.getLogsForTag("BillingClient").stream().anyMatch(log -> log.msg.equals("Unable to buy item, Error response code: 3")));
        // After that failure, no screen opens, premium stays false and the dialog stays added.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertFalse(PreferenceStore.getBoolean(PreferenceStore.KEY_PREMIUM));
        assertTrue(pricing.isAdded());
    }

    @Test
    public void monthlySaleStoresPremiumAndClosesTheDialog() throws Exception {
        PricingFragment pricing = AppTestSupport.pricing(home);
        AppTestSupport.buyMonthly(home, Purchase.PurchaseState.PURCHASED);
        // Purchase handling is asynchronous; removal of the dialog marks its end.
        await(() -> !pricing.isAdded());
        assertTrue(PreferenceStore.getBoolean(PreferenceStore.KEY_PREMIUM));
        assertEquals("Premium", ((TextView) home.primaryFragment.requireView().findViewById(R.id.txt_premium)).getText().toString());
    }

    @Test
    public void pendingPurchaseKeepsTheDialogOpen() throws Exception {
        PricingFragment pricing = AppTestSupport.pricing(home);
        AppTestSupport.buyMonthly(home, Purchase.PurchaseState.PENDING);
        // A pending purchase is reported under the Analytics tag as subscription_failed; that log
        // is the signal that handling finished.
        await(() -> ShadowLog.getLogsForTag("Analytics").stream().anyMatch(log -> log.msg.startsWith("subscription_failed")));
        assertTrue(pricing.isAdded());
        assertFalse(PreferenceStore.getBoolean(PreferenceStore.KEY_PREMIUM));
    }
}
