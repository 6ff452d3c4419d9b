/*
 * A suspending extension that passes an updated purchase straight to processPurchase.
 */
package app.fragments

import com.android.billingclient.api.Purchase

suspend fun PricingFragment.purchaseUpdate(purchase: Purchase) {
    processPurchase(purchase)
}
