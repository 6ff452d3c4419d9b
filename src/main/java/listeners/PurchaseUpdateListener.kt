package listeners

import app.fragments.PricingFragment
import app.fragments.purchaseUpdate
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Hands each purchase of an update to the fragment; a failed flow comes with no purchases.
class PurchaseUpdateListener(val action: Int, val fragment: PricingFragment) : PurchasesUpdatedListener {
    override fun onPurchasesUpdated(result: l1.g_2, purchases: List<Purchase>?) {
        purchases?.forEach { purchase ->
            CoroutineScope(Dispatchers.Main).launch { fragment.purchaseUpdate(purchase) }
        }
    }
}
