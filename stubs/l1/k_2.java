package l1;

import android.os.Bundle;
import billing.BillingClientManager;

/** Stand-in for Play Billing: asks the billing service for a buy intent (the extras change nothing here). */
public final class k_2 extends l_2 {
    public k_2(BillingClientManager client, int apiVersion, String productId, String productType, f_2 params, Bundle extras) {
        super(client, productId, productType, 0);
    }
}
