/*
 * Static helpers over the private SharedPreferences file app_prefs. Each write opens a fresh
 * editor and calls apply, which makes the change visible to reads at once and saves it to disk in
 * the background. The signed-in user is kept as Gson JSON under user, and its pk is also kept as a
 * string under user_id.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

import app.models.UserSnapshot;

import com.app.followersfollowing.MyApplication;
import com.google.gson.Gson;

/**
 * The app's stored settings and signed-in user, in one SharedPreferences file.
 */
public final class PreferenceStore {
    public static final String KEY_USER_ID = "user_id";
    public static final String KEY_USER = "user";
    public static final String KEY_DARK_MODE = "dark_mode";
    public static final String KEY_PREMIUM = "premium";
    public static final String KEY_TRIAL = "trial";
    public static final String KEY_PLAN = "plan";
    public static final String KEY_SUBSCRIPTION_TYPE = "subscription_type";
    public static final String LAST_SYNC_KEY = "last_sync";
    public static final String FLAG_BLOCKED = "flag_blocked";

    public static SharedPreferences getPreferences() {
        return MyApplication.Companion.getContext().getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor getEditor() {
        return getPreferences().edit();
    }

    public static String getString(String key, String defaultValue) {
        return getPreferences().getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        getEditor().putString(key, value).apply();
    }

    public static long getLong(String key, long defaultValue) {
        return getPreferences().getLong(key, defaultValue);
    }

    public static void putLong(String key, long value) {
        getEditor().putLong(key, value).apply();
    }

    /**
     * A missing key reads as false.
     */
    public static boolean getBoolean(String key) {
        return getPreferences().getBoolean(key, false);
    }

    /**
     * value is unboxed for the editor, so passing null throws a NullPointerException.
     */
    public static void putBoolean(String key, Boolean value) {
        getEditor().putBoolean(key, value).apply();
    }

    /**
     * A flag such as flag_blocked is a plain boolean, so hasFlag is false until it is set.
     */
    public static boolean hasFlag(String flag) {
        return getBoolean(flag);
    }

    /**
     * With nothing saved, the default null reaches Gson, which returns null for null input, so
     * callers must handle a null user.
     */
    public static UserSnapshot getUser() {
        return new Gson().fromJson(getString(KEY_USER, null), UserSnapshot.class);
    }

    /**
     * Stores the user and its id, the key every request for the signed-in user reads.
     */
    public static void saveUser(UserSnapshot user) {
        // Both values go through one editor and one apply, so the user and its id are saved
        // together. A null pk is stored as the string "null".
        getEditor().putString(KEY_USER, new Gson().toJson(user)).putString(KEY_USER_ID, String.valueOf(user.getPk())).apply();
    }
}
