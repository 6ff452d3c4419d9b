/*
 * Continuation object for the fragment's processPurchase. It keeps the resumed value and the label
 * state, then re-enters processPurchase with itself.
 */
package app.fragments;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.app.followersfollowing.fragments.SubscriptionPricingFragment", f = "SubscriptionPricingFragment.kt", l = {472, 475, 477}, m = "handlePurchase")
public final class HandlePurchaseContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public final PricingFragment fragment;
    public Object result;
    public PricingFragment fragment2;

    public HandlePurchaseContinuation(PricingFragment pricingFragment,
                                      kotlin.coroutines.Continuation<? super HandlePurchaseContinuation>
                                              dVar) {
        super((kotlin.coroutines.Continuation) dVar);
        this.fragment = pricingFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The resumed value is stored in result and label's sign bit is set. This object is then
        // passed back into processPurchase with a null first argument.
        this.label |= Integer.MIN_VALUE;
        return this.fragment.processPurchase(null, this);
    }
}
