/*
 * Tests the details screen for one checkup or test against the served catalogue. The screen opens
 * with a testid and checkup extra and is ready once its test list shows a first row. The tests
 * check pricing and discount, the toast for an unknown id, and booking. The last test chains
 * screens: it opens the first item of two Home lists, books each one, reads the bookings the
 * server recorded for user 7, and then builds a new Home from the thanks dialog's intent to see
 * the recent section.
 */
package com.NorsaRa;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.NorsaRa.Activity.Home_Activity;
import com.NorsaRa.Activity.Test_Details_Activity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class TestDetailsTest extends AppTestBase {

    static Test_Details_Activity open(Intent intent) {
        return Robolectric.buildActivity(Test_Details_Activity.class, intent).setup().get();
    }

    static Test_Details_Activity openLoaded(Intent intent) {
        Test_Details_Activity details = open(intent);
        // The first row of the included-tests list appears only after the server's reply is bound,
        // so this marks the screen as loaded.
        waitFor(() -> firstTitle(details, R.id.rclyr_test) != null);
        return details;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void showsThePackageWithItsDiscountAndTests() {
        Test_Details_Activity details = openLoaded(new Intent(RuntimeEnvironment.getApplication(), Test_Details_Activity.class)
                .putExtra("testid", "101").putExtra("checkup", "Fullbody"));
        View root = details.getWindow().getDecorView();
        assertEquals("Basic Full Body Checkup", text(root, R.id.tv_title));
        assertEquals("Blood count, liver and kidney panels.", text(root, R.id.tv_desc));
        assertEquals("₹ 500", text(root, R.id.tv_price));
        // The list price is struck through, and the paying price sits beside it; 400 against 500
        // saves 100 of 500, which shows with two decimals as 20.00% OFF.
        assertTrue((((TextView) details.findViewById(R.id.tv_price)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("₹ 400", text(root, R.id.tv_act_cost));
        assertEquals("20.00% OFF", text(root, R.id.tv_discount));
        assertEquals(2, ((RecyclerView) details.findViewById(R.id.rclyr_test)).getAdapter().getItemCount());
        assertEquals("CBC", firstTitle(details, R.id.rclyr_test));
    }

    @Test
    public void unknownTestToastsTheServersMessage() {
        open(new Intent().putExtra("testid", "999").putExtra("checkup", "Fullbody"));
        // waitFor polls until any toast exists, and that toast must carry the server's message for
        // the unknown id.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("No test found with id 999", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeItemsOpenTheirDetailsAndBookThemThenHomeListsTheBookings() {
        Home_Activity home = HomeTest.startHome();
        int[] lists = {R.id.rclyr_full_checkup, R.id.rclyr_radiology_test};
        String[][] expected = {{"101", "Fullbody Checkup"}, {"201", "Radiology Test"}};
        Dialog thanks = null;
        for (int i = 0; i < lists.length; i++) {
            ((RecyclerView) home.findViewById(lists[i])).getChildAt(0).performClick();
            Intent started = nextStarted();
            assertEquals(Test_Details_Activity.class.getName(), started.getComponent().getClassName());
            assertEquals(expected[i][0], started.getStringExtra("testid"));
            openLoaded(started).findViewById(R.id.btn_book_test).performClick();
            // booked is a final copy of i + 1 for the lambda, which waits until the server holds
            // exactly that many bookings for user 7 and the latest dialog has the back-to-home
            // button.
            int booked = i + 1;
            waitFor(() -> server.bookings("7").size() == booked && ShadowDialog.getLatestDialog().findViewById(R.id.btn_back_to_home) != null);
            // Index i is taken as this pass's booking, which relies on the server listing bookings
            // in the order they were made.
            JsonObject booking = server.bookings("7").get(i).getAsJsonObject();
            assertEquals(expected[i][1], booking.get("title").getAsString());
            assertEquals(expected[i][0], booking.get("for_id").getAsString());
            thanks = ShadowDialog.getLatestDialog();
            assertTrue(thanks.isShowing());
        }
        thanks.findViewById(R.id.btn_back_to_home).performClick();
        Intent back = nextStarted();
        assertEquals(Home_Activity.class.getName(), back.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, back.getFlags());

        // A fresh Home now finds two bookings for the user, so the recent section is VISIBLE and
        // lists the full body checkup booking first.
        Home_Activity newHome = HomeTest.startHome(back);
        assertEquals(View.VISIBLE, newHome.findViewById(R.id.rltv_recent).getVisibility());
        assertEquals(2, ((RecyclerView) newHome.findViewById(R.id.rclyr_recent)).getAdapter().getItemCount());
        assertEquals("Fullbody Checkup", firstTitle(newHome, R.id.rclyr_recent));
    }
}
