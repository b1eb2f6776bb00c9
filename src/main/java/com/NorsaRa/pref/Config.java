/*
 * Stores the session and settings through two SharedPreferences files reached statically. Every
 * method here except session reads Config's own stored context, so AppController's init call must
 * run first. The session file holds the user fields and coordinates, and the settings file holds
 * only an optional base URL override.
 */
package com.NorsaRa.pref;

import android.content.Context;
import android.content.SharedPreferences;

import com.NorsaRa.R;

/**
 * Static access to the stored session: the signed-in user's id, name and mobile are written at
 * sign-in, and the last coordinates that Home sets are kept beside them. A missing value reads as "".
 */
public class Config {

    public static final String SESSION = "session";
    /** Separate from the session, so logging out keeps it. */
    public static final String SETTINGS = "settings";
    /**
     * Holds the application context, so keeping it in a static field does not hold on to a screen;
     * it is null until init runs, and any read or write before that throws NullPointerException.
     */
    private static Context context;

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    /**
     * Public so that other classes can reach the same file with a context of their own.
     */
    public static SharedPreferences session(Context context) {
        return context.getSharedPreferences(SESSION, Context.MODE_PRIVATE);
    }

    private static String get(String key) {
        return session(context).getString(key, "");
    }

    private static void set(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // already sees the new value.
        session(context).edit().putString(key, value).apply();
    }

    public static String getUserid() {
        return get("user_id");
    }

    public static String getUserName() {
        return get("user_name");
    }

    public static String getContactNo() {
        return get("contact_no");
    }

    public static void setLati(String lat) {
        set("lat", lat);
    }

    public static void setLng(String lng) {
        set("lng", lng);
    }

    /** The API server's address: the "base_url" setting, else R.string.base_url. */
    public static String getBaseUrl() {
        return context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE)
                .getString("base_url", context.getString(R.string.base_url));
    }
}
