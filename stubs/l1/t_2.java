/*
 * Fixed results built once by of() and shared, so every caller that gets a given outcome receives
 * the same g_2 instance.
 */
package l1;

/** Stand-in for Play Billing's fixed results the client answers without asking the service. */
public final class t_2 {
    public static final g_2 OK = of(0, "");
    public static final g_2 b = of(-2, "Client does not support acknowledging purchases.");
    public static final g_2 e = of(-2, "Client does not support extra params for buy intent.");
    public static final g_2 f = of(5, "Invalid purchase token.");
    public static final g_2 i = of(-1, "Service connection is disconnected.");
    public static final g_2 j = of(-3, "Timeout communicating with service.");
    public static final g_2 k = of(-2, "Client does not support subscriptions.");
    public static final g_2 l = of(-2, "Client does not support multi-item purchases.");
    public static final g_2 m = of(-2, "Client does not support offer id token.");
    public static final g_2 n = of(-2, "Client does not support ProductDetails.");

    static g_2 of(int code, String message) {
        g_2 result = new g_2();
        result.a = code;
        result.b = message;
        return result;
    }
}
