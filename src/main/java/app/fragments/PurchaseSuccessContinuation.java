package app.fragments;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.app.followersfollowing.MyApplication;
import com.app.followersfollowing.activities.HomeActivityNew;
import com.google.android.gms.internal.measurement.q7_2;

import app.storage.PreferenceStore;

import java.util.ArrayList;

@x7.e_2(c = "com.app.followersfollowing.fragments.SubscriptionPricingFragment$actionPurchaseSuccess$2", f = "SubscriptionPricingFragment.kt", l = {}, m = "invokeSuspend")
public final class PurchaseSuccessContinuation
        extends x7.g_2 implements c8.p_2 {
    public final PricingFragment fragment;

    public PurchaseSuccessContinuation(PricingFragment pricingFragment,
                                       v7.d<? super PurchaseSuccessContinuation> dVar) {
        super(dVar);
        this.fragment = pricingFragment;
    }

    @Override
    public final Object d(Object obj,
                          Object obj2) {
        return ((PurchaseSuccessContinuation) (Object) e((k8.y) obj, (v7.d) obj2)).i(s7.g_2.a);
    }

    @Override
    public final v7.d<s7.g_2> e(Object obj, v7.d<?> dVar) {
        return (v7.d<s7.g_2>) (v7.d) new PurchaseSuccessContinuation(this.fragment, (v7.d) dVar);
    }

    @Override
    public final Object i(Object obj) {
        w5.b_2.I(obj);
        PricingFragment pricingFragment = this.fragment;
        l1.h productDetailsHolder = pricingFragment.selectedProduct;
        ArrayList offerDetailsList;
        l1.h.d offerDetails;
        l1.h.c_2 pricingPhases;
        ArrayList pricingPhaseList;
        l1.h.b_2 pricingPhase;
        if (productDetailsHolder != null && (offerDetailsList = productDetailsHolder.g) != null
                && (offerDetails = (l1.h.d) offerDetailsList.get(0)) != null
                && (pricingPhases = offerDetails.b) != null
                && (pricingPhaseList = pricingPhases.a) != null) {
            pricingPhase = (l1.h.b_2) pricingPhaseList.get(0);
        } else {
            pricingPhase = null;
        }
        Bundle bundle = new Bundle();
        bundle.putString("type", "subscription");
        l1.h selectedProduct = this.fragment.selectedProduct;
        if (selectedProduct != null) {
            bundle.putString("full_json", String.valueOf(selectedProduct));
            l1.h selectedProduct2 = this.fragment.selectedProduct;
            bundle.putString("productId",
                    selectedProduct2 != null ? selectedProduct2.c : null);
            bundle.putString("price", pricingPhase != null ? pricingPhase.a : null);
            bundle.putLong("price_amount_micros", pricingPhase != null ? pricingPhase.b : 0L);
            bundle.putString("price_currency_code", pricingPhase != null ? pricingPhase.c : null);
        }
        q7_2.D("subscription_success", bundle);
        PreferenceStore.putBoolean(PreferenceStore.KEY_IS_SUBSCRIBED, Boolean.TRUE);
        PreferenceStore.putString(PreferenceStore.KEY_SUBSCRIPTION_TYPE, "subscription_all");

        Context ctx;
        ctx = MyApplication.Companion.getContext();
        Toast.makeText(ctx, "Purchase Success", Toast.LENGTH_LONG).show();
        this.fragment.W(false, false);
        this.fragment.P();
        HomeFragment homeFragment = ((HomeActivityNew) this.fragment.P()).primaryFragment;
        if (homeFragment != null) {
            homeFragment.refreshSubscriptionState();
        }
        return s7.g_2.a;
    }
}
