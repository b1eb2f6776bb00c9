/*
 * Runs the home screen: it settles on a location, loads the home lists from the server through
 * Rest, and sends taps on the screen and in the side drawer to other activities. The location
 * comes from the launching intent, or else from GPSTracker once fine-location permission is held.
 * It is copied into the lat and lng strings, SessionManager and Config before Load_Home_services
 * sends it. Every successful reply, including the version check sent from onResume, lands in the
 * one onResponse, which tells the body types apart with instanceof, fills the matching pager or
 * list, checks that GPS is on and restarts the four carousel timers through init. Page counts and
 * counters are static, so they carry across instances, and onDestroy cancels the timers.
 */
package com.NorsaRa.Activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.NorsaRa.Adapter.Blog_Slider_Adapter;
import com.NorsaRa.Adapter.BottomImage_Adapter;
import com.NorsaRa.Adapter.Disease_Adapter;
import com.NorsaRa.Adapter.Full_Checkup_Adapter;
import com.NorsaRa.Adapter.Lab_Test_Adapter;
import com.NorsaRa.Adapter.MiddleImage_Adapter;
import com.NorsaRa.Adapter.Partner_Hospital_Adapter;
import com.NorsaRa.Adapter.Radiology_Test_Adapter;
import com.NorsaRa.Adapter.Recent_Test_Adapter;
import com.NorsaRa.Adapter.TopImage_Adapter;
import com.NorsaRa.Extra.GPSTracker;
import com.NorsaRa.Models.App_Version_Model;
import com.NorsaRa.Models.Blog_List_Model;
import com.NorsaRa.Models.Full_Body_Model;
import com.NorsaRa.Models.Home_Services_Model;
import com.NorsaRa.Models.Radiology_Model;
import com.NorsaRa.R;
import com.NorsaRa.Rest.Rest;
import com.NorsaRa.pref.Config;
import com.NorsaRa.pref.SessionManager;
import com.NorsaRa.utils.Utils;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.vanillaplacepicker.data.VanillaAddress;
import com.vanillaplacepicker.presentation.builder.VanillaPlacePicker;
import com.vanillaplacepicker.utils.MapType;
import com.vanillaplacepicker.utils.PickerLanguage;
import com.vanillaplacepicker.utils.PickerType;
import com.viewpagerindicator.CirclePageIndicator;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Plays three listener roles at once: the click handler for every tappable view, the Retrofit
 * Callback that Rest reports to, and the GPSTracker listener for location changes. All three write
 * the same lat, lng and label fields.
 */
public class Home_Activity extends AppCompatActivity implements View.OnClickListener, Callback<Object>, GPSTracker.GPSTrackerInterface {

    ImageView img_cart, img_notification, img_more_less;
    RecyclerView rclyr_recent, rclyr_disease, rclyr_test, rclyr_full_checkup, rclyr_radiology_test, rclyr_partner_hospitals;
    ViewPager offer_pager, home_main_pager, home_service_pager, home_blog_pager;
    RelativeLayout rltv_dr, rltv_article, rltv_facebook, rltv_linkedin, rltv_insta;
    TextView tv_notification, tv_profile, tv_book_dr, tv_your_consultation, tv_book_lab, tv_ordr_medicine, tv_home_health, tv_health_record;
    TextView tv_lang, tv_privacy_policy, tv_about_us, tv_term_n_cond, tv_logout, tv_view_fullbody, tv_view_radiology, tv_view_hospitals, tv_reminder, tv_share_app;
    EditText edt_search;
    RelativeLayout rltv_search, rltv_location, rltv_lab, rltv_more, rltv_recent, rltv_heath_record, rltv_home_care, rltv_reminder;
    RelativeLayout rltv_search_medical, rltv_partner_hosp, rltv_pharmacy;
    /**
     * Static, so every instance shares one value and it outlives this one. onResponse refreshes it
     * from the GPS provider on each successful reply; it starts as false and keeps its old value
     * if that check throws.
     */
    static boolean gps_enabled = false;
    Partner_Hospital_Adapter partner_hospital_adapter;
    TextView tv_location, tv_user_name, tv_user_mob;
    /**
     * Created lazily, at most once per instance, on whichever path first finds the location
     * permission granted. onUserLocationChanged calls it without a null check.
     */
    private GPSTracker gps;
    private Location mLastLocation = null;
    private static final int REQ_CODE_VERSION_UPDATE = 530;
    private InstallStateUpdatedListener installStateUpdatedListener;
    AppUpdateManager appUpdateManager;
    /**
     * Static so the static toggleDrawer can reach it. It holds the layout from the most recent
     * onCreate, and toggleDrawer must not run before that.
     */
    static DrawerLayout drawer_layout;
    ImageView img_drawer;
    CircleImageView pager_image;
    Recent_Test_Adapter recent_test_adapter;
    Disease_Adapter disease_adapter;
    /**
     * Set to this activity in onCreate and used where a Context is needed, including the address
     * lookups and the update dialog.
     */
    Context context;
    /**
     * Each indicator is bound to one pager in onResponse: home_main_indicator with
     * home_main_pager, indicator with offer_pager, home_service_indicator with home_service_pager,
     * and home_blog_indicator with home_blog_pager.
     */
    CirclePageIndicator home_service_indicator, indicator, home_main_indicator, home_blog_indicator;
    /**
     * Coordinates are kept as decimal strings, and an empty string means no location is known yet.
     * The location picker treats empty as 0, while Load_Home_services sends it unchanged. version
     * holds the installed versionName that onResponse compares as a number.
     */
    String lat = "", lng = "", version = "";
    int verCode = 0;
    TextView tv_more_less;
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;
    /**
     * The two buttons of the update dialog, reassigned each time showCustomDialog builds a new
     * dialog.
     */
    TextView tv_not_now, tv_update;
    Lab_Test_Adapter lab_test_adapter;
    Full_Checkup_Adapter full_checkup_adapter;
    Radiology_Test_Adapter radiology_test_adapter;

