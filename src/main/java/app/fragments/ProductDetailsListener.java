package app.fragments;

import billing.ProductDetailsHolder;
import com.android.billingclient.api.ProductDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

// Product details listener: the plans the billing client found become the fragment's list.
public final class ProductDetailsListener implements ProductDetailsResponseListener {
    public final PricingFragment fragment;

    public ProductDetailsListener(PricingFragment pricingFragment) {
        this.fragment = pricingFragment;
    }

    @Override
    public final void b(l1.g_2 billingResult, List<ProductDetailsHolder> productDetails) {
        this.fragment.setProductDetailsList(new ArrayList<>(productDetails));
    }
}
