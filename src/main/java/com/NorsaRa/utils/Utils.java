/*
 * Static helpers shared by the screens: a short toast, reverse geocoding of one point to its first
 * address line, Glide loading that uses one drawable while loading and on failure, and logging
 * out.
 */
package com.NorsaRa.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.widget.ImageView;
import android.widget.Toast;

import com.NorsaRa.Activity.Home_Activity;
import com.NorsaRa.pref.Config;
import com.bumptech.glide.Glide;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class Utils {

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** The geocoder's first address line for the point, or null when it has none. */
    public static String saveLocationDetail(Context context, double lat, double lng) {
        try {
            // Only one result is asked for; an IOException or a coordinate the geocoder rejects is
            // logged and falls through to null, the same as an empty list.
            List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(lat, lng, 1);
            if (addresses != null && !addresses.isEmpty()) {
                return addresses.get(0).getAddressLine(0);
            }
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void loadImageUsingGlidePlaceHolder(Context context, String url, ImageView imageView, int placeholder) {
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }

    /** Clears the stored session and starts Home afresh as a new task. */
    public static void logoutUser(Activity activity) {
        Config.session(activity).edit().clear().apply();
        Intent intent = new Intent(activity, Home_Activity.class);
        // CLEAR_TASK only works together with NEW_TASK; with both, every activity in the task is
        // dropped, so back can't return to a signed-in screen after logging out.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
