package l1;

import billing.BillingClientManager;
import billing.BillingParams;
import billing.ProductDetailsHolder;
import com.android.billingclient.api.ProductDetailsResponseListener;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Stand-in for the Play Billing service: a call run on the client's executor. Type 0 answers a
 * product query (j_2) from a small price table; type 1 acknowledges a purchase (a_2) that it
 * sold, and refuses any other token.
 */
public final class v_2 implements Callable<Void> {
    static final Map<String, Long> PRICE_MICROS =
            Map.of("1_week", 2_990_000L, "1_month", 7_990_000L, "3_months", 17_990_000L);

    final BillingClientManager client;
    final Object params;
    final Object listener;
    final int type;

    public v_2(BillingClientManager client, Object params, Object listener, int type) {
        this.client = client;
        this.params = params;
        this.listener = listener;
        this.type = type;
    }

    @Override
    public Void call() {
        if (type == 1) {
            ((d) listener).a(BillingClientManager.hasSold(((BillingParams) params).a) ? t_2.OK : t_2.f);
            return null;
        }
        ArrayList<ProductDetailsHolder> found = new ArrayList<>();
        for (j_2.b_2 product : ((j_2) params).a) {
            Long micros = PRICE_MICROS.get(product.a);
            if (micros != null && product.b.equals("subs")) {
                found.add(new ProductDetailsHolder(client.t.getPackageName(), product.a, product.b, micros));
            }
        }
        client.r.post(() -> ((ProductDetailsResponseListener) listener).b(t_2.OK, found));
        return null;
    }
}
