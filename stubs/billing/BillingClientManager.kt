package billing

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.android.billingclient.api.ProxyBillingActivity
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.Future

/**
 * Stand-in for Play Billing's BillingClient (what l1.c_2 names), over a stand-in billing service:
 * it answers product queries from a price table and acknowledges what it sold, but sells nothing
 * (a buy request is answered unpaid) unless a test calls [sellWith].
 */
class BillingClientManager(
    enablePendingPurchases: Boolean,
    context: Context,
    @JvmField val purchasesUpdatedListener: PurchasesUpdatedListener
) {
    @JvmField val t: Context = context.applicationContext
    @JvmField val r = Handler(Looper.getMainLooper())
    @JvmField val q = "stand-in"

    // What the service supports: subscriptions (w), extra params (y), acknowledge and pending
    // purchases (z), offer tokens (A), package names (B), multi-item (C), product details (D);
    // pending purchases enabled by the app (E), alternative billing off (F).
    @JvmField val w = true
    @JvmField val y = true
    @JvmField val z = true
    @JvmField val A = true
    @JvmField val B = true
    @JvmField val C = true
    @JvmField val D = true
    @JvmField val E = enablePendingPurchases
    @JvmField val F = false

    private var ready = false
    private val executor = Executors.newCachedThreadPool()

    fun q() = ready

    fun s() = r

    fun t() = l1.t_2.i

    /** Runs [callable] on the executor; if it is not done after [timeoutMs], cancels it and runs [onTimeout]. */
    fun u(callable: Callable<*>, timeoutMs: Long, onTimeout: Runnable?, handler: Handler): Future<*> {
        val future = executor.submit(callable)
        handler.postDelayed({
            if (!future.isDone) {
                future.cancel(true)
                onTimeout?.run()
            }
        }, timeoutMs)
        return future
    }

    fun startConnection(listener: l1.e_2) {
        ready = true
        connected = this
        r.post { listener.a(l1.t_2.OK) }
    }

    fun endConnection() {
        ready = false
        if (connected === this) connected = null
    }

    /** The service's answer to a buy request: unpaid, unless a test set a purchase state to sell with. */
    fun buyIntent(productId: String): Bundle {
        val response = Bundle()
        if (sellState == 0) {
            response.putInt("RESPONSE_CODE", 3)
            response.putString("DEBUG_MESSAGE", "Billing stand-in: nothing is sold.")
        } else {
            sold = productId
            response.putInt("RESPONSE_CODE", 0)
            response.putParcelable("BUY_INTENT", PendingIntent.getActivity(
                t, 0, Intent(t, ProxyBillingActivity::class.java), PendingIntent.FLAG_IMMUTABLE))
        }
        return response
    }

    companion object {
        private var connected: BillingClientManager? = null
        private var sellState = 0
        private var sold: String? = null
        private val soldTokens = java.util.concurrent.ConcurrentHashMap.newKeySet<String>()

        /** Tests only: sell with this Purchase.PurchaseState (PURCHASED or PENDING); 0 is unpaid again. */
        @JvmStatic
        fun sellWith(purchaseState: Int) {
            sellState = purchaseState
        }

        /** ProxyBillingActivity: hands the sale made by the last buy request to the connected client's purchases-updated listener. */
        @JvmStatic
        fun deliverSale() {
            val product = sold ?: return
            sold = null
            val purchase = Purchase(product, sellState)
            soldTokens.add(purchase.purchaseToken)
            connected?.purchasesUpdatedListener?.onPurchasesUpdated(l1.t_2.OK, listOf(purchase))
        }

        /** The service's acknowledge: a token is known only if it came with a sale of its own. */
        @JvmStatic
        fun hasSold(purchaseToken: String) = purchaseToken in soldTokens
    }
}
