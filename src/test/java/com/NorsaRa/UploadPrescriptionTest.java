/*
 * Drives Upload_Prescription_Activity under Robolectric and checks both the bookings that reach
 * the test server and the intents that the screen starts. Every test opens the screen with open(),
 * whose extras set the page, a for_id of 55, the number to call, and the pick date and time.
 * upload() fills in the title and taps Upload. To deliver an image, a test feeds the chooser
 * intent back through receiveResult. waitFor then polls until the booking stored under user id 7
 * appears, because the tests check the server rather than the screen at once.
 */
package com.NorsaRa;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.EditText;

import com.NorsaRa.Activity.Cart_Activity;
import com.NorsaRa.Activity.Upload_Prescription_Activity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

public class UploadPrescriptionTest extends AppTestBase {

    /**
     * setup() takes the activity through create, start and resume, so the views are ready for
     * findViewById. The extras put here are the values that the bookings and the call are expected
     * to carry.
     */
    static Upload_Prescription_Activity open(String page) {
        Intent intent = new Intent().putExtra("page", page).putExtra("for_id", "55").putExtra("mob_no", "0801234567")
                .putExtra("pickdate", "2026-12-20").putExtra("picktime", "10:30");
        return Robolectric.buildActivity(Upload_Prescription_Activity.class, intent).setup().get();
    }

    /** Types the title and taps Upload; gives the image chooser that opened, if any. */
    static Intent upload(Upload_Prescription_Activity upload, String title) {
        ((EditText) upload.findViewById(R.id.tv_title)).setText(title);
        upload.findViewById(R.id.tv_upload).performClick();
        return nextStarted();
    }

    @Test
    public void uploadNeedsATitleThenOpensTheImageChooser() {
        Upload_Prescription_Activity upload = open("home");
        // With an empty title no chooser is started, so upload returns null and the screen shows
        // the pres_title_msg toast instead.
        assertNull(upload(upload, ""));
        assertEquals(upload.getString(R.string.pres_title_msg), ShadowToast.getTextOfLatestToast());
        Intent chooser = upload(upload, "Blood report");
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
    }

    static File imageFile() throws Exception {
        File image = File.createTempFile("prescription", ".png");
        // A blank 64 by 48 PNG gives the screen a real image to decode and compress. image_bytes
        // being above zero then shows that some image data went with the booking.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", image);
        return image;
    }

    @Test
    public void pickedImageIsCompressedAndBookedFromHome() throws Exception {
        Upload_Prescription_Activity upload = open("home");
        Intent chooser = upload(upload, "Blood report");
        // Hands the chooser's result back as if the user had picked the file, with the file's Uri
        // as the result data.
        shadowOf(upload).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(imageFile())));
        // From the home page, a successful booking also closes the screen, so the wait covers both
        // the stored booking and the finishing activity.
        waitFor(() -> server.bookings("7").size() == 1 && upload.isFinishing());
        JsonObject booking = server.bookings("7").get(0).getAsJsonObject();
        assertEquals("Blood report", booking.get("title").getAsString());
        assertEquals("4", booking.get("type").getAsString());
        assertEquals("1", booking.get("from_home").getAsString());
        assertTrue(booking.get("image_bytes").getAsInt() > 0);
        assertEquals("Your booking is confirmed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachPageBooksItsImageWithItsTypeAndShowsTheThankYouDialog() throws Exception {
        // Each row holds a page, the type it should book, and the date and time that should be
        // sent. Only "dr" passes on the date and time from the extras; for example, "Lab" must
        // book type 3 with both left empty.
        String[][] pages = {{"dr", "1", "2026-12-20", "10:30"}, {"Lab", "3", "", ""}, {"phar", "2", "", ""}, {"other", "5", "", ""}};
        Uri image = Uri.fromFile(imageFile());
        for (int i = 0; i < pages.length; i++) {
            Upload_Prescription_Activity upload = open(pages[i][0]);
            shadowOf(upload).receiveResult(upload(upload, "Report " + i), Activity.RESULT_OK, new Intent().setData(image));
            // Bookings build up across the loop, so page i's booking is the (i+1)th one stored.
            // The copy is needed because the lambda can only capture an effectively final
            // variable.
            int booked = i + 1;
            waitFor(() -> server.bookings("7").size() == booked && ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().findViewById(R.id.btn_back_to_home) != null);
            JsonObject booking = server.bookings("7").get(i).getAsJsonObject();
            assertEquals(pages[i][1], booking.get("type").getAsString());
            assertEquals(pages[i][2], booking.get("date").getAsString());
            assertEquals(pages[i][3], booking.get("time").getAsString());
            assertEquals("55", booking.get("for_id").getAsString());
            assertTrue(booking.get("image_bytes").getAsInt() > 0);
            // Clears the recorded dialogs, so that on the next pass getLatestDialog cannot match
            // the thank-you dialog left by this pass.
            ShadowDialog.reset();
        }
    }

    @Test
    public void confirmBooksTheTypedTitleWithoutAnImage() {
        // Each row holds a page, its type, and the for_id it should send. "Lab" passes on 55 from
        // the extras, while "home" sends a single space.
        String[][] pages = {{"Lab", "3", "55"}, {"home", "4", " "}};
        for (int i = 0; i < pages.length; i++) {
            Upload_Prescription_Activity upload = open(pages[i][0]);
            ((EditText) upload.findViewById(R.id.tv_title)).setText("Lipid profile");
            // Confirm books the title without going through the chooser, so image_bytes must be 0.
            upload.findViewById(R.id.tv_confirm).performClick();
            int booked = i + 1;
            waitFor(() -> server.bookings("7").size() == booked);
            JsonObject booking = server.bookings("7").get(i).getAsJsonObject();
            assertEquals("Lipid profile", booking.get("title").getAsString());
            assertEquals(pages[i][1], booking.get("type").getAsString());
            assertEquals(pages[i][2], booking.get("for_id").getAsString());
            assertEquals(0, booking.get("image_bytes").getAsInt());
        }
    }

    @Test
    public void callThePlaceAsksForThePermissionThenDialsItsNumberAndCallNowDialsTheHelpline() {
        Upload_Prescription_Activity upload = open("dr");
        upload.findViewById(R.id.tv_call_place).performClick();
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE}, shadowOf(upload).getLastRequestedPermission().requestedPermissions);
        // Clears the intents started so far, so that the next nextStarted check looks at the
        // intent the grant produces.
        dropStarted();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Robolectric records permission requests but never answers them. The grant is therefore
        // set first and the result for request code 101 is then delivered by hand.
        upload.onRequestPermissionsResult(101, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call goes to the mob_no extra given in open().
        assertEquals("tel:0801234567", call.getDataString());
        upload.findViewById(R.id.tv_call_now).performClick();
        assertEquals("tel:+910000000000", nextStarted().getDataString());
    }

    @Test
    public void cartOpensAndBackGoesBack() {
        Upload_Prescription_Activity upload = open("phar");
        upload.findViewById(R.id.img_cart).performClick();
        assertEquals(Cart_Activity.class.getName(), nextStarted().getComponent().getClassName());
        upload.findViewById(R.id.img_back).performClick();
        assertTrue(upload.isFinishing());
    }
}
