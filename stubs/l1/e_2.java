package l1;

/** Stand-in for Play Billing's BillingClientStateListener: setup finished / service disconnected. */
public interface e_2 {
    void a(g_2 result);

    void b();
}
