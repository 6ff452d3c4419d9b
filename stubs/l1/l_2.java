package l1;

import android.os.Bundle;
import billing.BillingClientManager;
import java.util.concurrent.Callable;

/** Stand-in for Play Billing: asks the billing service for a buy intent (product id and type only). */
public class l_2 implements Callable<Bundle> {
    final BillingClientManager client;
    final String productId;

    public l_2(BillingClientManager client, String productId, String productType, int n) {
        this.client = client;
        this.productId = productId;
    }

    @Override
    public Bundle call() {
        return client.buyIntent(productId);
    }
}
