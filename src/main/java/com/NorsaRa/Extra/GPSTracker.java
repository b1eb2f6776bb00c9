/*
 * Tracks the device's position for a caller. getLocation registers this object for updates with
 * every enabled provider and returns the newest cached fix. Each later fix from any provider
 * replaces the stored one and is passed to the listener. canGetLocation reports whether any fix is
 * known, and showSettingsAlert lets the user turn location on.
 */
package com.NorsaRa.Extra;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;

/**
 * Finds the device's location through the enabled providers and passes each later fix to its
 * GPSTrackerInterface. The caller holds ACCESS_FINE_LOCATION before calling getLocation.
 */
public class GPSTracker implements LocationListener {

    /**
     * Update hints: roughly a minute apart (60000 ms), and only after at least 10 m of movement.
     */
    private static final long MIN_TIME_MS = 60000;
    private static final float MIN_DISTANCE_M = 10;

    public interface GPSTrackerInterface {
        void onUserLocationChanged(Location location);
    }

    private final Context context;
    private final GPSTrackerInterface listener;
    private final LocationManager locationManager;
    private Location location;

    public GPSTracker(Context context, GPSTrackerInterface listener) {
        this.context = context;
        this.listener = listener;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** Asks every enabled provider for updates and returns the newest last known fix, or null. */
    @SuppressLint("MissingPermission")
    public Location getLocation() {
        // Only enabled providers are listed, so with location off the loop does not run and the
        // stored fix comes back, which may be null.
        for (String provider : locationManager.getProviders(true)) {
            // Registers on the calling thread's Looper, so this must run on a thread that has one,
            // such as the main thread.
            locationManager.requestLocationUpdates(provider, MIN_TIME_MS, MIN_DISTANCE_M, this);
            Location last = locationManager.getLastKnownLocation(provider);
            // Keeps the most recent fix by time: a gps fix at 1000 ms and a network fix at 5000 ms
            // leave the network one, and an older fix never replaces a newer stored one.
            if (last != null && (location == null || last.getTime() > location.getTime())) {
                location = last;
            }
        }
        return location;
    }

    /** True once a fix is known. */
    public boolean canGetLocation() {
        return location != null;
    }

    /** Offers the location settings. */
    public void showSettingsAlert() {
        new AlertDialog.Builder(context)
                .setTitle("GPS is settings")
                .setMessage("GPS is not enabled. Do you want to go to settings menu?")
                .setPositiveButton("Settings", (dialog, which) ->
                        context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)))
                .setNegativeButton("Cancel", (dialog, which) -> dialog.cancel())
                .show();
    }

    @Override
    public void onLocationChanged(@NonNull Location location) {
        // Replaces the stored fix whatever its age, then notifies the listener.
        this.location = location;
        listener.onUserLocationChanged(location);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(@NonNull String provider) {
    }

    @Override
    public void onProviderDisabled(@NonNull String provider) {
    }
}
