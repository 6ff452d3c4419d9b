package billing;

/** Stand-in for Play Billing's AcknowledgePurchaseParams (what l1.a_2 names): the purchase token a. */
public final class BillingParams {
    public String a;

    /** Its builder (what l1.a_2.a_3 names). */
    public static final class AcknowledgePurchaseParams {
        public String token;
    }
}
