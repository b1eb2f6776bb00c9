/*
 * Shows one test package fetched from the server and lets the user book it. onCreate reads the
 * test id and the "checkup" name from the intent, wires the views and starts the details request.
 * Replies to both the details request and the booking request reach onResponse, which tells them
 * apart by the class of the body. A details reply fills in the title, both prices, a computed
 * discount, the image and a list of test names split from one comma-separated string. A successful
 * booking opens a thank-you dialog whose button restarts the app at the home screen.
 */
package com.NorsaRa.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.NorsaRa.Adapter.Tests_Adapter;
import com.NorsaRa.Models.Confirm_Booking_Model;
import com.NorsaRa.Models.Test_Details_Model;
import com.NorsaRa.Models.Test_Model;
import com.NorsaRa.R;
import com.NorsaRa.Rest.Rest;
import com.NorsaRa.pref.Config;
import com.NorsaRa.utils.Utils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Test_Details_Activity extends AppCompatActivity implements View.OnClickListener, Callback<Object> {

    ImageView img_back;
    TextView tv_title,tv_desc,tv_price,tv_discount,tv_act_cost;
    private Rest rest;
    RecyclerView rclyr_test;
    private ArrayList<Test_Model> test_List;
    Tests_Adapter tests_adapter;
    /**
     * str_type, str_date and str_time are never reassigned in this class, so every booking from
     * this screen sends type "4" with an empty date and time.
     */
    String test_id,str_type="4",test_name,str_date="",str_time="";
    RoundedImageView img_test;
    int arraysize;
    double discount;
    Button btn_book_test;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_test_details);

        Intent i=getIntent();
        test_id=i.getStringExtra("testid");
        test_name=i.getStringExtra("checkup");
        test_List =new ArrayList<>();
        rest = new Rest(this, Test_Details_Activity.this);

        img_back=findViewById(R.id.img_back);
        tv_title=findViewById(R.id.tv_title);
        tv_price=findViewById(R.id.tv_price);
        tv_act_cost=findViewById(R.id.tv_act_cost);
        tv_desc=findViewById(R.id.tv_desc);
        tv_discount=findViewById(R.id.tv_discount);
        img_test=findViewById(R.id.img_test);
        rclyr_test=findViewById(R.id.rclyr_test);
        btn_book_test=findViewById(R.id.btn_book_test);

        // The actual price is shown struck through, while tv_act_cost shows the discounted price
        // beside it.
        tv_price.setPaintFlags(tv_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        img_back.setOnClickListener(this);
        btn_book_test.setOnClickListener(this);

        rclyr_test.setLayoutManager(new LinearLayoutManager(Test_Details_Activity.this));
        rclyr_test.setNestedScrollingEnabled(false);

        Load_Test_Details();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.btn_book_test:
                 // Both branches show the wait dialog and send the same booking. Only the title
                 // differs: "Radiology Test" when the checkup name matches "Radiology" in any
                 // letter case, and "Fullbody Checkup" otherwise.
                 if(test_name.equalsIgnoreCase("Radiology")){
                     rest.ShowDialogue(getResources().getString(R.string.pleaseWait));
                     rest.Confirm_Booking(Config.getUserid(),"Radiology Test", str_date, str_time, str_type, test_id,"16","3","","0");

                 }else{
                     rest.ShowDialogue(getResources().getString(R.string.pleaseWait));
                     rest.Confirm_Booking(Config.getUserid(),"Fullbody Checkup", str_date, str_time, str_type, test_id,"16","3","","0");
                 }


                break;
        }
    }
    /**
     * Shows the wait dialog before the request; onResponse or onFailure closes it when the reply
     * arrives.
     */
    private void Load_Test_Details() {
        rest.ShowDialogue(getResources().getString(R.string.pleaseWait));
        rest.Test_Details(Config.getUserid(),test_id,"16","3");
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        // The dialog is closed before any check, so a reply with a non-2xx HTTP code ends with
        // nothing shown to the user.
        rest.dismissProgressdialog();
        if (response.isSuccessful()) {
            Object object = response.body();

            if (object instanceof Test_Details_Model) {
                Test_Details_Model response1 = (Test_Details_Model) object;
                // Only the first element of data is read. Any status other than 200 shows the
                // server's message instead.
                if (response1.getStatus() == 200) {
                    tv_title.setText(response1.getData().get(0).getTitle());
                    tv_desc.setText(response1.getData().get(0).getDescription());
                    tv_price.setText("₹ "+response1.getData().get(0).getActual_price());
                    tv_act_cost.setText("₹ "+response1.getData().get(0).getDiscounted_price());

                    //%OFF = (1 – (Sales Price / Original Price)) X 100

                    discount =  Double.parseDouble(response1.getData().get(0).getDiscounted_price());
                            // Worked through: an actual price of 1000 and a discounted price of
                            // 750 give 750 / 1000 = 0.75, then 100 - 75 = 25, which is shown as
                            // "25.00% OFF". Both prices are parsed as doubles from the server's
                            // strings.
                            discount =discount / Double.parseDouble(response1.getData().get(0).getActual_price());
                            discount=100- (discount*100);

                    tv_discount.setText(String.format("%.2f", discount)+"% OFF");

                    Utils.loadImageUsingGlidePlaceHolder(Test_Details_Activity.this,response1.getData().get(0).getImage(),img_test,R.mipmap.square_icon);

                    String testlist=response1.getData().get(0).getTestlist();

                    // Dropping one trailing comma: "CBC,LFT," becomes "CBC,LFT", which has one comma
                    // and gives two rows. Splitting keeps trailing empty fields, so the comma
                    // count stays one less than the number of fields.
                    if (testlist.endsWith(",")) {
                        testlist = testlist.substring(0, testlist.length() - 1);
                    }

                    // arraysize is the comma count, so the loop below runs arraysize + 1 times,
                    // once per field. An empty list string has no commas and gives one row with an
                    // empty name.
                    arraysize= countChar(testlist, ',');
                    String[] fields = testlist.split(",", -1);

                    // Rows are appended to test_List, which is created only in onCreate, and a new
                    // adapter is set over that list each time.
                    for (int i=0;i<=arraysize;i++){
                        Test_Model test_model = new Test_Model();
                        test_model.setTest_name(fields[i]);
                        test_List.add(test_model);
                    }

                    tests_adapter = new Tests_Adapter(Test_Details_Activity.this, test_List);
                    rclyr_test.setAdapter(tests_adapter);

                } else {
                    Utils.showToast(Test_Details_Activity.this, response1.getMessage());
                }

            } else {
                Log.d("dfdjhfhsd", "fjsjfjd");
            }

            // This check is separate from the details case, so a details body also reaches the
            // else branch below and is logged.
            if (object instanceof Confirm_Booking_Model) {
                Confirm_Booking_Model response1 = (Confirm_Booking_Model) object;
                if (response1.getStatus() == 200) {
                    showCustomDialog(Test_Details_Activity.this);
                } else {
                    Utils.showToast(Test_Details_Activity.this, response1.getMessage());
                }

            } else {
                Log.d("dfdjhfhsd", "fjsjfjd");
            }
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        // A network failure only closes the wait dialog; no message is shown.
        rest.dismissProgressdialog();

    }

    /**
     * Thank-you dialog shown after a booking succeeds. context must be an Activity, because the
     * soft-input mode of its window is changed.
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

                Intent intent = new Intent(Test_Details_Activity.this, Home_Activity.class);
                // NEW_TASK together with CLEAR_TASK finishes the activities in the current task
                // and starts Home as its root, so pressing back does not return here.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                onetheDialog.dismiss();
                startActivity(intent);

            }
        });

        onetheDialog.show();
    }

    /**
     * Counts the occurrences of c with a linear scan; an empty string gives 0.
     */
    public int countChar(String str, char c)
    {
        int count = 0;

        for(int i=0; i < str.length(); i++)
        {    if(str.charAt(i) == c)
                count++;
        }

        return count;
    }

}
