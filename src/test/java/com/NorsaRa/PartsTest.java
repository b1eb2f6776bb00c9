/*
 * Checks, apart from whole screens, the pieces the screens rely on. GPSTracker has no location
 * until a position arrives and then passes that position to its callback. A point that has no
 * geocoder address leaves Home's default label in place. FileUtils.getPath copies a content URI's
 * bytes into a readable file and returns a file URI's path unchanged.
 */
package com.NorsaRa;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;

import com.NorsaRa.Activity.Home_Activity;
import com.NorsaRa.Extra.GPSTracker;
import com.NorsaRa.utils.FileUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The rules that the screens' jobs rest on: location fixes, geocoding and image paths. */
public class PartsTest extends AppTestBase {

    final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void trackerHasNoLocationUntilAFixArrivesThenPassesItOn() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        List<Location> passed = new ArrayList<>();
        // passed::add collects every location the tracker hands on, so the last entry is the
        // position just simulated.
        GPSTracker tracker = new GPSTracker(app, passed::add);
        assertNull(tracker.getLocation());
        assertFalse(tracker.canGetLocation());
        Location fix = HomeTest.location(12.9716, 77.5946);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // Idling delivers whatever the simulated position posted to the main thread before the
        // tracker is checked again.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tracker.canGetLocation());
        assertEquals(12.9716, passed.get(passed.size() - 1).getLatitude(), 0);
    }

    @Test
    public void pointWithoutAnAddressLeavesTheLabel() {
        // try/finally restores the static flag so that later tests in the same JVM still get
        // addresses.
        PlaceGeocoder.hasAddress = false;
        try {
            Home_Activity home = HomeTest.startHomeAt(HomeTest.BENGALURU_LAT, HomeTest.BENGALURU_LNG);
            assertEquals("Select location", HomeTest.label(home));
        } finally {
            PlaceGeocoder.hasAddress = true;
        }
    }

    @Test
    public void contentUriIsCopiedToAFile() throws Exception {
        Uri uri = Uri.parse("content://media/external/images/media/1");
        shadowOf(app.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        // No file lies behind the content URI, so getPath must create one that holds the
        // registered bytes 1, 2, 3.
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(new File(FileUtils.getPath(app, uri)).toPath()));
        assertEquals("/tmp/x.png", FileUtils.getPath(app, Uri.parse("file:///tmp/x.png")));
    }
}