    /**
     * The last lists received from the server. Each is replaced whole when its reply arrives and
     * is handed straight to a new adapter.
     */
    private ArrayList<Home_Services_Model.SlidertopBean> main_slider_list;
    private ArrayList<Home_Services_Model.CategoryBean> catgory_list;
    private ArrayList<Home_Services_Model.SlidermiddleBean> middle_slider_list;
    private ArrayList<Home_Services_Model.SliderbottomBean> bottom_slider_list;
    private ArrayList<Home_Services_Model.BookingBean> recent_list;
    private ArrayList<Full_Body_Model.DataBean> full_check_list;
    private ArrayList<Radiology_Model.DataBean> radiology_test_list;
    private ArrayList<Home_Services_Model.HospitalsBean> partner_hosp_list;
    private ArrayList<Blog_List_Model.DataBean> blog_list;
    /**
     * The static page counts are written only when their own reply arrives. An init run before
     * that reply therefore uses 0, or whatever count an earlier instance in the same process left
     * behind.
     */
    private static int NUM_PAGES_MAIN;
    private static int NUM_PAGES_BOTTOM;
    /**
     * Counters for the four carousels: currentPage for the top pager, currentPagem for the middle
     * offer pager, currentPageb for the bottom service pager and currentPageblog for the blog
     * pager. The timer runnables and the indicator listeners in init both write them.
     */
    private static int currentPage = 0, currentPageb = 0, currentPageblog = 0, currentPagem = 0;
    private static int NUM_PAGES_BLOG;
    private static int NUM_PAGES_MIDDLE;

    private Rest rest;
    /**
     * One Timer per carousel. Each init cancels and replaces all four, and onDestroy cancels them.
     */
    Timer swipeTimer, swipeTimerm, swipeTimerb, swipeTimerblog;
    /**
     * The GPS prompt shown most recently. onResponse checks it so that several replies arriving
     * close together do not stack copies of the prompt.
     */
    AlertDialog gps_alert;
    RoundedImageView img_home_health, img_other;
    Geocoder geocoder;
    Button btn_upload;
    LinearLayout lnyr_cat_sec, lnyr_sehat_store;
    int notifyID = 1;
    String CHANNEL_ID = "my_channel_01";

