package app.fragments;

@x7.e_2(c = "com.app.followersfollowing.fragments.SubscriptionPricingFragment", f = "SubscriptionPricingFragment.kt", l = {472, 475, 477}, m = "handlePurchase")
public final class HandlePurchaseContinuation extends x7.c_2 {
    public int label;
    public final PricingFragment fragment;
    public Object result;
    public PricingFragment fragment2;

    public HandlePurchaseContinuation(PricingFragment pricingFragment,
                                      v7.d<? super HandlePurchaseContinuation>
                                              dVar) {
        super((v7.d) dVar);
        this.fragment = pricingFragment;
    }

    @Override
    public final Object i(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return PricingFragment.handlePurchase(this.fragment, null, this);
    }
}
