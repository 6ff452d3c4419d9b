package com.android.billingclient.api;

/** Stand-in for Play Billing's PurchasesUpdatedListener. */
public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(l1.g_2 result, java.util.List<Purchase> purchases);
}
