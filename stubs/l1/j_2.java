package l1;

import java.util.List;

/** Stand-in for Play Billing's QueryProductDetailsParams: the products to query. */
public final class j_2 {
    public final List<b_2> a;

    public j_2(a_2 builder) {
        this.a = builder.a;
    }

    public static final class a_2 {
        public List<b_2> a;
    }

    /** One product to query: product id a, product type b. */
    public static final class b_2 {
        public final String a;
        public final String b;

        b_2(a_2 builder) {
            this.a = builder.a;
            this.b = builder.b;
        }

        public static final class a_2 {
            public String a;
            public String b;

            public b_2 a() {
                return new b_2(this);
            }
        }
    }
}
