/*
 * Shared Robolectric setup for the app's tests. Before each test it starts an ApiServer from a
 * JSON catalogue, writes the server's URL into the settings preferences as base_url and seeds the
 * session preferences with a user id, name and contact number; after the test it stops the server.
 * A subclass picks another catalogue by overriding catalogue() or by calling startServer again.
 * The static helpers read started intents and list rows and drive the main looper, and
 * PlaceGeocoder replaces the platform geocoder for every subclass so that address labels are
 * predictable.
 */
package com.NorsaRa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.NorsaRa.pref.Config;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import apistub.ApiServer;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

/**
 * Starts the API server's stand-in for each test, points the app at it and seeds a signed-in
 * user's session, as sign-in would.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = AppTestBase.PlaceGeocoder.class)
public abstract class AppTestBase {

    protected ApiServer server;

    protected String catalogue() {
        return "stubs/catalogue.json";
    }

    @Before
    public void setUp() throws Exception {
        startServer(catalogue());
    }

    protected void startServer(String catalogue) throws Exception {
        server = new ApiServer(catalogue);
        Context app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, unlike apply, so both values are stored before any activity
        // the test builds reads them.
        app.getSharedPreferences(Config.SETTINGS, Context.MODE_PRIVATE).edit().putString("base_url", server.url()).commit();
        app.getSharedPreferences(Config.SESSION, Context.MODE_PRIVATE).edit().putString("user_id", "7")
                .putString("user_name", "Asha Rao").putString("contact_no", "9876543210").commit();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The next screen that the app started. */
    public static Intent nextStarted() {
        // Each call pops one intent from the shadow application's queue of started activities and
        // returns null once the queue is empty.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Drops what the app has started so far, such as a permission request. */
    public static void dropStarted() {
        while (nextStarted() != null) {
            // dropped
        }
    }

    /** The first row's title in the list. */
    public static String firstTitle(Activity activity, int listId) {
        // getChildAt(0) is the first laid-out row, so the result stays null until the adapter has
        // data and layout has run; waitFor callers poll on exactly that.
        View row = ((RecyclerView) activity.findViewById(listId)).getChildAt(0);
        return row == null ? null : ((TextView) row.findViewById(R.id.tv_item_title)).getText().toString();
    }

    /** Runs the main looper until the condition holds: the server's replies arrive on it. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            // Each pass sleeps 20 ms so the server's threads can reply, then runs every task
            // posted to the main looper; after 15 seconds without the condition the method throws
            // AssertionError.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The device's geocoder: every point has an address line naming it, unless none is set. */
    @Implements(Geocoder.class)
    public static class PlaceGeocoder {
        /**
         * The flag is static and shared by every test, so a test that sets it to false must
         * restore it, as PartsTest does in a finally block.
         */
        public static boolean hasAddress = true;

        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            if (!hasAddress) {
                return Collections.emptyList();
            }
            Address address = new Address(Locale.getDefault());
            // Locale.ROOT keeps a dot as the decimal mark, so 12.9716, 77.5946 always yields Place
            // at 12.9716, 77.5946 whatever the default locale.
            address.setAddressLine(0, String.format(Locale.ROOT, "Place at %.4f, %.4f", lat, lng));
            return Collections.singletonList(address);
        }
    }
}
