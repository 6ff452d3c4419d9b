package com.android.billingclient.api;

/** Stand-in for Play Billing's ProductDetailsResponseListener. */
public interface ProductDetailsResponseListener {
    void b(l1.g_2 result, java.util.List<billing.ProductDetailsHolder> productDetails);
}
