/*
 * Handles the pricing sheet's plan cards and its close button. Action 0 or 1 highlights the tapped
 * card and selects the matching monthly or three-month product, which becomes null when no loaded
 * product matches. Any other action closes the sheet.
 */
package app.fragments

import android.view.View
import com.google.android.material.card.MaterialCardView

class CardClickListener(val fragment: PricingFragment, val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            // Monthly card
            0 -> {
                fragment.highlightPlanCard(view as MaterialCardView)
                fragment.selectedProduct =
                    fragment.productDetailsList.firstOrNull { it.c == fragment.monthlyPlanId }
            }

            // Three months card
            1 -> {
                fragment.highlightPlanCard(view as MaterialCardView)
                fragment.selectedProduct =
                    fragment.productDetailsList.firstOrNull { it.c == fragment.threeMonthsPlanId }
            }

            // Close button
            else -> fragment.dismiss()
        }
    }
}
