/*
 * Presents subscription plans in a full-screen dialog with a transparent window and runs purchases
 * through a BillingClientManager. onViewCreated creates the client with purchaseListener and
 * starts its connection. It also wires the plan cards, the subscribe button, the close button and
 * the terms link to CardClickListener or SubscriptionPricingClickListener, each with an index.
 * processPurchase either acknowledges a completed purchase or dismisses the dialog, and onDestroy
 * ends the billing connection. highlightPlanCard marks one of the three plan cards as selected.
 */
package app.fragments

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.android.billingclient.api.Purchase
import com.app.followersfollowing.R
import utils.AppUtils
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import billing.BillingClientManager
import billing.BillingParams.AcknowledgePurchaseParams
import billing.ProductDetailsHolder
import listeners.PurchaseUpdateListener

// ========== PRICING FRAGMENT ==========
class PricingFragment : DialogFragment() {

    var selectedProduct: ProductDetailsHolder? = null
    @JvmField val weeklyPlanId = "1_week"
    @JvmField val monthlyPlanId = "1_month"
    @JvmField val threeMonthsPlanId = "3_months"
    var productDetailsList = ArrayList<ProductDetailsHolder>()
    @JvmField val TAG = "PricingFragment"
    /**
     * It is assigned in onViewCreated and read again in onDestroy; reading a lateinit property
     * before it has been assigned throws UninitializedPropertyAccessException.
     */
    lateinit var billingClient: BillingClientManager

    // Purchase listener that handles the results
    val purchaseListener = PurchaseUpdateListener(2, this)

    override fun onStart() {
        super.onStart()
        // The property is copied into a local so the nullable dialog is checked once through let;
        // the window is sized again here after the dialog is shown, with the same values as in
        // onCreateDialog.
        val dialog = dialog
        dialog?.let {
            val width = ViewGroup.LayoutParams.MATCH_PARENT
            val height = ViewGroup.LayoutParams.MATCH_PARENT
            it.window!!.setLayout(width, height)
            it.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val currentAppId = requireActivity()
        val listener = purchaseListener
        billingClient = BillingClientManager(
            enablePendingPurchases = true,
            context = currentAppId,
            purchasesUpdatedListener = listener
        )

        // The connection is started before any click listener is attached, and its result is
        // handled by a BillingSetupListener that holds this fragment.
        billingClient.startConnection(BillingSetupListener(this))

        // Set up click listeners
        view.findViewById<MaterialCardView>(R.id.card_monthly).setOnClickListener(
            CardClickListener(
                this,
                DEFAULT_INDEX
            )
        )

        // DEFAULT_INDEX resolves to this class's companion constant 0. The weekly card uses
        // SubscriptionPricingClickListener, while the monthly and three-month cards use
        // CardClickListener.
        view.findViewById<MaterialCardView>(R.id.card_weekly).setOnClickListener(
            SubscriptionPricingClickListener(
                this,
                DEFAULT_INDEX
            )
        )

        view.findViewById<MaterialCardView>(R.id.card_3_months).setOnClickListener(
            CardClickListener(
                this,
                1
            )
        )

        // Subscribe button
        view.findViewById<MaterialButton>(R.id.btn_subscribe).setOnClickListener(
            SubscriptionPricingClickListener(
                this,
                1
            )
        )

        // Close button
        view.findViewById<AppCompatImageButton>(R.id.ib_close).setOnClickListener(
            CardClickListener(
                this,
                2
            )
        )

        // Terms and conditions link (underlined)
        view.findViewById<AppCompatTextView>(R.id.txt_terms).apply {
            // The or adds the underline bit and keeps the paint flags the view already has.
            paintFlags = paintFlags or android.graphics.Paint.UNDERLINE_TEXT_FLAG
            setOnClickListener(
                SubscriptionPricingClickListener(
                    this@PricingFragment,
                    2
                )
            )
        }

        AppUtils.logEvent("subscription_dialog_shown", Bundle())
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // requestFeature has to run before the dialog's content is set, which is why the title bar
        // is removed here and not after the view is created.
        dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    suspend fun processPurchase(purchase: Purchase) {
        val purchaseState = purchase.purchaseState

        // Check if the purchase is successful
        val isSuccess = purchaseState == Purchase.PurchaseState.PURCHASED

        // Only PURCHASED goes ahead. Any other state, such as a pending purchase whose state is 2,
        // takes the else branch and is logged with that number as reason_code.
        if (isSuccess) {
            val isAcknowledged = purchase.isAcknowledged

            // An unacknowledged purchase is first acknowledged on the IO dispatcher; the success
            // continuation runs on Main only after that returns, so it never runs ahead of the
            // acknowledgement.
            if (!isAcknowledged) {
                val params = AcknowledgePurchaseParams()
                params.token = purchase.purchaseToken

                val backToMainThread = withContext(Dispatchers.IO) {
                    acknowledgePurchase(params)
                }
                withContext(Dispatchers.Main) {
                    PurchaseSuccessContinuation(this@PricingFragment, null).invokeSuspend(Unit)
                }
            } else {
                // An already acknowledged purchase only closes the dialog; dismiss works through
                // the fragment manager, so it is switched to Main.
                withContext(Dispatchers.Main) {
                    dismiss()
                }
            }
        } else {
            AppUtils.logEvent("subscription_failed", Bundle().apply {
                putString("reason", "purchase_not_successful")
                putInt("reason_code", purchase.purchaseState)
            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d(TAG, "onDestroy: ")
        billingClient.endConnection()
        AppUtils.logEvent("subscription_dialog_dismissed", Bundle())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    // Highlights the selected plan card and resets the others
    fun highlightPlanCard(card: MaterialCardView) {
        // All three cards are reset to grey before the given card turns blue; in this order the
        // passed card ends up blue even though it is one of the three.
        requireView().findViewById<MaterialCardView>(R.id.card_3_months).strokeColor =
            ContextCompat.getColor(requireActivity(), R.color.grey)
        requireView().findViewById<MaterialCardView>(R.id.card_monthly).strokeColor =
            ContextCompat.getColor(requireActivity(), R.color.grey)
        requireView().findViewById<MaterialCardView>(R.id.card_weekly).strokeColor =
            ContextCompat.getColor(requireActivity(), R.color.grey)
        requireView().findViewById<MaterialCardView>(R.id.card_3_months).invalidate()
        requireView().findViewById<MaterialCardView>(R.id.card_weekly).invalidate()
        requireView().findViewById<MaterialCardView>(R.id.card_monthly).invalidate()
        card.strokeColor = ContextCompat.getColor(requireActivity(), R.color.blue)
        card.invalidate()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the dialog attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_subscription_pricing, container, false)
    }
}
