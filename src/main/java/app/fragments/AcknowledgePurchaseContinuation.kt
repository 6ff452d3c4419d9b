/*
 * Acknowledges a purchase token through billingClient and suspends until a CompletableDeferred
 * holds the result. A failed precondition completes it at once with a preset l1.t_2 value;
 * otherwise listener l1.d or client.t() completes it.
 */
package app.fragments

import android.text.TextUtils
import i4.i_2
import kotlinx.coroutines.CompletableDeferred

suspend fun PricingFragment.acknowledgePurchase(purchaseInfo: billing.BillingParams.AcknowledgePurchaseParams): l1.g_2 {
    val client = billingClient
    // A missing token throws before any deferred is created or client call made.
    val purchaseToken = purchaseInfo.token ?: throw IllegalArgumentException("Purchase token must be set")
    val billingParams = billing.BillingParams()
    billingParams.a = purchaseToken
    val deferred = CompletableDeferred<l1.g_2>()
    val listener = l1.d(deferred)
    if (!client.q()) {
        deferred.complete(l1.t_2.i)
    } else if (TextUtils.isEmpty(billingParams.a)) {
        i_2.f(
            "BillingClient",
            "Please provide a valid purchase token."
        )
        deferred.complete(l1.t_2.f)
    } else if (!client.z) {
        deferred.complete(l1.t_2.b)
    } else if (client.u(
            l1.v_2(client, billingParams, listener, 1),
            30000L,
            l1.r(2, listener),
            client.s()
        ) == null
    ) {
        // A null from client.u means the listener will not fire, so client.t() completes the
        // deferred here instead.
        deferred.complete(client.t())
    }
    // Suspends until one branch above or the listener has completed the deferred.
    return deferred.await()
}
