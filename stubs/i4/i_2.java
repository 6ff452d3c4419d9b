package i4;

import android.os.Bundle;
import android.util.Log;

/** Stand-in for Play Billing's logging helper and reader of the service's response Bundle. */
public final class i_2 {
    public static int a(String tag, Bundle response) {
        return response.getInt("RESPONSE_CODE");
    }

    public static String d(String tag, Bundle response) {
        return response.getString("DEBUG_MESSAGE");
    }

    public static void f(String tag, String message) {
        Log.w(tag, message);
    }

    public static void g(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }
}
