package l1;

import billing.BillingClientManager;

/** Stand-in for Play Billing: hands a failed purchase flow's result, with no purchases, to the purchases-updated listener. */
public final class o_2 implements Runnable {
    final BillingClientManager client;
    final g_2 result;

    public o_2(int n, BillingClientManager client, g_2 result) {
        this.client = client;
        this.result = result;
    }

    @Override
    public void run() {
        client.purchasesUpdatedListener.onPurchasesUpdated(result, null);
    }
}
