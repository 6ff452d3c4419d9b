/*
 * Reacts to billing setup finishing. On a zero first result field it logs an initialization event
 * and builds a query for the PricingFragment's three subscription plan ids. It then hands the
 * query to the fragment's billingClient, and a ProductDetailsListener on the same fragment
 * receives the outcome. Any other value is logged as a failed-initialization event. The fragment's
 * billingClient must be assigned before a() runs, and b() only logs the disconnect.
 */
package app.fragments;

import android.os.Bundle;
import android.util.Log;

import utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public final class BillingSetupListener implements l1.e_2 {
    public final PricingFragment fragment;

    public BillingSetupListener(PricingFragment pricingFragment) {
        this.fragment = pricingFragment;
    }

    @Override
    public final void a(l1.g_2 billingResult) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        PricingFragment pricingFragment = this.fragment;
        String str = pricingFragment.TAG;
        StringBuilder builder = new StringBuilder("onBillingSetupFinished: ");
        builder.append(billingResult.a);
        builder.append(" : ");
        builder.append(billingResult.b);
        Log.d(str, builder.toString());
        // Only a value of exactly 0 takes the query path, and every branch inside returns or
        // throws. So a value such as 3 falls through to the failure event with error_code 3.
        if (billingResult.a == 0) {
            AppUtils.logEvent("subscription_initialized",
                    new Bundle());
            l1.j_2.a_2 paramsBuilder =
                    new l1.j_2.a_2();
            // The three fixed slots hold the weekly, monthly and then three-month plan, each
            // tagged "subs".
            l1.j_2.b_2[] products = new l1.j_2.b_2[3];
            l1.j_2.b_2.a_2 weeklyProduct =
                    new l1.j_2.b_2.a_2();
            weeklyProduct.a = pricingFragment.weeklyPlanId;
            weeklyProduct.b = "subs";
            products[0] = weeklyProduct.a();
            l1.j_2.b_2.a_2 monthlyProduct =
                    new l1.j_2.b_2.a_2();
            monthlyProduct.a = pricingFragment.monthlyPlanId;
            monthlyProduct.b = "subs";
            products[1] = monthlyProduct.a();
            l1.j_2.b_2.a_2 threeMonthsProduct =
                    new l1.j_2.b_2.a_2();
            threeMonthsProduct.a = pricingFragment.threeMonthsPlanId;
            threeMonthsProduct.b = "subs";
            products[2] = threeMonthsProduct.a();
            List<l1.j_2.b_2> productList = kotlin.collections.CollectionsKt.listOf(products);
            // listOf over a three-slot array yields three elements, so this throw cannot fire
            // here.
            if (productList.isEmpty()) {
                throw new IllegalArgumentException("Product list cannot be empty.");
            }
            // Mixed "inapp" and "subs" entries are rejected. All three entries here are "subs", so
            // hasSubs ends true, hasInApp ends false and nothing is thrown.
            boolean hasInApp = false;
            boolean hasSubs = false;
            for (l1.j_2.b_2 product : productList) {
                hasInApp |= product.b.equals("inapp");
                hasSubs |= product.b.equals("subs");
            }
            if (hasInApp && hasSubs) {
                throw new IllegalArgumentException("All products should be of the same product type.");
            }
            paramsBuilder.a = i4.s_2.o(productList);
            l1.j_2 params = new l1.j_2(paramsBuilder);
            billing.BillingClientManager billingClient =
                    this.fragment.billingClient;
            // A null billingClient ends in throwUninitializedPropertyAccessException, so the
            // fragment must assign it before billing setup reports back.
            if (billingClient != null) {
                ProductDetailsListener listener = new ProductDetailsListener(this.fragment);
                // When q() is false or D is unset, the listener is called at once with l1.t_2.i or
                // l1.t_2.n and an empty list. It still gets a reply even though no query is made.
                if (!billingClient.q()) {
                    listener.b(l1.t_2.i,
                            new ArrayList());
                    return;
                } else if (!billingClient.D) {
                    i4.i_2.f("BillingClient", "Querying product details is not supported.");
                    listener.b(l1.t_2.n
                            , new ArrayList());
                    return;
                } else if (billingClient.u(new l1.v_2(billingClient, params, listener, 0), 30000L, new l1.r(1, listener), billingClient.s()) != null) {
                    return;
                } else {
                    listener.b(billingClient.t(), new ArrayList());
                    return;
                }
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                throw null;
            }
        }
        Bundle bundle = new Bundle();
        bundle.putInt("error_code", billingResult.a);
        AppUtils.logEvent("subscription_initialize_failed", bundle);
    }

    @Override
    public final void b() {
        Log.d(this.fragment.TAG, "onBillingServiceDisconnected: ");
    }
}
