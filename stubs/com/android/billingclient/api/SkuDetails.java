package com.android.billingclient.api;

/** Stand-in for Play Billing's SkuDetails: only named by the purchase flow, never made. */
public final class SkuDetails {
}