    /**
     * Binds views and click listeners, settles on a location, then starts the home loads. The
     * location must be resolved first, because Load_Home_services sends lat and lng as they stand
     * at the end of this method.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // This activity goes to Rest both as the context and as the Callback, so replies to
        // requests made through rest come back to onResponse or onFailure here.
        rest = new Rest(Home_Activity.this, this);
        context = Home_Activity.this;
        lnyr_sehat_store = findViewById(R.id.lnyr_sehat_store);
        drawer_layout = findViewById(R.id.drawer_layout);
        img_drawer = findViewById(R.id.img_drawer);
        tv_user_name = findViewById(R.id.tv_user_name);
        tv_user_mob = findViewById(R.id.tv_user_mob);
        offer_pager = findViewById(R.id.offer_pager);
        home_main_pager = findViewById(R.id.home_main_pager);
        indicator = findViewById(R.id.indicator);
        edt_search = findViewById(R.id.edt_search);
        tv_profile = findViewById(R.id.tv_profile);
        tv_book_dr = findViewById(R.id.tv_book_dr);
        img_cart = findViewById(R.id.img_cart);
        tv_your_consultation = findViewById(R.id.tv_your_consultation);
        tv_book_lab = findViewById(R.id.tv_book_lab);
        tv_ordr_medicine = findViewById(R.id.tv_ordr_medicine);
        tv_home_health = findViewById(R.id.tv_home_health);
        tv_health_record = findViewById(R.id.tv_health_record);
        tv_privacy_policy = findViewById(R.id.tv_privacy_policy);
        tv_about_us = findViewById(R.id.tv_about_us);
        tv_term_n_cond = findViewById(R.id.tv_term_n_cond);
        tv_view_fullbody = findViewById(R.id.tv_view_fullbody);
        tv_view_radiology = findViewById(R.id.tv_view_radiology);
        tv_view_hospitals = findViewById(R.id.tv_view_hospitals);
        tv_reminder = findViewById(R.id.tv_reminder);
        tv_share_app = findViewById(R.id.tv_share_app);
        rltv_search = findViewById(R.id.rltv_search);
        rltv_location = findViewById(R.id.rltv_location);
        tv_location = findViewById(R.id.tv_location);
        rltv_lab = findViewById(R.id.rltv_lab);
        rltv_more = findViewById(R.id.rltv_more);
        rltv_recent = findViewById(R.id.rltv_recent);
        rltv_heath_record = findViewById(R.id.rltv_heath_record);
        rltv_home_care = findViewById(R.id.rltv_home_care);
        rltv_reminder = findViewById(R.id.rltv_reminder);
        rltv_article = findViewById(R.id.rltv_article);
        rltv_search_medical = findViewById(R.id.rltv_search_medical);
        rltv_partner_hosp = findViewById(R.id.rltv_partner_hosp);
        tv_lang = findViewById(R.id.tv_lang);
        tv_logout = findViewById(R.id.tv_logout);
        img_more_less = findViewById(R.id.img_more_less);
        img_notification = findViewById(R.id.img_notification);
        lnyr_cat_sec = findViewById(R.id.lnyr_cat_sec);
        btn_upload = findViewById(R.id.btn_upload);
        home_blog_pager = findViewById(R.id.home_blog_pager);
        home_blog_indicator = findViewById(R.id.home_blog_indicator);
        rltv_facebook = findViewById(R.id.rltv_facebook);
        rltv_insta = findViewById(R.id.rltv_insta);
        rltv_linkedin = findViewById(R.id.rltv_linkedin);
        home_main_indicator = findViewById(R.id.home_main_indicator);
        home_service_pager = findViewById(R.id.home_service_pager);
        home_service_indicator = findViewById(R.id.home_service_indicator);
        rclyr_recent = findViewById(R.id.rclyr_recent);
        rclyr_disease = findViewById(R.id.rclyr_disease);
        rclyr_test = findViewById(R.id.rclyr_test);
        rltv_dr = findViewById(R.id.rltv_dr);
        rclyr_full_checkup = findViewById(R.id.rclyr_full_checkup);
        rclyr_radiology_test = findViewById(R.id.rclyr_radiology_test);
        rclyr_partner_hospitals = findViewById(R.id.rclyr_partner_hospitals);
        tv_more_less = findViewById(R.id.tv_more_less);
        rltv_pharmacy = findViewById(R.id.rltv_pharmacy);
        img_home_health = findViewById(R.id.img_home_health);
        tv_notification = findViewById(R.id.tv_notification);

        // Coordinates passed in by the launching activity take priority. When latitude is present,
        // the device location is not read in onCreate.
        if (getIntent().hasExtra("latitude")) {
            lat = getIntent().getStringExtra("latitude");
        }
        if (getIntent().hasExtra("longitude")) {
            lng = getIntent().getStringExtra("longitude");
        }
        // versionName is kept for the update check in onResponse; if the package lookup fails,
        // version stays empty.
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = pInfo.versionName;
            verCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        img_other = findViewById(R.id.img_other);
        img_drawer.setOnClickListener(this);
        tv_profile.setOnClickListener(this);
        tv_book_dr.setOnClickListener(this);
        tv_your_consultation.setOnClickListener(this);
        tv_book_lab.setOnClickListener(this);
        tv_ordr_medicine.setOnClickListener(this);
        tv_home_health.setOnClickListener(this);
        tv_health_record.setOnClickListener(this);
        tv_lang.setOnClickListener(this);
        tv_privacy_policy.setOnClickListener(this);
        tv_about_us.setOnClickListener(this);
        tv_term_n_cond.setOnClickListener(this);
        tv_logout.setOnClickListener(this);
        tv_view_fullbody.setOnClickListener(this);
        lnyr_sehat_store.setOnClickListener(this);
        tv_view_radiology.setOnClickListener(this);
        img_cart.setOnClickListener(this);
        tv_view_hospitals.setOnClickListener(this);
        tv_share_app.setOnClickListener(this);
        Log.d("djcjxjcjxv", Config.getUserid());
        rltv_dr.setOnClickListener(this);
        rltv_pharmacy.setOnClickListener(this);
        rltv_more.setOnClickListener(this);
        btn_upload.setOnClickListener(this);
        rltv_lab.setOnClickListener(this);
        rltv_home_care.setOnClickListener(this);
        ArrayList<String> doctor_list = new ArrayList<>();
        doctor_list.add("Dr. Avery");
        rltv_heath_record.setOnClickListener(this);
        rltv_reminder.setOnClickListener(this);
        rltv_article.setOnClickListener(this);
        edt_search.setOnClickListener(this);
        rltv_search.setOnClickListener(this);
        rltv_location.setOnClickListener(this);
        tv_reminder.setOnClickListener(this);
        rltv_facebook.setOnClickListener(this);
        rltv_insta.setOnClickListener(this);
        rltv_linkedin.setOnClickListener(this);
        img_notification.setOnClickListener(this);
        tv_notification.setOnClickListener(this);

        // Three cases follow. Coordinates from the intent are only turned into an address for the
        // label. Without them and without permission, a request is made and the answer arrives in
        // onRequestPermissionsResult. With permission, the tracker supplies a fix now. The label
        // shows whatever Utils.saveLocationDetail returns, and only when that is not null.
        if (!lat.isEmpty()) {
            if (Utils.saveLocationDetail(context, Double.parseDouble(lat), Double.parseDouble(lng)) != null) {
                tv_location.setText(Utils.saveLocationDetail(context, Double.parseDouble(lat), Double.parseDouble(lng)));
            }
        } else {
            // Both rationale branches make the same request with REQUEST_ID_MULTIPLE_PERMISSIONS,
            // and no explanation is shown to the user before it.
            if (ContextCompat.checkSelfPermission(Home_Activity.this,
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // Should we show an explanation?
                if (ActivityCompat.shouldShowRequestPermissionRationale(Home_Activity.this,
                        Manifest.permission.ACCESS_FINE_LOCATION)) {
                    ActivityCompat.requestPermissions(Home_Activity.this,
                            new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                            REQUEST_ID_MULTIPLE_PERMISSIONS);
                } else {
                    ActivityCompat.requestPermissions(Home_Activity.this,
                            new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                            REQUEST_ID_MULTIPLE_PERMISSIONS);
                }
            } else {
                // The tracker is built once and reused. It receives this activity as its listener,
                // whose onUserLocationChanged handles later updates.
                if (gps == null) {
                    gps = new GPSTracker(Home_Activity.this, this);
                }
                // A fix is used only when canGetLocation reports true. It is then written to the
                // lat and lng fields, the location label, SessionManager's last-known values and
                // Config, which later requests read.
                mLastLocation = gps.getLocation();
                if (gps.canGetLocation()) {
                    lat = "" + mLastLocation.getLatitude();
                    lng = "" + mLastLocation.getLongitude();
                    if (lat != null) {
                        if (Utils.saveLocationDetail(context, Double.parseDouble(lat),
                                Double.parseDouble(lng)) != null) {
                            tv_location.setText(Utils.saveLocationDetail(context, Double.parseDouble(lat), Double.parseDouble(lng)));
                        }
                    }
                    SessionManager.setLast_Lat(getApplicationContext(), "" + mLastLocation.getLatitude());
                    SessionManager.setLast_Lng(getApplicationContext(), "" + mLastLocation.getLongitude());
                    Config.setLati("" + mLastLocation.getLatitude());
                    Config.setLng("" + mLastLocation.getLongitude());
                }
            }
        }

        doctor_list.add("Dr. Blake");
        doctor_list.add("Dr. Casey");
        doctor_list.add("Dr. Drew");
        doctor_list.add("Dr. Ellis");
        doctor_list.add("Dr. Finley");
        doctor_list.add("Dr. Gray");
        doctor_list.add("Dr. Harper");

        // Every list on the screen scrolls sideways. The layout managers are set here, before any
        // adapter arrives from onResponse.
        rclyr_test.setLayoutManager(new LinearLayoutManager(Home_Activity.this, LinearLayoutManager.HORIZONTAL, false));
        rclyr_disease.setLayoutManager(new LinearLayoutManager(Home_Activity.this, LinearLayoutManager.HORIZONTAL, false));
        rclyr_recent.setLayoutManager(new LinearLayoutManager(Home_Activity.this, LinearLayoutManager.HORIZONTAL, false));
        rclyr_full_checkup.setLayoutManager(new LinearLayoutManager(Home_Activity.this, LinearLayoutManager.HORIZONTAL, false));
        rclyr_radiology_test.setLayoutManager(new LinearLayoutManager(Home_Activity.this, LinearLayoutManager.HORIZONTAL, false));
        rclyr_partner_hospitals.setLayoutManager(new LinearLayoutManager(Home_Activity.this, LinearLayoutManager.HORIZONTAL, false));

        // Must stay after the location steps above, since it reads the lat and lng they set; if
        // none succeeded, both are still empty strings.
        Load_Home_services();
    }

    /**
     * Runs after onCreate and again each time the screen returns to the front, so the version
     * check repeats on every return. Its reply also goes through onResponse, which then reruns the
     * GPS check and init.
     */
    @Override
    protected void onResume() {
        super.onResume();
        rest.ShowDialogue(getResources().getString(R.string.pleaseWait));
        rest.App_Version(Config.getUserid(), "16", "3");
    }

