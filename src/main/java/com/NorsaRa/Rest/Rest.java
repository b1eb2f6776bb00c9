/*
 * Wraps Api for the screens: the constructor builds a Retrofit client against Config's base URL
 * with Gson parsing, and each public method fires one request asynchronously. All replies,
 * whatever their model, go to the one callback given at construction, so that callback tells them
 * apart by the body's class. The progress dialog is separate, and screens show and dismiss it
 * around their calls.
 */
package com.NorsaRa.Rest;

import android.app.ProgressDialog;
import android.content.Context;

import com.NorsaRa.pref.Config;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Sends the screens' requests to the API server (Config.getBaseUrl) and hands each reply, its body
 * parsed into the matching model, to the screen's callback. Drives one progress dialog.
 */
public class Rest {

    private final Context context;
    /**
     * Shared by every request type, which is why it is typed Object.
     */
    private final Callback<Object> callback;
    private final Api api;
    private ProgressDialog progressDialog;

    public Rest(Context context, Callback<Object> callback) {
        this.context = context;
        this.callback = callback;
        // Config.init must already have run, since getBaseUrl reads through Config's static
        // context; Retrofit also rejects a base URL that does not end in "/".
        api = new Retrofit.Builder()
                .baseUrl(Config.getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(Api.class);
    }

    /** Shows the progress dialog with the message; while it shows, it only takes the new message. */
    public void ShowDialogue(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            // Not cancelable, so back or an outside touch won't close it; only
            // dismissProgressdialog hides it.
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(message);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissProgressdialog() {
        // Does nothing when no dialog was made yet or it is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Each Api call is cast to Call<Object> so that one callback can take every reply type;
     * enqueue runs the request in the background and, on Android, Retrofit delivers the result on
     * the main thread.
     */
    @SuppressWarnings("unchecked")
    private void send(Call<?> call) {
        ((Call<Object>) call).enqueue(callback);
    }

    public void Home_services(String userId, String clientId, String deviceType, String lat, String lng) {
        send(api.homeServices(userId, clientId, deviceType, lat, lng));
    }

    public void Full_Body_Check(String userId, String type, String clientId, String deviceType) {
        send(api.fullBodyCheck(userId, type, clientId, deviceType));
    }

    public void RadioLogy_Test(String userId, String type, String clientId, String deviceType) {
        send(api.radiologyTest(userId, type, clientId, deviceType));
    }

    public void Blog_List_Data(String userId, String categoryId, String clientId, String deviceType) {
        send(api.blogList(userId, categoryId, clientId, deviceType));
    }

    public void App_Version(String userId, String clientId, String deviceType) {
        send(api.appVersion(userId, clientId, deviceType));
    }

    public void Test_Details(String userId, String testId, String clientId, String deviceType) {
        send(api.testDetails(userId, testId, clientId, deviceType));
    }

    public void Confirm_Booking(String userId, String title, String date, String time, String type, String forId,
                                String clientId, String deviceType, String image, String fromHome) {
        send(api.confirmBooking(userId, title, date, time, type, forId, clientId, deviceType, image, fromHome));
    }
}
