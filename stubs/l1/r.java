package l1;

import com.android.billingclient.api.ProductDetailsResponseListener;
import java.util.ArrayList;

/** Stand-in for Play Billing: answers a timeout to a product query (1) or acknowledge (2) listener. */
public final class r implements Runnable {
    final int n;
    final Object listener;

    public r(int n, Object listener) {
        this.n = n;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (n == 1) {
            ((ProductDetailsResponseListener) listener).b(t_2.j, new ArrayList<>());
        } else {
            ((d) listener).a(t_2.j);
        }
    }
}