    /**
     * Handles only the request code used in onCreate. An empty grantResults, which the platform
     * gives when the request is interrupted, counts as denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_ID_MULTIPLE_PERMISSIONS: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The live permission state is checked again before the tracker starts. The
                    // fix is then stored exactly as in onCreate, but Load_Home_services is not
                    // called again. The lists loaded earlier therefore keep the empty location
                    // they were sent with.
                    if (ContextCompat.checkSelfPermission(Home_Activity.this,
                            Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(this, "Permission Granted", Toast.LENGTH_SHORT).show();
                        if (gps == null) {
                            gps = new GPSTracker(Home_Activity.this, this);
                        }
                        mLastLocation = gps.getLocation();
                        if (gps.canGetLocation()) {
                            lat = "" + mLastLocation.getLatitude();
                            lng = "" + mLastLocation.getLongitude();
                            if (lat != null) {
                                if (Utils.saveLocationDetail(context, Double.parseDouble(lat),
                                        Double.parseDouble(lng)) != null) {
                                    tv_location.setText(Utils.saveLocationDetail(context, Double.parseDouble(lat),
                                            Double.parseDouble(lng)));
                                }
                            }
                            SessionManager.setLast_Lat(getApplicationContext(), "" + mLastLocation.getLatitude());
                            SessionManager.setLast_Lng(getApplicationContext(), "" + mLastLocation.getLongitude());
                            Config.setLati("" + mLastLocation.getLatitude());
                            Config.setLng("" + mLastLocation.getLongitude());
                        }
                    }
                } else {
                    Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Starts one auto-advance timer per carousel: the first step comes after 3000 ms, then one
     * every 10000 ms. Each call to init replaces the four timers of the call before. The page
     * counts mark where each counter wraps back to page 0.
     */
    private void init(final int main_num, final int middle_num, final int btm_num, final int blog_num) {
        // Cancelling first matters because init runs after every successful reply. Without it,
        // each reply would leave another set of timers advancing the same pagers.
        cancelTimers();
        // Indicator dots get a 3 dp radius converted to pixels: at density 2.0 that is 6 px, and
        // at 3.0 it is 9 px.
        final float density = getResources().getDisplayMetrics().density;
        home_service_indicator.setRadius(3 * density);
        indicator.setRadius(3 * density);
        home_main_indicator.setRadius(3 * density);
        home_blog_indicator.setRadius(3 * density);

        // The Handler binds to the looper of the thread calling init. TimerTask.run executes on
        // the Timer's own background thread, so it only posts the runnable, and the pager change
        // happens on the handler's thread.
        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            public void run() {
                // Post-increment shows the current index and then advances it. With main_num 3 the
                // pages go 0, 1, 2, 0, 1, and so on; a counter past the count wraps as well.
                if (currentPage >= main_num) {
                    currentPage = 0;
                }
                home_main_pager.setCurrentItem(currentPage++, true);
            }
        };
        swipeTimer = new Timer();
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, 3000, 10000);

        // Same pattern for the middle offer pager, driven by currentPagem and wrapping at
        // middle_num.
        final Handler handlerm = new Handler();
        final Runnable Updatem = new Runnable() {
            public void run() {
                if (currentPagem >= middle_num) {
                    currentPagem = 0;
                }
                offer_pager.setCurrentItem(currentPagem++, true);
            }
        };
        swipeTimerm = new Timer();
        swipeTimerm.schedule(new TimerTask() {
            @Override
            public void run() {
                handlerm.post(Updatem);
            }
        }, 3000, 10000);

        // The bottom slider lives in home_service_pager, so its counter is currentPageb and its
        // count is btm_num.
        final Handler handlerb = new Handler();
        final Runnable Updateb = new Runnable() {
            public void run() {
                if (currentPageb >= btm_num) {
                    currentPageb = 0;
                }
                home_service_pager.setCurrentItem(currentPageb++, true);
            }
        };
        swipeTimerb = new Timer();
        swipeTimerb.schedule(new TimerTask() {
            @Override
            public void run() {
                handlerb.post(Updateb);
            }
        }, 3000, 10000);

        // The blog carousel follows the same steps with currentPageblog, wrapping at blog_num.
        final Handler handlerblog = new Handler();
        final Runnable Updateblog = new Runnable() {
            public void run() {
                if (currentPageblog >= blog_num) {
                    currentPageblog = 0;
                }
                home_blog_pager.setCurrentItem(currentPageblog++, true);
            }
        };
        swipeTimerblog = new Timer();
        swipeTimerblog.schedule(new TimerTask() {
            @Override
            public void run() {
                handlerblog.post(Updateblog);
            }
        }, 3000, 10000);

        // These listeners copy the selected index back into the matching counter, so a manual
        // swipe makes the next automatic step start from that page. For example, a swipe to page 2
        // of the bottom slider sets currentPageb to 2.
        home_service_indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                currentPageb = arg0;
            }
        });

        // indicator belongs to offer_pager, the middle slider, so it writes currentPagem.
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                currentPagem = arg0;
            }
        });

        // home_main_indicator follows the top pager and writes currentPage.
        home_main_indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                currentPage = arg0;
            }
        });

        // home_blog_indicator follows the blog pager and writes currentPageblog.
        home_blog_indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                currentPageblog = arg0;
            }
        });
    }

    /**
     * Null entries are timers not yet created before the first init. Cancelled timers stay in
     * their fields, and cancelling a Timer again does nothing, so repeat calls are harmless.
     */
    private void cancelTimers() {
        for (Timer timer : new Timer[]{swipeTimer, swipeTimerm, swipeTimerb, swipeTimerblog}) {
            if (timer != null) {
                timer.cancel();
            }
        }
    }

    /**
     * Stops the timers before teardown. Otherwise their threads would keep posting page changes
     * for the pagers of a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        cancelTimers();
        super.onDestroy();
    }

    /**
     * Sends four requests behind one wait dialog. Every reply or failure calls
     * dismissProgressdialog, and the replies can arrive in any order, each handled by its own
     * instanceof branch in onResponse.
     */
    private void Load_Home_services() {
        rest.ShowDialogue(getResources().getString(R.string.pleaseWait));
        // Only this request carries the coordinates. With no location they go out as empty
        // strings.
        rest.Home_services(Config.getUserid(), "16", "3", lat, lng);
        rest.Full_Body_Check(Config.getUserid(), "1", "16", "3");
        rest.RadioLogy_Test(Config.getUserid(), "2", "16", "3");
        rest.Blog_List_Data(Config.getUserid(), "", "16", "3");
    }

    /**
     * Shows the update prompt. Not now closes this activity. Update opens the store page for this
     * package through the market: scheme and falls back to a web page when no app handles that
     * scheme.
     */
    public void showCustomDialog(Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.layout_update_app, null, false);
        tv_not_now = dialogView.findViewById(R.id.tv_not_now);
        tv_update = dialogView.findViewById(R.id.tv_update);
        ((Activity) context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        dialog.setContentView(dialogView);
        // Back presses and outside taps do not close the dialog, so one of its two buttons has to
        // be used.
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        // Full width and content height, with a transparent background so the layout's own shape
        // shows.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(R.color.transprent);
        window.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);

        tv_not_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String appPackageName = getPackageName();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        });
        dialog.show();
    }

    /**
     * Every reply handled here goes through the same steps in order: dismiss the dialog, the
     * version check, the GPS check, the branch matching the body type, then init. A reply with an
     * unsuccessful HTTP status does nothing beyond dismissing the dialog.
     */
    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        rest.dismissProgressdialog();
        if (response.isSuccessful()) {
            if (response.body() instanceof App_Version_Model) {
                App_Version_Model data = (App_Version_Model) response.body();
                if (data.getStatus() == 200) {
                    // Both versions are parsed as decimal numbers. For example, installed 2.1
                    // against server 2.3 gives 2.1 < 2.3 and shows the prompt, while an equal or
                    // lower server version shows nothing.
                    if (Double.parseDouble(version) < Double.parseDouble(data.getData().getVersion())) {
                        showCustomDialog(context);
                    }
                }
            }
            // This GPS check runs for every successful reply, not just the home one, so one launch
            // with all five requests succeeding reaches it five times.
            LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            try {
                gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
            } catch (Exception e) {
                e.printStackTrace();
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setTitle("GPS is settings");
            builder.setMessage("GPS is not enabled. Do you want to go to settings menu?");
            builder.setPositiveButton("Settings", (dialog, which) -> startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)));
            final AlertDialog alert = builder.create();
            // The alert is built every time but shown only when the GPS provider is off and no
            // earlier one is still showing. It is not cancelable, so only the Settings button
            // closes it.
            if (gps_enabled) {
                alert.dismiss();
            } else if (gps_alert == null || !gps_alert.isShowing()) {
                gps_alert = alert;
                alert.show();
            }
            // The home reply fills the three sliders, recent bookings, categories, partner
            // hospitals and two banner images. It replaces any adapters from an earlier home
            // reply, such as the one sent after a place is picked.
            if (response.body() instanceof Home_Services_Model) {
                Home_Services_Model data = (Home_Services_Model) response.body();
                if (data.getStatus() == 200) {
                    // Home Top Slider
                    main_slider_list = (ArrayList<Home_Services_Model.SlidertopBean>) data.getSlidertop();
                    // Each pager gets a new adapter, and its indicator is rebound so the dots
                    // match the new page count.
                    home_main_pager.setAdapter(new TopImage_Adapter(Home_Activity.this, main_slider_list));
                    home_main_indicator.setViewPager(home_main_pager);
                    // Recorded here for the init call at the end of this method; the middle,
                    // bottom and blog counts work the same way.
                    NUM_PAGES_MAIN = main_slider_list.size();

                    // Recent Booking
                    recent_list = (ArrayList<Home_Services_Model.BookingBean>) data.getBooking();
                    recent_test_adapter = new Recent_Test_Adapter(Home_Activity.this, recent_list);
                    rclyr_recent.setAdapter(recent_test_adapter);
                    // An empty booking list hides the section, and nothing in this class makes it
                    // visible again.
                    if (recent_list.size() <= 0) {
                        rltv_recent.setVisibility(View.GONE);
                    }

                    // Home Middle Slider
                    middle_slider_list = (ArrayList<Home_Services_Model.SlidermiddleBean>) data.getSlidermiddle();
                    offer_pager.setAdapter(new MiddleImage_Adapter(Home_Activity.this, middle_slider_list));
                    indicator.setViewPager(offer_pager);
                    NUM_PAGES_MIDDLE = middle_slider_list.size();

                    // Home Bottom Slider
                    bottom_slider_list = (ArrayList<Home_Services_Model.SliderbottomBean>) data.getSliderbottom();
                    home_service_pager.setAdapter(new BottomImage_Adapter(Home_Activity.this, bottom_slider_list));
                    home_service_indicator.setViewPager(home_service_pager);
                    NUM_PAGES_BOTTOM = bottom_slider_list.size();

                    // Disease Category
                    catgory_list = (ArrayList<Home_Services_Model.CategoryBean>) data.getCategory();
                    disease_adapter = new Disease_Adapter(Home_Activity.this, catgory_list);
                    rclyr_disease.setAdapter(disease_adapter);

                    // Partner Hospitals
                    partner_hosp_list = (ArrayList<Home_Services_Model.HospitalsBean>) data.getHospitals();
                    partner_hospital_adapter = new Partner_Hospital_Adapter(Home_Activity.this, partner_hosp_list);
                    rclyr_partner_hospitals.setAdapter(partner_hospital_adapter);

                    // Banner images load through Glide, with the square icon as a placeholder
                    // until they arrive.
                    Utils.loadImageUsingGlidePlaceHolder(Home_Activity.this,
                            data.getBottom1(), img_home_health, R.mipmap.square_icon);
                    Utils.loadImageUsingGlidePlaceHolder(Home_Activity.this,
                            data.getBottom2(), img_other, R.mipmap.square_icon);
                    Log.d("asasasdfdjhfhsd", data.getMessage());
                } else {
                    // A non-200 home status shows the server message as a toast and leaves the
                    // sections as they were.
                    Utils.showToast(Home_Activity.this, data.getMessage());
                }
            } else {
                Log.d("dfdjhfhsd", "fjsjfjd");
            }
            // The full-body and radiology replies update their rows only when the status is 200.
            // On other statuses they stay silent, unlike the home and blog replies, which toast
            // the server message.
            if (response.body() instanceof Full_Body_Model) {
                Full_Body_Model data = (Full_Body_Model) response.body();
                if (data.getStatus() == 200) {
                    full_check_list = (ArrayList<Full_Body_Model.DataBean>) data.getData();
                    full_checkup_adapter = new Full_Checkup_Adapter(Home_Activity.this, full_check_list);
                    rclyr_full_checkup.setAdapter(full_checkup_adapter);
                }
            }
            if (response.body() instanceof Radiology_Model) {
                Radiology_Model data = (Radiology_Model) response.body();
                if (data.getStatus() == 200) {
                    radiology_test_list = (ArrayList<Radiology_Model.DataBean>) data.getData();
                    radiology_test_adapter = new Radiology_Test_Adapter(Home_Activity.this, radiology_test_list);
                    rclyr_radiology_test.setAdapter(radiology_test_adapter);
                }
            }
            // Any body that is not a blog list takes the else branch and is only logged.
            if (response.body() instanceof Blog_List_Model) {
                Blog_List_Model data = (Blog_List_Model) response.body();
                if (data.getStatus() == 200) {
                    blog_list = (ArrayList<Blog_List_Model.DataBean>) data.getData();
                    // The blog pager is rebuilt and its indicator rebound, just like the sliders
                    // in the home branch.
                    home_blog_pager.setAdapter(new Blog_Slider_Adapter(Home_Activity.this, blog_list));
                    home_blog_indicator.setViewPager(home_blog_pager);
                    NUM_PAGES_BLOG = blog_list.size();
                    Log.d("vndnkvn", data.getMessage());
                } else {
                    Utils.showToast(Home_Activity.this, data.getMessage());
                }
            } else {
                Log.d("dfdjhfhsd", "fjsjfjd");
            }
            // Restarts all four carousels with the counts known so far. A count whose reply has
            // not arrived yet is 0 or keeps an earlier value.
            init(NUM_PAGES_MAIN, NUM_PAGES_MIDDLE, NUM_PAGES_BOTTOM, NUM_PAGES_BLOG);
        }
    }

    /**
     * A failed request only closes the wait dialog. No retry or message follows, and the screen
     * keeps whatever earlier replies filled in.
     */
    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        rest.dismissProgressdialog();
    }

    /**
     * One switch routes every registered view. Drawer entries call toggleDrawer first, which
     * closes the drawer when it is open, then start their target screen; tiles on the main screen
     * skip that step.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lnyr_sehat_store:
                startActivity(new Intent(Home_Activity.this, Stores_Activity.class));
                break;
            case R.id.tv_profile:
                toggleDrawer();
                startActivity(new Intent(Home_Activity.this, Profile_Activity.class));
                break;
            case R.id.tv_notification:
                toggleDrawer();
                startActivity(new Intent(Home_Activity.this, Inbox_Activity.class));
                break;
            case R.id.tv_book_dr:
                toggleDrawer();
                startActivity(new Intent(Home_Activity.this, Speciality_Activity.class));
                break;
            case R.id.tv_reminder:
                toggleDrawer();
                startActivity(new Intent(Home_Activity.this, Reminder_Activity.class));
                break;
            // Builds a plain-text share with the app name as subject and the share message plus a
            // store link as body. Any exception while starting the chooser is caught and ignored.
            case R.id.tv_share_app:
                toggleDrawer();
                try {
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                    String shareBody = "\n" + getResources().getString(R.string.share_msg) + "\n\n";
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody +
                            "https://play.google.com/store/apps/details?id=com.NorsaRa" + "\n\n");
                    startActivity(Intent.createChooser(sharingIntent, "choose one"));
                } catch (Exception ee) {
                }
                break;
            case R.id.tv_your_consultation:
                toggleDrawer();
                startActivity(new Intent(Home_Activity.this, Your_Booking_Activity.class));
                break;
            // Lab entries open Pharmacy_Detail_Activity with the name and lid extras, and rltv_lab
            // below sends the same two values.
            case R.id.tv_book_lab:
                toggleDrawer();
                Intent lab = new Intent(Home_Activity.this, Pharmacy_Detail_Activity.class);
                lab.putExtra("name", "Lab");
                lab.putExtra("lid", "16");
                startActivity(lab);
                break;
            case R.id.tv_ordr_medicine:
                toggleDrawer();
                startActivity(new Intent(Home_Activity.this, Pharmacy_Activity.class));
                break;
            // The drawer's home health entry and the rltv_home_care tile both open
            // Home_HealthActivity with an empty image extra.
            case R.id.tv_home_health:
                toggleDrawer();
                Intent page = new Intent(Home_Activity.this, Home_HealthActivity.class);
                page.putExtra("image", "");
                startActivity(page);
                break;
            case R.id.tv_health_record:
                toggleDrawer();
                startActivity(new Intent(Home_Activity.this, Health_Record_Activity.class));
                break;
            case R.id.rltv_lab:
                Intent for_lab = new Intent(Home_Activity.this, Pharmacy_Detail_Activity.class);
                for_lab.putExtra("name", "Lab");
                for_lab.putExtra("lid", "16");
                startActivity(for_lab);
                break;
            case R.id.tv_lang:
                toggleDrawer();
                startActivity(new Intent(Home_Activity.this, Select_Lang_Activity.class));
                break;
            // The three CMS entries share CMS_Activity and differ only in the cms extra: privacy,
            // about or terms.
            case R.id.tv_privacy_policy:
                toggleDrawer();
                Intent privacy = new Intent(Home_Activity.this, CMS_Activity.class);
                privacy.putExtra("cms", "privacy");
                startActivity(privacy);
                break;
            case R.id.tv_about_us:
                toggleDrawer();
                Intent about = new Intent(Home_Activity.this, CMS_Activity.class);
                about.putExtra("cms", "about");
                startActivity(about);
                break;
            case R.id.tv_term_n_cond:
                toggleDrawer();
                Intent tandc = new Intent(Home_Activity.this, CMS_Activity.class);
                tandc.putExtra("cms", "terms");
                startActivity(tandc);
                break;
            // Closes the drawer and then hands logout to Utils.logoutUser.
            case R.id.tv_logout:
                toggleDrawer();
                Utils.logoutUser(Home_Activity.this);
                break;
            case R.id.rltv_heath_record:
                startActivity(new Intent(Home_Activity.this, Health_Record_Activity.class));
                break;
            case R.id.rltv_reminder:
                startActivity(new Intent(Home_Activity.this, Reminder_Activity.class));
                break;
            case R.id.rltv_article:
                startActivity(new Intent(Home_Activity.this, Artical_Activity.class));
                break;
            // The drawer header is refreshed from Config each time before it opens, so changes
            // made elsewhere show on the next open.
            case R.id.img_drawer:
                tv_user_name.setText(Config.getUserName());
                tv_user_mob.setText("Mob.: +91 " + Config.getContactNo());
                toggleDrawer();
                break;
            case R.id.edt_search:
                startActivity(new Intent(Home_Activity.this, Search_Activity.class));
                break;
            // The three view-all links share Common3in1_Activity and differ only in the page
            // extra.
            case R.id.tv_view_fullbody:
                Intent body = new Intent(Home_Activity.this, Common3in1_Activity.class);
                body.putExtra("page", "Full Body Health CheckUp");
                startActivity(body);
                break;
            case R.id.tv_view_radiology:
                Intent ray = new Intent(Home_Activity.this, Common3in1_Activity.class);
                ray.putExtra("page", "Radiology Tests");
                startActivity(ray);
                break;
            case R.id.rltv_home_care:
                Intent heathc = new Intent(Home_Activity.this, Home_HealthActivity.class);
                heathc.putExtra("image", "");
                startActivity(heathc);
                break;
            case R.id.tv_view_hospitals:
                Intent hosp = new Intent(Home_Activity.this, Common3in1_Activity.class);
                hosp.putExtra("page", "Partner Hospitals");
                startActivity(hosp);
                break;
            // The social buttons open external pages with ACTION_VIEW and let the system choose
            // the app.
            case R.id.rltv_facebook:
                Intent facebook = new Intent(Intent.ACTION_VIEW);
                facebook.setData(Uri.parse("https://www.facebook.com/sampleclinic/"));
                startActivity(facebook);
                break;
            case R.id.rltv_linkedin:
                Intent twitter = new Intent(Intent.ACTION_VIEW);
                twitter.setData(Uri.parse("https://twitter.com/sampleclinic"));
                startActivity(twitter);
                break;
            case R.id.rltv_insta:
                Intent insta = new Intent(Intent.ACTION_VIEW);
                insta.setData(Uri.parse("https://instagram.com/sampleclinic"));
                startActivity(insta);
                break;
            case R.id.rltv_dr:
                startActivity(new Intent(Home_Activity.this, Speciality_Activity.class));
                break;
            case R.id.rltv_pharmacy:
                startActivity(new Intent(Home_Activity.this, Pharmacy_Activity.class));
                break;
            // The bell icon passes an empty image extra to the inbox, while the drawer entry for
            // the same screen passes none.
            case R.id.img_notification:
                Intent notification = new Intent(Home_Activity.this, Inbox_Activity.class);
                notification.putExtra("image", "");
                startActivity(notification);
                break;
            case R.id.rltv_search:
                startActivity(new Intent(Home_Activity.this, Search_Activity.class));
                break;
            case R.id.img_cart:
                startActivity(new Intent(Home_Activity.this, Cart_Activity.class));
                break;
            // The page extra tells the upload screen it was opened from home.
            case R.id.btn_upload:
                Intent upload = new Intent(Home_Activity.this, Upload_Prescription_Activity.class);
                upload.putExtra("page", "home");
                startActivity(upload);
                break;
            case R.id.rltv_location:
                // Request code 100 must match the check in onActivityResult. With no location yet
                // (permission denied or no fix), the picker opens at 0, 0.
                startActivityForResult(new VanillaPlacePicker.Builder(this)
                                .withLocation(lat.isEmpty() ? 0 : Double.parseDouble(lat), lng.isEmpty() ? 0 : Double.parseDouble(lng))
                                .with(PickerType.MAP_WITH_AUTO_COMPLETE).setMapType(MapType.NORMAL)
                                .setPickerLanguage(PickerLanguage.ENGLISH)
                                .enableShowMapAfterSearchResult(true)
                                .build(),
                        100);
                break;
            // Toggles the extra category section. When it is visible, this hides it and shows More
            // with a down arrow; otherwise it shows the section with Less and an up arrow.
            case R.id.rltv_more:
                if (lnyr_cat_sec.getVisibility() == View.VISIBLE) {
                    tv_more_less.setText("More");
                    img_more_less.setImageResource(R.drawable.ic_keyboard_arrow_down_black_24dp);
                    lnyr_cat_sec.setVisibility(View.GONE);
                } else {
                    tv_more_less.setText("Less");
                    img_more_less.setImageResource(R.drawable.ic_keyboard_arrow_up_black_24dp);
                    lnyr_cat_sec.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Public and static, so it can be called without a reference to this activity. It opens the
     * left drawer when closed and closes it when open.
     */
    public static void toggleDrawer() {
        if (drawer_layout.isDrawerOpen(Gravity.LEFT)) {
            drawer_layout.closeDrawer(Gravity.LEFT);
        } else {
            drawer_layout.openDrawer(Gravity.LEFT);
        }
    }

    /**
     * Location updates from the tracker refresh the label, the lat and lng fields, SessionManager
     * and Config. No request is resent, so the home lists keep the location they were loaded with
     * until a place is picked. When the tracker reports it cannot get a location, its settings
     * alert is shown instead.
     */
    @Override
    public void onUserLocationChanged(Location mLastLocation) {
        this.mLastLocation = mLastLocation;
        if (gps.canGetLocation()) {
            tv_location.setText(Utils.saveLocationDetail(context, this.mLastLocation.getLatitude(), this.mLastLocation.getLongitude()));
            lat = "" + this.mLastLocation.getLatitude();
            lng = "" + this.mLastLocation.getLongitude();
            SessionManager.setLast_Lat(getApplicationContext(), "" + this.mLastLocation.getLatitude());
            SessionManager.setLast_Lng(getApplicationContext(), "" + this.mLastLocation.getLongitude());
            Config.setLati("" + this.mLastLocation.getLatitude());
            Config.setLng("" + this.mLastLocation.getLongitude());
        } else {
            gps.showSettingsAlert();
        }
    }

    /**
     * Handles only the place picker's result, request code 100, when it returned RESULT_OK with
     * data. A cancelled picker leaves the label and location as they were.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 100) {
                VanillaAddress address = VanillaPlacePicker.Companion.onActivityResult(data);

                // The label and the coordinates are handled separately, so a result with an
                // address but no latitude changes only the text.
                if (address.getFormattedAddress() != null) {
                    tv_location.setText(address.getFormattedAddress());
                }

                // Only the home request is resent with the picked point; the full-body, radiology
                // and blog lists are not reloaded. The lat and lng fields are left unchanged, so
                // the next picker still opens at the earlier point.
                if (address.getLatitude() != null) {
                    rest.ShowDialogue(getResources().getString(R.string.pleaseWait));
                    rest.Home_services(Config.getUserid(), "16", "3",
                            "" + address.getLatitude(), "" + address.getLongitude());
                    SessionManager.setLast_Lat(getApplicationContext(), "" + address.getLatitude());
                    SessionManager.setLast_Lng(getApplicationContext(), "" + address.getLongitude());
                    Config.setLati("" + Objects.requireNonNull(address.getLatitude()));
                    Config.setLng("" + Objects.requireNonNull(address.getLongitude()));
                }
            }
        }
    }
}
