package billing;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;
import org.json.JSONObject;

/**
 * Stand-in for Play Billing's ProductDetails (what l1.h names): product id c, type d, the product
 * as JSON b, details token f, and the subscription offers g, each with one pricing phase.
 */
public final class ProductDetailsHolder {
    public final JSONObject b;
    public final String c;
    public final String d;
    public final String f = "";
    public final ArrayList<OfferDetails> g = new ArrayList<>();

    public ProductDetailsHolder(String packageName, String productId, String type, long priceMicros) {
        b = new JSONObject(Map.of("packageName", packageName, "productId", productId, "type", type));
        c = productId;
        d = type;
        PricingPhase phase = new PricingPhase();
        phase.a = String.format(Locale.US, "$%.2f", priceMicros / 1e6);
        phase.b = priceMicros;
        phase.c = "USD";
        OfferDetails offer = new OfferDetails();
        offer.a = productId + ":base";
        offer.b.a.add(phase);
        g.add(offer);
    }

    /** The one-time purchase offer: subscriptions have none. */
    public OfferDetails a() {
        return null;
    }

    @Override
    public String toString() {
        return b.toString();
    }

    /** A subscription offer: offer token a, pricing phases b. */
    public static final class OfferDetails {
        public String a;
        public final PricingPhases b = new PricingPhases();
    }

    public static final class PricingPhases {
        public final ArrayList<PricingPhase> a = new ArrayList<>();
    }

    /** Formatted price a, price in micros b, currency code c. */
    public static final class PricingPhase {
        public String a;
        public long b;
        public String c;
    }
}
