package com.app.followersfollowing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.api.ApiClient;
import app.fragments.PricingFragment;
import app.social.SocialDao;
import app.social.SocialDatabase;
import app.storage.PreferenceStore;

import billing.BillingClientManager;

import com.android.billingclient.api.ProxyBillingActivity;
import com.app.followersfollowing.activities.HomeActivityNew;

import java.lang.reflect.Field;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import org.robolectric.Robolectric;

import server.SocialServer;

/**
 * What every app test shares: a fresh server stand-in on the base_url port, fresh singletons, and a
 * wait that keeps the main looper running while server calls and database work finish.
 */
public final class AppTestSupport {
    private static SocialServer server;
    private static final ExecutorService DB = Executors.newSingleThreadExecutor();

    /** Starts the server from its data file and forgets the singletons of an earlier test. */
    public static void reset() throws Exception {
        if (server != null) {
            server.stop();
        }
        server = SocialServer.start(8787);
        clear(Class.forName("app.social.SocialDatabase"), "instance");
        clear(Class.forName("app.api.ApiClient"), "instance");
    }

    public static void stopServer() {
        server.stop();
    }

    private static void clear(Class<?> type, String field) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    /** Signs the user in at the server stand-in and stores it, as the splash screen does. */
    public static void signIn(String username) throws Exception {
        PreferenceStore.saveUser(ApiClient.getInstance().getService().login(username).execute().body().getUser());
    }

    /** Opens home as the splash screen does and waits for the sync it starts. */
    public static HomeActivityNew openHome() throws InterruptedException {
        long before = PreferenceStore.getLong(PreferenceStore.LAST_SYNC_KEY, 0);
        HomeActivityNew home = Robolectric.buildActivity(HomeActivityNew.class).setup().get();
        await(() -> PreferenceStore.getLong(PreferenceStore.LAST_SYNC_KEY, 0) > before);
        return home;
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            Thread.sleep(20);
        }
    }

    /** The open subscription dialog, once it lists the plans from the billing stand-in. */
    public static PricingFragment pricing(HomeActivityNew home) throws InterruptedException {
        await(() -> pricingOrNull(home) != null && pricingOrNull(home).getProductDetailsList().size() == 3);
        return pricingOrNull(home);
    }

    private static PricingFragment pricingOrNull(HomeActivityNew home) {
        return (PricingFragment) home.getSupportFragmentManager().findFragmentByTag("tag_pricing_fragment");
    }

    /** Buys the monthly plan in the open subscription dialog, the billing stand-in selling with purchaseState for this one sale. */
    public static void buyMonthly(HomeActivityNew home, int purchaseState) throws InterruptedException {
        PricingFragment pricing = pricing(home);
        BillingClientManager.sellWith(purchaseState);
        try {
            pricing.requireView().findViewById(R.id.card_monthly).performClick();
            pricing.requireView().findViewById(R.id.btn_subscribe).performClick();
            Robolectric.buildActivity(ProxyBillingActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        } finally {
            BillingClientManager.sellWith(0);
        }
    }

    /** Runs a DAO call off the main thread, which the DAO requires, and returns its result. */
    public static <T> T db(Function<SocialDao, T> call) {
        try {
            return DB.submit(() -> call.apply(SocialDatabase.getInstance().dao())).get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
