package l1;

/** Stand-in for Play Billing's BillingResult: a response code and a debug message. */
public final class g_2 {
    public int a;
    public String b;
}
