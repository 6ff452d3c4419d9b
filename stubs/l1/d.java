package l1;

import kotlinx.coroutines.CompletableDeferred;

/** Stand-in for Play Billing's AcknowledgePurchaseResponseListener: completes the caller's deferred result. */
public final class d {
    final CompletableDeferred<g_2> deferred;

    public d(CompletableDeferred<g_2> deferred) {
        this.deferred = deferred;
    }

    void a(g_2 result) {
        deferred.complete(result);
    }
}
