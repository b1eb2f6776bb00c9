/*
 * Uses the caller's context instead of Config's static one, and writes last_lat and last_lng, keys
 * separate from Config's lat and lng.
 */
package com.NorsaRa.pref;

import android.content.Context;

/** Keeps the last known coordinates in the stored session. */
public class SessionManager {

    public static void setLast_Lat(Context context, String lat) {
        Config.session(context).edit().putString("last_lat", lat).apply();
    }

    public static void setLast_Lng(Context context, String lng) {
        Config.session(context).edit().putString("last_lng", lng).apply();
    }
}
