/*
 * Robolectric tests of Home_Activity against the catalogue that AppTestBase serves. Each test
 * builds the activity, waits until its lists and blog pager have been filled from server replies,
 * and then checks sections, dialogs, location handling, navigation, the drawer and the carousels.
 * startHome and loaded are the shared entry point, also used by PartsTest and TestDetailsTest, and
 * they clear the intents started during load so that each test sees only what its own clicks
 * start. A point reaches Home through intent extras, the shadow LocationManager or the picker's
 * result, and the shadow geocoder turns each point into a predictable label.
 */
package com.NorsaRa;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.NorsaRa.Activity.*;
import com.NorsaRa.pref.Config;
import com.vanillaplacepicker.presentation.builder.VanillaPickerActivity;
import com.viewpagerindicator.CirclePageIndicator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;

public class HomeTest extends AppTestBase {

    /**
     * The coordinates are strings because Home receives them as String extras and the picker shows
     * them as text; the assertions compare against the same strings.
     */
    static final String BENGALURU_LAT = "12.9716", BENGALURU_LNG = "77.5946";
    final LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);

    static Home_Activity startHome(Intent intent) {
        return loaded(Robolectric.buildActivity(Home_Activity.class, intent).setup());
    }

    static Home_Activity loaded(ActivityController<Home_Activity> controller) {
        Home_Activity home = controller.get();
        // Loading counts as done only when three lists each show a first row and the blog pager
        // has an adapter; the other sections are not awaited.
        waitFor(() -> firstTitle(home, R.id.rclyr_partner_hospitals) != null && firstTitle(home, R.id.rclyr_full_checkup) != null
                && firstTitle(home, R.id.rclyr_radiology_test) != null && ((ViewPager) home.findViewById(R.id.home_blog_pager)).getAdapter() != null);
        // Intents started while loading, such as the location permission request, are dropped so
        // that later nextStarted calls return only what the test triggers.
        dropStarted();
        return home;
    }

    static Home_Activity startHome() {
        return startHome(new Intent());
    }

    static Home_Activity startHomeAt(String lat, String lng) {
        return startHome(new Intent().putExtra("latitude", lat).putExtra("longitude", lng));
    }

    static int count(Home_Activity home, int id) {
        View view = home.findViewById(id);
        // ViewPager and RecyclerView report their size through different adapter methods; any
        // other view fails the cast, and a view without an adapter throws.
        return view instanceof ViewPager ? ((ViewPager) view).getAdapter().getCount() : ((RecyclerView) view).getAdapter().getItemCount();
    }

    static String label(Home_Activity home) {
        return ((TextView) home.findViewById(R.id.tv_location)).getText().toString();
    }

    static boolean updateDialogShown() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Every dialog ever shown is scanned, but only one that is still showing and holds a
            // tv_update view counts; this separates the update dialog from the progress and GPS
            // dialogs.
            if (dialog.isShowing() && dialog.findViewById(R.id.tv_update) != null) {
                return true;
            }
        }
        return false;
    }

    /** Lets the drawer's animation run to its end: nothing draws the window under Robolectric. */
    static void settle(DrawerLayout drawer) {
        // idleFor advances the looper clock so that the drawer's delayed callbacks run;
        // computeScroll then moves the drawer to where its scroller ended, and the final idle runs
        // whatever that posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadsEverySectionFromTheServer() {
        Home_Activity home = startHome();
        assertEquals(3, count(home, R.id.home_main_pager));
        assertEquals(2, count(home, R.id.offer_pager));
        assertEquals(2, count(home, R.id.home_service_pager));
        assertEquals(2, count(home, R.id.home_blog_pager));
        assertEquals(3, count(home, R.id.rclyr_disease));
        assertEquals("Diabetes", firstTitle(home, R.id.rclyr_disease));
        assertEquals(3, count(home, R.id.rclyr_partner_hospitals));
        assertEquals("City Care Hospital", firstTitle(home, R.id.rclyr_partner_hospitals));
        assertEquals(2, count(home, R.id.rclyr_full_checkup));
        assertEquals("Basic Full Body Checkup", firstTitle(home, R.id.rclyr_full_checkup));
        assertEquals(2, count(home, R.id.rclyr_radiology_test));
        assertEquals("Chest X-Ray", firstTitle(home, R.id.rclyr_radiology_test));
        // With no bookings for the user, the recent section stays GONE; TestDetailsTest shows it
        // becoming VISIBLE once two bookings exist.
        assertEquals(View.GONE, home.findViewById(R.id.rltv_recent).getVisibility());
        assertFalse(updateDialogShown());
        // An AlertDialog must already exist here or this line throws; with the GPS provider left
        // enabled it is not showing, while gpsOffAlertOffersTheSettings shows it.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // getShownDialogs keeps dialogs that have been dismissed, so this counts every
        // ProgressDialog shown during the whole load, and there must be exactly one.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ProgressDialog).count());
    }

    @Test
    public void newerServerVersionOpensTheUpdateDialog() throws Exception {
        // The server is restarted on a temporary copy of the catalogue whose version text is
        // changed, and that changed version is what brings up the update dialog.
        server.stop();
        Path catalogue = Files.createTempFile("catalogue", ".json");
        // replace needs exactly this text, with one space after the colon; if the catalogue is
        // formatted differently nothing changes and the waitFor below times out.
        Files.write(catalogue, new String(Files.readAllBytes(Paths.get(catalogue()))).replace("\"version\": \"1.0\"", "\"version\": \"1.1\"").getBytes());
        startServer(catalogue.toString());
        Home_Activity home = startHome();
        waitFor(HomeTest::updateDialogShown);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_update).performClick();
        // Tapping update opens the store page for this package through the market scheme.
        assertEquals("market://details?id=com.NorsaRa", nextStarted().getDataString());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_not_now).performClick();
        // Not now finishes Home, not just the dialog.
        assertTrue(home.isFinishing());
    }

    @Test
    public void gpsOffAlertOffersTheSettings() {
        // The GPS provider is disabled before Home is built, so the alert appears during creation.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        startHome();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs anything the button click posted before the started settings intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS, nextStarted().getAction());
    }

    @Test
    public void locationFromTheIntentIsShownAndSentToHomeServices() {
        // The point comes from the extras, so no GPS reading is needed; the label comes from
        // PlaceGeocoder, and the first partner hospital differs from the default load, which shows
        // that the point reached the hospital request.
        Home_Activity home = startHomeAt(BENGALURU_LAT, BENGALURU_LNG);
        assertEquals("Place at 12.9716, 77.5946", label(home));
        assertEquals("Garden Clinic", firstTitle(home, R.id.rclyr_partner_hospitals));
    }

    @Test
    public void gpsLocationAfterThePermissionIsGrantedAndLaterFixesUpdateTheLabel() {
        Home_Activity home = startHome();
        // Building Home requests fine location, and the picker click below is checked while that
        // request is still unanswered.
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                shadowOf(home).getLastRequestedPermission().requestedPermissions);
        home.findViewById(R.id.rltv_location).performClick();
        assertEquals(VanillaPickerActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Robolectric never answers the permission request itself, so the grant and a last known
        // GPS location are set and onRequestPermissionsResult is called by hand; Home then reads
        // that location, labels it and stores it in the session as last_lat and lng.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location(19.0596, 72.8295));
        home.onRequestPermissionsResult(Home_Activity.REQUEST_ID_MULTIPLE_PERMISSIONS,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("Place at 19.0596, 72.8295", label(home));
        assertEquals("19.0596", home.getSharedPreferences(Config.SESSION, 0).getString("last_lat", ""));
        assertEquals("72.8295", home.getSharedPreferences(Config.SESSION, 0).getString("lng", ""));

        // simulateLocation reaches listeners registered with the LocationManager, so a later
        // position replaces the label without another permission round.
        shadowOf(locationManager).simulateLocation(location(28.6315, 77.2167));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Place at 28.6315, 77.2167", label(home));
    }

    static Location location(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    @Test
    public void pickedPlaceReloadsHomeServicesAndACancelledPickChangesNothing() {
        Home_Activity home = startHomeAt(BENGALURU_LAT, BENGALURU_LNG);
        home.findViewById(R.id.rltv_location).performClick();
        Intent pickerIntent = nextStarted();
        // A cancelled result with no data must leave the label set from the intent's point
        // unchanged.
        shadowOf(home).receiveResult(pickerIntent, Home_Activity.RESULT_CANCELED, null);
        assertEquals("Place at 12.9716, 77.5946", label(home));

        // The picker is built from the intent Home sent, which carries the current point, so its
        // latitude field starts at that value.
        VanillaPickerActivity picker = Robolectric.buildActivity(VanillaPickerActivity.class, pickerIntent).setup().get();
        assertEquals(BENGALURU_LAT, picker.latitude.getText().toString());
        picker.latitude.setText("28.6315");
        picker.longitude.setText("77.2167");
        picker.pick.performClick();
        // The picker's own result code and data are handed back to Home as if the picker had
        // finished.
        shadowOf(home).receiveResult(pickerIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("Place at 28.6315, 77.2167", label(home));
        // The label changes at once, but the hospital list reloads from the server, so the test
        // waits for the new first row.
        waitFor(() -> "City Care Hospital".equals(firstTitle(home, R.id.rclyr_partner_hospitals)));
        assertEquals("28.6315", home.getSharedPreferences(Config.SESSION, 0).getString("last_lat", ""));
    }

    @Test
    public void drawerButtonShowsTheStoredUserAndTogglesTheDrawer() {
        Home_Activity home = startHome();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // The same button both opens and closes the drawer; the header shows the session name and
        // the seeded number after a Mob.: +91 prefix.
        home.findViewById(R.id.img_drawer).performClick();
        settle(drawer);
        assertEquals("Asha Rao", ((TextView) home.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("Mob.: +91 9876543210", ((TextView) home.findViewById(R.id.tv_user_mob)).getText().toString());
        assertTrue(drawer.isDrawerOpen(Gravity.LEFT));
        home.findViewById(R.id.img_drawer).performClick();
        settle(drawer);
        // isDrawerVisible is checked after closing because it stays true until the drawer is fully
        // off screen, which settle brings about.
        assertFalse(drawer.isDrawerVisible(Gravity.LEFT));
    }

    @Test
    public void everyEntryAndTileStartsItsScreenWithItsExtras() {
        // Each row is a view id, the expected activity class, then pairs of an extra key and its
        // expected string value; a row with only two entries checks no extras.
        Object[][] entries = {
                {R.id.lnyr_sehat_store, Stores_Activity.class}, {R.id.tv_profile, Profile_Activity.class},
                {R.id.tv_notification, Inbox_Activity.class}, {R.id.tv_book_dr, Speciality_Activity.class},
                {R.id.tv_reminder, Reminder_Activity.class}, {R.id.tv_your_consultation, Your_Booking_Activity.class},
                {R.id.tv_book_lab, Pharmacy_Detail_Activity.class, "name", "Lab", "lid", "16"},
                {R.id.tv_ordr_medicine, Pharmacy_Activity.class}, {R.id.tv_home_health, Home_HealthActivity.class, "image", ""},
                {R.id.tv_health_record, Health_Record_Activity.class},
                {R.id.rltv_lab, Pharmacy_Detail_Activity.class, "name", "Lab", "lid", "16"},
                {R.id.tv_lang, Select_Lang_Activity.class}, {R.id.tv_privacy_policy, CMS_Activity.class, "cms", "privacy"},
                {R.id.tv_about_us, CMS_Activity.class, "cms", "about"}, {R.id.tv_term_n_cond, CMS_Activity.class, "cms", "terms"},
                {R.id.rltv_heath_record, Health_Record_Activity.class}, {R.id.rltv_reminder, Reminder_Activity.class},
                {R.id.rltv_article, Artical_Activity.class}, {R.id.edt_search, Search_Activity.class},
                {R.id.tv_view_fullbody, Common3in1_Activity.class, "page", "Full Body Health CheckUp"},
                {R.id.tv_view_radiology, Common3in1_Activity.class, "page", "Radiology Tests"},
                {R.id.rltv_home_care, Home_HealthActivity.class, "image", ""},
                {R.id.tv_view_hospitals, Common3in1_Activity.class, "page", "Partner Hospitals"},
                {R.id.rltv_dr, Speciality_Activity.class}, {R.id.rltv_pharmacy, Pharmacy_Activity.class},
                {R.id.img_notification, Inbox_Activity.class, "image", ""}, {R.id.rltv_search, Search_Activity.class},
                {R.id.img_cart, Cart_Activity.class}, {R.id.btn_upload, Upload_Prescription_Activity.class, "page", "home"},
        };
        Home_Activity home = startHome();
        for (Object[] entry : entries) {
            // All clicks go to the same Home, and nextStarted pops one intent per entry, so an
            // extra intent started by any click would shift every later check.
            home.findViewById((Integer) entry[0]).performClick();
            Intent started = nextStarted();
            assertEquals(((Class<?>) entry[1]).getName(), started.getComponent().getClassName());
            for (int i = 2; i < entry.length; i += 2) {
                assertEquals(entry[i + 1], started.getStringExtra((String) entry[i]));
            }
            // Building each started activity from its intent checks that the target screen can be
            // created with those extras.
            assertNotNull(Robolectric.buildActivity((Class<? extends android.app.Activity>) entry[1], started).setup().get());
        }
    }

    @Test
    public void shareAndSocialLinks() {
        Home_Activity home = startHome();
        home.findViewById(R.id.tv_share_app).performClick();
        Intent chooser = nextStarted();
        // Sharing goes through a chooser; the text is in the wrapped intent's EXTRA_TEXT and must
        // contain both the share message and the store link.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains(home.getString(R.string.share_msg)));
        assertTrue(text.contains("https://play.google.com/store/apps/details?id=com.NorsaRa"));
        // rows and links are matched by index, so both arrays must keep the same length and order.
        int[] rows = {R.id.rltv_facebook, R.id.rltv_linkedin, R.id.rltv_insta};
        String[] links = {"https://www.facebook.com/sampleclinic/", "https://twitter.com/sampleclinic", "https://instagram.com/sampleclinic"};
        for (int i = 0; i < rows.length; i++) {
            home.findViewById(rows[i]).performClick();
            Intent view = nextStarted();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(links[i], view.getDataString());
        }
    }

    @Test
    public void logoutEmptiesTheSessionAndRestartsHome() {
        Home_Activity home = startHome();
        home.findViewById(R.id.tv_logout).performClick();
        // Both getters read the session that logout just cleared and return empty strings.
        assertEquals("", Config.getUserid());
        assertEquals("", Config.getUserName());
        Intent restart = nextStarted();
        assertEquals(Home_Activity.class.getName(), restart.getComponent().getClassName());
        // Comparing getFlags with assertEquals requires exactly these two flags and no others.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
    }

    @Test
    public void moreShowsTheCategorySectionAndLessHidesIt() {
        Home_Activity home = startHome();
        View section = home.findViewById(R.id.lnyr_cat_sec);
        TextView label = home.findViewById(R.id.tv_more_less);
        ImageView arrow = home.findViewById(R.id.img_more_less);
        home.findViewById(R.id.rltv_more).performClick();
        assertEquals(View.VISIBLE, section.getVisibility());
        assertEquals("Less", label.getText().toString());
        // getCreatedFromResId reports which drawable resource the arrow was last set from, so the
        // arrow must flip between the up and down icons.
        assertEquals(R.drawable.ic_keyboard_arrow_up_black_24dp, shadowOf(arrow.getDrawable()).getCreatedFromResId());
        home.findViewById(R.id.rltv_more).performClick();
        assertEquals(View.GONE, section.getVisibility());
        assertEquals("More", label.getText().toString());
        assertEquals(R.drawable.ic_keyboard_arrow_down_black_24dp, shadowOf(arrow.getDrawable()).getCreatedFromResId());
    }

    static long timerThreads() {
        // java.util.Timer names its thread Timer-N by default, so this counts live Timer threads
        // in the whole JVM, including any left by earlier tests.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
    }

    @Test
    public void carouselsAdvanceByThemselvesAndFollowSwipes() throws Exception {
        // The count is taken before Home starts, so the checks are relative to timers that other
        // tests left running.
        long before = timerThreads();
        ActivityController<Home_Activity> controller = Robolectric.buildActivity(Home_Activity.class).setup();
        Home_Activity home = loaded(controller);
        // While Home is shown, its Timer threads must not grow to more than four above the
        // starting count.
        waitFor(() -> timerThreads() <= before + 4);
        ViewPager top = home.findViewById(R.id.home_main_pager), bottom = home.findViewById(R.id.home_service_pager);
        CirclePageIndicator bottomIndicator = home.findViewById(R.id.home_service_indicator);
        // A manual page change must move the indicator and set the static currentPageb counter to
        // the same page.
        bottom.setCurrentItem(1);
        assertEquals(1, bottomIndicator.getCurrentPage());
        java.lang.reflect.Field counter = Home_Activity.class.getDeclaredField("currentPageb");
        counter.setAccessible(true);
        // currentPageb is private and static, so it is read with reflection, and getInt(null)
        // works only because the field is static.
        assertEquals(1, counter.getInt(null));
        // Nothing else moves the top pager here, so leaving page 0 shows that it advances by
        // itself.
        waitFor(() -> top.getCurrentItem() != 0);
        // Once Home is destroyed, every timer it started must end, bringing the count back to
        // where it began.
        controller.pause().stop().destroy();
        waitFor(() -> timerThreads() <= before);
    }
}
