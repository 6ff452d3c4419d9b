package com.android.billingclient.api;

import java.util.List;
import java.util.UUID;

/** Stand-in for Play Billing's Purchase: a new (not acknowledged) purchase of one product. */
public final class Purchase {
    final String productId;
    final int purchaseState;
    final String purchaseToken = UUID.randomUUID().toString();

    public Purchase(String productId, int purchaseState) {
        this.productId = productId;
        this.purchaseState = purchaseState;
    }

    public List<String> getProducts() {
        return List.of(productId);
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    /**
     * Always false in this stub, unlike Play Billing, which reads the purchase's acknowledged
     * flag.
     */
    public boolean isAcknowledged() {
        return false;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public static final class PurchaseState {
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;
    }
}
