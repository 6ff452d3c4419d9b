package l1;

import billing.ProductDetailsHolder;
import com.android.billingclient.api.SkuDetails;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for Play Billing's BillingFlowParams, as the purchase button fills it in. */
public final class f_2 {
    public boolean a;
    public String b;
    public String c;
    public b_2 d;
    public List<a_2> e;
    public ArrayList<SkuDetails> f;
    public boolean g;

    /** One product to buy: its details a and offer token b. */
    public static final class a_2 {
        public final ProductDetailsHolder a;
        public final String b;

        public a_2(a_3 builder) {
            this.a = builder.a;
            this.b = builder.b;
        }

        public static final class a_3 {
            public ProductDetailsHolder a;
            public String b;
        }
    }

    /** Subscription update: old purchase token a, proration mode b. */
    public static final class b_2 {
        public String a;
        public int b;
    }
}
