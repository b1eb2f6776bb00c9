/*
 * Runs the app's start path once and prints the result for a person to read; it asserts nothing.
 * It starts the server from the default catalogue or from the file named by the catalogue system
 * property, grants fine location and sets a last known GPS location. It then builds Home_Activity,
 * waits until its lists and blog pager have adapters, and prints the location label and each
 * section's size and row titles.
 */
package com.NorsaRa;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.NorsaRa.Activity.Home_Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as the phone would: the API server's stand-in (stubs/, or the catalogue named by
 * -Dcatalogue=FILE), location granted with a GPS fix, then Home_Activity; prints what Home loaded.
 * Run: mvn test -Dtest=Launch
 */
public class Launch extends AppTestBase {

    @Override
    protected String catalogue() {
        // The system property replaces the default only when it is set; otherwise
        // super.catalogue() gives the usual stubs file.
        return System.getProperty("catalogue", super.catalogue());
    }

    @Test
    public void start() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(12.9716);
        fix.setLongitude(77.5946);
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The permission and the last known location are set before the activity is built, so Home
        // can read the location while it is being created instead of waiting for an update.
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        Home_Activity home = Robolectric.buildActivity(Home_Activity.class).setup().get();
        RecyclerView blogsLoaded = home.findViewById(R.id.rclyr_radiology_test);
        ViewPager blogs = home.findViewById(R.id.home_blog_pager);
        // Adapters are awaited rather than first rows, so a section that the server fills with no
        // items still lets the run finish.
        waitFor(() -> blogs.getAdapter() != null && blogsLoaded.getAdapter() != null
                && ((RecyclerView) home.findViewById(R.id.rclyr_partner_hospitals)).getAdapter() != null
                && ((RecyclerView) home.findViewById(R.id.rclyr_full_checkup)).getAdapter() != null);

        System.out.println("Home screen loaded from " + server.url());
        System.out.println("  Location: " + ((TextView) home.findViewById(R.id.tv_location)).getText());
        pages(home, "Top carousel", R.id.home_main_pager);
        pages(home, "Offer carousel", R.id.offer_pager);
        pages(home, "Service carousel", R.id.home_service_pager);
        RecyclerView recent = home.findViewById(R.id.rclyr_recent);
        // A hidden section is noted next to its count, because the adapter count alone doesn't
        // show whether the section is on screen.
        System.out.println("  Recent bookings: " + recent.getAdapter().getItemCount()
                + (home.findViewById(R.id.rltv_recent).getVisibility() == View.VISIBLE ? "" : " (section hidden)"));
        items(home, "Disease categories", R.id.rclyr_disease);
        items(home, "Partner hospitals, nearest first", R.id.rclyr_partner_hospitals);
        items(home, "Full body checkups", R.id.rclyr_full_checkup);
        items(home, "Radiology tests", R.id.rclyr_radiology_test);
        pages(home, "Blog carousel", R.id.home_blog_pager);
    }

    private static void pages(Home_Activity home, String name, int id) {
        System.out.println("  " + name + ": " + ((ViewPager) home.findViewById(id)).getAdapter().getCount() + " pages");
    }

    private static void items(Home_Activity home, String name, int id) {
        RecyclerView list = home.findViewById(id);
        StringBuilder titles = new StringBuilder();
        // Only laid-out children are read, so the titles cover the rows Robolectric laid out,
        // which can be fewer than the adapter's count.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.append(i == 0 ? " (" : ", ").append(((TextView) list.getChildAt(i).findViewById(R.id.tv_item_title)).getText());
        }
        // For example, three items with rows A, B and C print as name: 3 (A, B, C); with no
        // laid-out rows only the count is printed, without parentheses.
        System.out.println("  " + name + ": " + list.getAdapter().getItemCount() + titles + (titles.length() > 0 ? ")" : ""));
    }
}
