/*
 * Sends a booking, with or without a prescription image, and places phone calls. The "page" extra
 * read at launch sets the booking type and decides which other extras are read; these values stay
 * in fields for later handlers. The upload path runs from tv_upload through a new ImagePicker,
 * onActivityResult and onImagePicked, then image compression, getCompressedimage and
 * Confirm_Booking, and ends in onResponse. tv_confirm instead books the typed title at once,
 * without an image. Calls go through callPhoneNumber, which keeps the number in call_no when the
 * CALL_PHONE grant is missing and retries from onRequestPermissionsResult.
 */
package com.NorsaRa.Activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.NorsaRa.Interface.CompresedImageInterface;
import com.NorsaRa.Models.Confirm_Booking_Model;
import com.NorsaRa.R;
import com.NorsaRa.Rest.Rest;
import com.NorsaRa.pref.Config;
import com.NorsaRa.utils.FileUtils;
import com.NorsaRa.utils.ImageCompression;
import com.NorsaRa.utils.Utils;
import com.myhexaville.smartimagepicker.ImagePicker;
import com.myhexaville.smartimagepicker.OnImagePickedListener;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Upload_Prescription_Activity extends AppCompatActivity implements View.OnClickListener, Callback<Object>,
        OnImagePickedListener, CompresedImageInterface {

    ImageView img_back, img_cart;
    TextView tv_upload, tv_call_now, tv_call_place,tv_confirm,tv_no;
    private Rest rest;
    private ImagePicker imagePicker;
    /**
     * Path of the compressed image; only getCompressedimage sets it.
     */
    String str_prescription_image = "";
    EditText tv_title;
    String str_title,for_id,str_page,str_type,str_date,str_time,mob_no="";
    /**
     * Number waiting for the CALL_PHONE grant; it is read back when request 101 returns.
     */
    String call_no;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_upload_prescription);

        rest = new Rest(this, Upload_Prescription_Activity.this);

        img_back = findViewById(R.id.img_back);
        tv_upload = findViewById(R.id.tv_upload);
        tv_call_now = findViewById(R.id.tv_call_now);
        tv_call_place = findViewById(R.id.tv_call_place);
        tv_title = findViewById(R.id.tv_title);
        tv_confirm = findViewById(R.id.tv_confirm);
        tv_no = findViewById(R.id.tv_no);

        Log.d("sncjscj",""+Config.getUserid());
        Intent i=getIntent();
        // The "page" extra is required. str_page is used without a null check here and in later
        // handlers.
        str_page=i.getStringExtra("page");
        // The "home" page reads no other extras, so mob_no stays "". Confirm books it with the
        // type and blanks of a home upload.
        if(str_page.equalsIgnoreCase("home")){
            tv_upload.setText("Upload Now");
            str_type="4";
            for_id=" ";
            str_date=" ";
            str_time=" ";
        }else {
             for_id=i.getStringExtra("for_id");
             mob_no=i.getStringExtra("mob_no");
             // Booking type by page: "dr" gives 1 and reads the picked date and time, "Lab" gives
             // 3, "phar" gives 2, and any other page gives 5. The last three leave date and time
             // empty, and "home" uses 4.
             if(str_page.equalsIgnoreCase("dr")){
                 str_type="1";
                 str_date=i.getStringExtra("pickdate");
                 str_time=i.getStringExtra("picktime");
             }else if(str_page.equalsIgnoreCase("Lab")){
                 str_type="3";
                 str_date="";
                 str_time="";
             }else if(str_page.equalsIgnoreCase("phar")){
                 str_type="2";
                 str_date="";
                 str_time="";
             }else{
                 str_type="5";
                 str_date="";
                 str_time="";
             }
             tv_no.setText(mob_no);
         }

        // This runs for every page, so the home page shows an empty number.
        tv_no.setText(mob_no);
        img_cart = findViewById(R.id.img_cart);

        img_cart.setOnClickListener(this);
        img_back.setOnClickListener(this);
        tv_upload.setOnClickListener(this);
        tv_call_now.setOnClickListener(this);
        tv_call_place.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_cart:
                startActivity(new Intent(Upload_Prescription_Activity.this,Cart_Activity.class));
                break;
            case R.id.tv_confirm:
                  // Books the title as typed, without an image and without the wait dialog.
                  str_title=tv_title.getText().toString();
                  rest.Confirm_Booking(Config.getUserid(),str_title, str_date, str_time,
                          str_type, for_id,"16","3","","0");
                break;
            case R.id.img_back:
                onBackPressed();
                break;

            case R.id.tv_upload:
                 str_title=tv_title.getText().toString();
                 // A title made only of spaces is not empty, so it passes this check.
                 if(str_title.isEmpty() || str_title.equalsIgnoreCase("")){
                    Utils.showToast(Upload_Prescription_Activity.this, getResources().getString(R.string.pres_title_msg));
                 }else{
                     // A new picker is made for each upload. Until the first upload starts,
                     // imagePicker is null.
                     refreshImagePicker();
                     imagePicker.choosePicture(true);
                 }

                break;
            case R.id.tv_call_now:
                // Dials a fixed number; callPhoneNumber handles the permission check.
                callPhoneNumber("+910000000000");
                break;
            case R.id.tv_call_place:
                // On the home page mob_no is "", which gives a "tel:" URI with no number.
                callPhoneNumber(mob_no);
                break;

        }
    }

    /**
     * Shows the wait dialog, then books with the compressed image path. The "test" branch and the
     * final else send the same arguments. Only "home" differs: it sends single spaces for date,
     * time and id, type "4", and "1" as the last argument instead of "0".
     */
    private void Confirm_Booking(String str_prescription_image){

        rest.ShowDialogue(getResources().getString(R.string.pleaseWait));
        if(str_page.equalsIgnoreCase("test")){
            rest.Confirm_Booking(Config.getUserid(),str_title, str_date, str_time,
                    str_type, for_id,"16","3",str_prescription_image,"0");

        }else if(str_page.equalsIgnoreCase("home")){
            rest.Confirm_Booking(Config.getUserid(),str_title," ", " ",
                    "4", " ","16","3",str_prescription_image,"1");
        }
        else {
            rest.Confirm_Booking(Config.getUserid(),str_title, str_date, str_time,
                    str_type, for_id,"16","3",str_prescription_image,"0");
        }

    }


    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        rest.dismissProgressdialog();
        if (response.isSuccessful()) {
            Object object = response.body();
            if (object instanceof Confirm_Booking_Model) {
                Confirm_Booking_Model response1 = (Confirm_Booking_Model) object;
                if (response1.getStatus() == 200) {

                    // Home uploads show the server's message as a toast and go back; every other
                    // page opens the thank-you dialog.
                    if(str_page.equalsIgnoreCase("home")){
                        Utils.showToast(Upload_Prescription_Activity.this, response1.getMessage());
                        onBackPressed();
                    }else {
                        showCustomDialog(Upload_Prescription_Activity.this);
                    }


                } else {
                    Utils.showToast(Upload_Prescription_Activity.this, response1.getMessage());
                }
            } else {
                Log.d("dfdjhfhsd", "fjsjfjd");
            }
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        rest.dismissProgressdialog();

    }

    private void refreshImagePicker() {
        imagePicker = new ImagePicker(this, null, this);
    }

    @Override
    public void onImagePicked(Uri imageUri) {
        try {
            MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUri);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Compresses the file at the path resolved from the URI. This activity is passed as the
        // receiver of the result, which getCompressedimage handles.
        new ImageCompression(this, this).execute(FileUtils.getPath(this, imageUri));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are not forwarded, so no image is compressed and nothing is
        // booked.
        if (resultCode == RESULT_OK) {
            imagePicker.handleActivityResult(resultCode, requestCode, data);
        }
    }

    @Override
    public void getCompressedimage(String compressedImage) {
        // A null or empty path books nothing and shows no message.
        if (!(compressedImage == null || compressedImage.isEmpty())) {
            str_prescription_image = compressedImage;
            Confirm_Booking(str_prescription_image);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            // 101 is the code callPhoneNumber uses. A grant dials the number that asked for it.
            case 101:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callPhoneNumber(call_no);

                } else {
                    //You don't have permission
                    Log.e("Permission", "Permission not Granted");
                }
            default:
                break;
        }

        // Every result also goes to super and then to the picker, so the picker sees code 101 as
        // well.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The picker only exists once an upload was started
        if (imagePicker != null) {
            imagePicker.handlePermission(requestCode, grantResults);
        }
    }

    public void callPhoneNumber(String no) {
        try {

            // From API 23, CALL_PHONE is a runtime permission. Below that it is granted at
            // install, so the call starts directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                if (ActivityCompat.checkSelfPermission(Upload_Prescription_Activity.this,
                        Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

                    call_no = no;
                    ActivityCompat.requestPermissions(Upload_Prescription_Activity.this,
                            new String[]{Manifest.permission.CALL_PHONE}, 101);
                    // Returns without calling. The call is retried from onRequestPermissionsResult
                    // only if the user grants the permission.
                    return;
                }

                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:" + no));
                startActivity(callIntent);

            } else {
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:" + no));
                startActivity(callIntent);
            }
        } catch (Exception ex) {

            // Any exception raised while starting the call is printed and not rethrown.
            ex.printStackTrace();
        }
    }
    /**
     * Thank-you dialog shown after a non-home booking. context must be an Activity, because the
     * soft-input mode of its window is set.
     */
    public void showCustomDialog(Context context) {
        final Dialog onetheDialog = new Dialog(context);

        onetheDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_thank_you, null, false);
        Button btn_back_to_home = view.findViewById(R.id.btn_back_to_home);

        ((Activity) context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        onetheDialog.setContentView(view);
        Window window = onetheDialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(R.color.transprent);
        window.setGravity(Gravity.CENTER);

        btn_back_to_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(Upload_Prescription_Activity.this, Home_Activity.class);
                // These flags finish the activities in the current task and start Home as its
                // root, so pressing back does not return to this screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                onetheDialog.dismiss();
                startActivity(intent);

            }
        });

        onetheDialog.show();
    }

}
