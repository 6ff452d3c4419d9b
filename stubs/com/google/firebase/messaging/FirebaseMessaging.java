// Stand-in for Firebase Cloud Messaging (a Google service that is not rebuilt): hands out a token made
// on this device. Only the members the app calls.
package com.google.firebase.messaging;

import firebase.FirebaseApp;

import iid.FirebaseInstanceIdInternal;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class FirebaseMessaging {
    /** The token store. */
    public static final a_2 m = new a_2();
    private static FirebaseMessaging instance;

    /** The instance-id component; there is none here, so tokens come from TokenFetchTask. */
    public final FirebaseInstanceIdInternal b = null;
    /** Runs token fetches. */
    public final Executor h = Executors.newSingleThreadExecutor();

    public static synchronized FirebaseMessaging getInstance(FirebaseApp app) {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }
}
