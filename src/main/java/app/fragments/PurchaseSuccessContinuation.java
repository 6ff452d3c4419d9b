/*
 * Runs once a subscription purchase succeeds, as a coroutine body bound to a PricingFragment. It
 * reads the first pricing phase of the selected product and logs a subscription_success event with
 * the product's details. It then marks the user premium in PreferenceStore, shows a toast,
 * dismisses the fragment and asks the host activity's home fragment to refresh its subscription
 * state. invoke creates a fresh instance for the given continuation and runs it with Unit.
 */
package app.fragments;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.app.followersfollowing.MyApplication;
import com.app.followersfollowing.activities.HomeActivityNew;
import utils.AppUtils;

import app.storage.PreferenceStore;

import java.util.ArrayList;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.app.followersfollowing.fragments.SubscriptionPricingFragment$actionPurchaseSuccess$2", f = "SubscriptionPricingFragment.kt", l = {}, m = "invokeSuspend")
public final class PurchaseSuccessContinuation
        extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final PricingFragment fragment;

    public PurchaseSuccessContinuation(PricingFragment pricingFragment,
                                       kotlin.coroutines.Continuation<? super PurchaseSuccessContinuation> dVar) {
        super(2, (kotlin.coroutines.Continuation) dVar);
        this.fragment = pricingFragment;
    }

    @Override
    public final Object invoke(Object obj,
                          Object obj2) {
        // Each invoke builds a new instance through create, so no state from an earlier run is
        // reused.
        return ((PurchaseSuccessContinuation) (Object) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> dVar) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new PurchaseSuccessContinuation(this.fragment, (kotlin.coroutines.Continuation) dVar);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure result passed in is rethrown here, before any side effect happens.
        kotlin.ResultKt.throwOnFailure(obj);
        PricingFragment pricingFragment = this.fragment;
        billing.ProductDetailsHolder productDetailsHolder = pricingFragment.getSelectedProduct();
        ArrayList offerDetailsList;
        billing.ProductDetailsHolder.OfferDetails offerDetails;
        billing.ProductDetailsHolder.PricingPhases pricingPhases;
        ArrayList pricingPhaseList;
        billing.ProductDetailsHolder.PricingPhase pricingPhase;
        // The pricing phase is the first phase of the first offer. A null at any step along the
        // chain leaves pricingPhase null.
        if (productDetailsHolder != null && (offerDetailsList = productDetailsHolder.g) != null
                && (offerDetails = (billing.ProductDetailsHolder.OfferDetails) offerDetailsList.get(0)) != null
                && (pricingPhases = offerDetails.b) != null
                && (pricingPhaseList = pricingPhases.a) != null) {
            pricingPhase = (billing.ProductDetailsHolder.PricingPhase) pricingPhaseList.get(0);
        } else {
            pricingPhase = null;
        }
        Bundle bundle = new Bundle();
        bundle.putString("type", "subscription");
        billing.ProductDetailsHolder selectedProduct = this.fragment.getSelectedProduct();
        // Without a selected product the event carries only type. With a product but no phase,
        // price and currency are null and price_amount_micros is 0.
        if (selectedProduct != null) {
            bundle.putString("full_json", String.valueOf(selectedProduct));
            billing.ProductDetailsHolder selectedProduct2 = this.fragment.getSelectedProduct();
            bundle.putString("productId",
                    selectedProduct2 != null ? selectedProduct2.c : null);
            bundle.putString("price", pricingPhase != null ? pricingPhase.a : null);
            bundle.putLong("price_amount_micros", pricingPhase != null ? pricingPhase.b : 0L);
            bundle.putString("price_currency_code", pricingPhase != null ? pricingPhase.c : null);
        }
        AppUtils.logEvent("subscription_success", bundle);
        // Premium status and subscription type are written before any UI step, so they are already
        // saved if a later step throws.
        PreferenceStore.putBoolean(PreferenceStore.KEY_PREMIUM, Boolean.TRUE);
        PreferenceStore.putString(PreferenceStore.KEY_SUBSCRIPTION_TYPE, "subscription_all");

        Context ctx;
        ctx = MyApplication.Companion.getContext();
        Toast.makeText(ctx, "Purchase Success", Toast.LENGTH_LONG).show();
        this.fragment.dismiss();
        this.fragment.requireActivity();
        // The cast requires the fragment's host to be a HomeActivityNew. A null primaryFragment
        // just skips the refresh.
        HomeFragment homeFragment = ((HomeActivityNew) this.fragment.requireActivity()).primaryFragment;
        if (homeFragment != null) {
            homeFragment.refreshSubscriptionState();
        }
        return kotlin.Unit.INSTANCE;
    }
}
