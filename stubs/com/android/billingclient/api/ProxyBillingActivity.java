package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;
import billing.BillingClientManager;

/**
 * Stand-in for Play Billing's ProxyBillingActivity, started with the service's BUY_INTENT: hands
 * the sale the service made to the connected client's purchases-updated listener and finishes.
 */
public class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BillingClientManager.deliverSale();
        finish();
    }
}
