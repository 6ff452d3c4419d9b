package com.app.followersfollowing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.api.ApiClient;
import app.storage.PreferenceStore;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import server.SocialServer;

/**
 * What every app test shares: a fresh server stand-in on the base_url port, fresh singletons, and a
 * wait that keeps the main looper running while server calls and database work finish.
 */
public final class AppTestSupport {
    private static SocialServer server;

    /** Starts the server from its data file and forgets the singletons of an earlier test. */
    public static void reset() throws Exception {
        if (server != null) {
            server.stop();
        }
        server = SocialServer.start(8787);
        clear(Class.forName("app.social.SocialDatabase"), "instance");
        clear(Class.forName("app.api.ApiClient"), "instance");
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
}
