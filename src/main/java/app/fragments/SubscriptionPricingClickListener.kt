/*
 * Handles clicks on the pricing screen, and action chooses what happens. Action 0 marks a plan as
 * selected, 1 starts a subscription purchase, and any other value opens the terms page. The
 * purchase path first builds one product-details parameter from fragment.selectedProduct and
 * checks product type and package name. It then fills the flow parameters, runs feature checks
 * against fragment.billingClient, builds an extras Bundle and calls the billing service with a
 * 5000 ms timeout. Results from before the launch and non-zero responses are posted through the
 * client's handler, and a successful call starts ProxyBillingActivity.
 */
package app.fragments

import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import app.api.ApiClient
import com.android.billingclient.api.ProxyBillingActivity
import com.android.billingclient.api.SkuDetails
import com.app.followersfollowing.activities.StaticPagesActivity
import utils.AppUtils
import com.google.android.material.card.MaterialCardView
import i4.i_2
import i4.s_2
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class SubscriptionPricingClickListener(val fragment: PricingFragment, val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            // Plan card selected
            0 -> {
                // The view is cast to MaterialCardView, so a click from any other view type throws
                // ClassCastException.
                fragment.highlightPlanCard(view as MaterialCardView)
                // Null when no entry in productDetailsList has c equal to weeklyPlanId; Subscribe
                // then starts nothing.
                fragment.selectedProduct =
                    fragment.productDetailsList.firstOrNull { it.c == fragment.weeklyPlanId }
            }

            // Subscribe button
            1 -> {
                // selected_inapp is null when no product has been selected yet; the click is
                // logged all the same.
                AppUtils.logEvent(
                    "subscribe_btn_clicked",
                    Bundle().apply { putString("selected_inapp", fragment.selectedProduct?.c) })

                // Product details parameters
                val paramsBuilder = l1.f_2.a_2.a_3()
                // With no plan chosen no purchase starts and the dialog stays open.
                val selected = fragment.selectedProduct ?: return
                // Field a holds the chosen product and b its offer token. Both must be non-null
                // before l1.f_2.a_2 is constructed below.
                paramsBuilder.a = selected
                if (selected.a() != null) {
                    paramsBuilder.b = selected.a()!!.a
                }
                // Needs g to be non-null with at least one entry, or the click throws.
                paramsBuilder.b = fragment.selectedProduct!!.g!![0].a
                if (paramsBuilder.a == null) {
                    throw NullPointerException("ProductDetails is required for constructing ProductDetailsParams.")
                }
                if (paramsBuilder.b == null) {
                    throw NullPointerException("offerToken is required for constructing ProductDetailsParams.")
                }
                // The list holds exactly one entry, so both validation loops below compare that
                // entry only with itself and pass.
                val productParamsList =
                    ArrayList<l1.f_2.a_2?>(listOf(l1.f_2.a_2(paramsBuilder)))
                val hasProducts = !productParamsList.isEmpty()
                if (!hasProducts) {
                    throw IllegalArgumentException("Details of the products must be provided.")
                }
                val firstParams = productParamsList[0]
                // Each entry after the first must share the first entry's product type d, unless
                // its type is "play_pass_subs".
                for (index in 0 until productParamsList.size) {
                    val params = productParamsList[index]
                        ?: throw IllegalArgumentException("ProductDetailsParams cannot be null.")
                    if (index != 0) {
                        val details = params.a
                        if (details.d != firstParams!!.a.d && details.d != "play_pass_subs") {
                            throw IllegalArgumentException("All products should have same ProductType.")
                        }
                    }
                }
                // The package name is read from the product's JSON b with optString, which returns
                // an empty string when the key is absent.
                val packageName = firstParams!!.a.b.optString("packageName")
                // The package comparison is skipped whenever either the first or the current
                // product has type "play_pass_subs".
                for (params in productParamsList) {
                    if (firstParams.a.d != "play_pass_subs" && params!!.a.d != "play_pass_subs"
                        && packageName != params.a.b.optString("packageName")
                    ) {
                        throw IllegalArgumentException("All products must have the same package name.")
                    }
                }

                // Billing flow parameters
                val flowParams = l1.f_2()
                // Flag a becomes true when the first product carries a non-empty packageName. It
                // later counts as an extra parameter in the check inside the launch block.
                flowParams.a = hasProducts &&
                    !productParamsList[0]!!.a.b.optString("packageName").isEmpty()
                flowParams.b = null
                flowParams.c = null
                val hasOldPurchase = !(TextUtils.isEmpty(null) && TextUtils.isEmpty(null))
                val hasExternalTransaction = !TextUtils.isEmpty(null)
                if (hasOldPurchase && hasExternalTransaction) {
                    throw IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.")
                }
                // The update parameters hold no old token and mode 0. So neither prorationMode nor
                // oldSkuPurchaseToken is added to the extras.
                val updateParams = l1.f_2.b_2()
                updateParams.a = null
                updateParams.b = 0
                flowParams.d = updateParams
                // List f is left empty, so the launch takes the offers path built from
                // flowParams.e.
                flowParams.f = ArrayList()
                flowParams.g = false
                flowParams.e = s_2.o(productParamsList)

                val client = fragment.billingClient
                val activity = fragment.requireActivity()
                // Every result from the launch block, success excepted, is posted through this
                // handler.
                val handler = client.r

                // Launch the billing flow; a non-null result is posted back as the response
                val result: l1.g_2 = run launch@{
                    // Run is inline, so return@launch yields a result that is posted further down.
                    // A bare return leaves onClick entirely and posts nothing from there.
                    if (!client.q()) {
                        return@launch l1.t_2.i
                    }
                    val skuDetailsList = ArrayList<SkuDetails>()
                    skuDetailsList.addAll(flowParams.f)
                    val offers = flowParams.e
                    val skuIterator = skuDetailsList.iterator()
                    val skuDetails = if (skuIterator.hasNext()) skuIterator.next() else null
                    val offerIterator = offers.iterator()
                    val firstOffer = if (offerIterator.hasNext()) offerIterator.next() else null
                    if (skuDetails != null) {
                        throw NullPointerException()
                    }
                    val product = firstOffer!!.a
                    val productId = product.c
                    val productType = product.d
                    // Feature checks run in order, and the first that fails returns its own value.
                    // A subs product without client.w gives k, extra parameters without client.y
                    // give e, several SKUs without C give l, and offers without D give n.
                    if (productType == "subs" && !client.w) {
                        i_2.f("BillingClient", "Current client doesn't support subscriptions.")
                        return@launch l1.t_2.k
                    }
                    // Example: a product with a non-empty packageName sets flowParams.a, so a
                    // client with y false returns l1.t_2.e here even with no account or profile
                    // id.
                    if ((flowParams.b != null || flowParams.c != null || flowParams.d.b != 0
                            || flowParams.a || flowParams.g) && !client.y
                    ) {
                        i_2.f(
                            "BillingClient",
                            "Current client doesn't support extra params for buy intent."
                        )
                        return@launch l1.t_2.e
                    }
                    if (skuDetailsList.size > 1 && !client.C) {
                        i_2.f("BillingClient", "Current client doesn't support multi-item purchases.")
                        return@launch l1.t_2.l
                    }
                    if (!(offers.isEmpty() || client.D)) {
                        i_2.f(
                            "BillingClient",
                            "Current client doesn't support purchases with ProductDetails."
                        )
                        return@launch l1.t_2.n
                    }

                    val callable: Callable<*>
                    // With client.y set, the call carries an extras Bundle and an API version.
                    // Otherwise l1.l_2 is built from product id and type alone.
                    if (client.y) {
                        val extras = Bundle()
                        extras.putString("playBillingLibraryVersion", client.q)
                        val prorationMode = flowParams.d.b
                        if (prorationMode != 0) {
                            extras.putInt("prorationMode", prorationMode)
                        }
                        if (!TextUtils.isEmpty(flowParams.b)) {
                            extras.putString("accountId", flowParams.b)
                        }
                        if (!TextUtils.isEmpty(flowParams.c)) {
                            extras.putString("obfuscatedProfileId", flowParams.c)
                        }
                        if (flowParams.g) {
                            extras.putBoolean("isOfferPersonalizedByDeveloper", true)
                        }
                        if (!TextUtils.isEmpty(null)) {
                            extras.putStringArrayList("skusToReplace", arrayListOf<String?>(null))
                        }
                        if (!TextUtils.isEmpty(flowParams.d.a)) {
                            extras.putString("oldSkuPurchaseToken", flowParams.d.a)
                        }
                        if (!TextUtils.isEmpty(null)) {
                            extras.putString("oldSkuPurchaseId", null)
                        }
                        if (!TextUtils.isEmpty(null)) {
                            extras.putString("originalExternalTransactionId", null)
                        }
                        if (!TextUtils.isEmpty(null)) {
                            extras.putString("paymentsPurchaseParams", null)
                        }
                        // Pending purchases are flagged only when both z and E are set on the
                        // client.
                        if (client.z && client.E) {
                            extras.putBoolean("enablePendingPurchases", true)
                        }
                        if (client.F) {
                            extras.putBoolean("enableAlternativeBilling", true)
                        }
                        if (!skuDetailsList.isEmpty()) {
                            val skuDetailsTokens = ArrayList<String>()
                            val iterator = skuDetailsList.iterator()
                            if (iterator.hasNext()) {
                                iterator.next().javaClass
                                throw NullPointerException()
                            }
                            if (!skuDetailsTokens.isEmpty()) {
                                extras.putStringArrayList("skuDetailsTokens", skuDetailsTokens)
                            }
                            if (skuDetailsList.size > 1) {
                                val additionalSkus = ArrayList<String>(skuDetailsList.size - 1)
                                val additionalSkuTypes = ArrayList<String>(skuDetailsList.size - 1)
                                if (1 < skuDetailsList.size) {
                                    skuDetailsList[1].javaClass
                                    throw NullPointerException()
                                }
                                extras.putStringArrayList("additionalSkus", additionalSkus)
                                extras.putStringArrayList("additionalSkuTypes", additionalSkuTypes)
                            }
                        } else {
                            // A capacity of offers.size - 1 is at least zero, because firstOffer!!
                            // above has already required one offer.
                            val additionalSkus = ArrayList<String>(offers.size - 1)
                            val additionalSkuTypes = ArrayList<String>(offers.size - 1)
                            val skuDetailsTokens = ArrayList<String>()
                            val offerTokens = ArrayList<String>()
                            // Example with one offer: offerTokens gets its token b, and
                            // skuDetailsTokens gets details.f if non-empty. The additional lists
                            // stay empty, so neither additional key is put.
                            for (index in 0 until offers.size) {
                                val params = offers[index]
                                val details = params.a
                                if (!details.f.isEmpty()) {
                                    skuDetailsTokens.add(details.f)
                                }
                                offerTokens.add(params.b)
                                if (index > 0) {
                                    additionalSkus.add(offers[index].a.c)
                                    additionalSkuTypes.add(offers[index].a.d)
                                }
                            }
                            extras.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens)
                            if (!skuDetailsTokens.isEmpty()) {
                                extras.putStringArrayList("skuDetailsTokens", skuDetailsTokens)
                            }
                            if (!additionalSkus.isEmpty()) {
                                extras.putStringArrayList("additionalSkus", additionalSkus)
                                extras.putStringArrayList("additionalSkuTypes", additionalSkuTypes)
                            }
                        }
                        // The offers path always puts SKU_OFFER_ID_TOKEN_LIST, so a client without
                        // A returns l1.t_2.m here before any service call.
                        if (extras.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !client.A) {
                            return@launch l1.t_2.m
                        }
                        if (skuDetails != null) {
                            throw NullPointerException()
                        }
                        val offerProduct = firstOffer.a
                        val hasPackageName: Boolean
                        // hasPackageName records whether skuPackageName was added, and it feeds
                        // the API version choice below.
                        if (!TextUtils.isEmpty(offerProduct.b.optString("packageName"))) {
                            extras.putString("skuPackageName", offerProduct.b.optString("packageName"))
                            hasPackageName = true
                        } else {
                            hasPackageName = false
                        }
                        if (!TextUtils.isEmpty(null)) {
                            extras.putString("accountName", null)
                        }
                        // Proxy details come from the hosting activity's launch intent. A null
                        // intent is only logged, and the launch continues.
                        val activityIntent = activity.intent
                        if (activityIntent == null) {
                            i_2.f("BillingClient", "Activity's intent is null.")
                        } else if (!TextUtils.isEmpty(activityIntent.getStringExtra("PROXY_PACKAGE"))) {
                            val proxyPackage = activityIntent.getStringExtra("PROXY_PACKAGE")
                            extras.putString("proxyPackage", proxyPackage)
                            // An uninstalled proxy package raises NameNotFoundException. The
                            // version is then recorded as "package not found", and the launch goes
                            // on.
                            try {
                                extras.putString(
                                    "proxyPackageVersion",
                                    client.t.packageManager.getPackageInfo(proxyPackage!!, 0).versionName
                                )
                            } catch (e: PackageManager.NameNotFoundException) {
                                extras.putString("proxyPackageVersion", "package not found")
                            }
                        }
                        // The first matching case wins. With D set and at least one offer the
                        // version is 17, even if B and a package name are present. With D clear, B
                        // set and a package name it is 15. Otherwise z gives 9 and anything else
                        // 6.
                        val apiVersion = if (client.D && !offers.isEmpty()) 17
                        else if (client.B && hasPackageName) 15
                        else if (client.z) 9
                        else 6
                        callable = l1.k_2(client, apiVersion, productId, productType, flowParams, extras)
                    } else {
                        callable = l1.l_2(client, productId, productType, 0)
                    }

                    // The callable is handed to client.u together with the handler, and the
                    // returned future is awaited for at most 5000 ms.
                    val future = client.u(callable, 5000L, null, handler)
                    try {
                        // The response code and debug message are read from the returned Bundle by
                        // i_2.a and i_2.d.
                        val response = future.get(5000L, TimeUnit.MILLISECONDS) as Bundle
                        val responseCode = i_2.a("BillingClient", response)
                        val debugMessage = i_2.d("BillingClient", response)
                        // A non-zero code is wrapped in an l1.g_2 and posted directly. The return
                        // then leaves onClick, so that response is never posted twice.
                        if (responseCode != 0) {
                            i_2.f(
                                "BillingClient",
                                "Unable to buy item, Error response code: $responseCode"
                            )
                            val errorResult = l1.g_2()
                            errorResult.a = responseCode
                            errorResult.b = debugMessage
                            // Thread.interrupted clears the interrupt flag as it tests it. An
                            // interrupted thread posts nothing.
                            if (Thread.interrupted()) {
                                return
                            }
                            handler.post(l1.o_2(0, client, errorResult))
                            return
                        }
                        // On success the PendingIntent under BUY_INTENT is forwarded to
                        // ProxyBillingActivity. The return after the try then leaves onClick with
                        // nothing posted.
                        val buyIntent = Intent(activity, ProxyBillingActivity::class.java)
                        buyIntent.putExtra(
                            "BUY_INTENT",
                            response.getParcelable<PendingIntent>("BUY_INTENT")
                        )
                        activity.startActivity(buyIntent)
                    } catch (e: TimeoutException) {
                        i_2.g(
                            "BillingClient",
                            "Time out while launching billing flow. Try to reconnect",
                            e
                        )
                        return@launch l1.t_2.j
                    } catch (e: CancellationException) {
                        i_2.g(
                            "BillingClient",
                            "Time out while launching billing flow. Try to reconnect",
                            e
                        )
                        return@launch l1.t_2.j
                    } catch (e: Exception) {
                        i_2.g(
                            "BillingClient",
                            "Exception while launching billing flow. Try to reconnect",
                            e
                        )
                        return@launch l1.t_2.i
                    }
                    return
                }
                // Only results returned through the launch label reach here, and they are posted
                // as l1.o_2(0, client, result) unless the thread was interrupted.
                if (!Thread.interrupted()) {
                    handler.post(l1.o_2(0, client, result))
                }
            }

            // Terms and conditions
            else -> {
                // Opens StaticPagesActivity with a fixed title and a URL made by appending
                // "pages/terms" to ApiClient.baseUrl().
                fragment.startActivity(
                    Intent(fragment.requireActivity(), StaticPagesActivity::class.java)
                        .putExtra("title", "Terms & Conditions")
                        .putExtra(
                            "URL",
                            ApiClient.baseUrl() + "pages/terms"
                        )
                )
            }
        }
    }
}
