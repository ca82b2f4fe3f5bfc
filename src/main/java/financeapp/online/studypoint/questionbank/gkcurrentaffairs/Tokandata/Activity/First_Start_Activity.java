/*
 * Start screen that requests runtime permissions, sends an app token once, prepares an AdMob
 * interstitial and shows a grid of promoted apps. The app-list flow works like the exit screen's,
 * but it uses the "splash1_json" cache, the "time_of_get_app_splash" stamp and the splash
 * endpoint. It also copies the account and privacy links from the response into Glob. The
 * interstitial lives in a static field so other screens can show it through showAdmobInterstitial,
 * and each close triggers a reload. Tapping the start button opens Sec_Start_Activity and finishes
 * this screen, while the back key is ignored.
 */
package financeapp.online.studypoint.questionbank.gkcurrentaffairs.Tokandata.Activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import financeapp.online.studypoint.questionbank.gkcurrentaffairs.R;
import financeapp.online.studypoint.questionbank.gkcurrentaffairs.Tokandata.Adapter.AppList_Adapter_splash_1;
import financeapp.online.studypoint.questionbank.gkcurrentaffairs.Tokandata.CallAPI;
import financeapp.online.studypoint.questionbank.gkcurrentaffairs.Tokandata.Glob;
import financeapp.online.studypoint.questionbank.gkcurrentaffairs.Tokandata.PreferencesUtils;
import financeapp.online.studypoint.questionbank.gkcurrentaffairs.Tokandata.SendAppToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class First_Start_Activity extends AppCompatActivity implements View.OnClickListener {
    public static ArrayList<String> listIcon = new ArrayList<>();
    public static ArrayList<String> listName = new ArrayList<>();
    public static ArrayList<String> listUrl = new ArrayList<>();
    public static ArrayList<String> mResults = new ArrayList<>();
    /**
     * Static so that showAdmobInterstitial can be called from other screens, as Exit_Activity
     * does.
     */
    public static InterstitialAd mInterstitialAdMob;
    static SharedPreferences.Editor editor;
    ImageView app_first_start_btn;
    public RecyclerView app_list;
    private String gm;
    private SharedPreferences sp;
    private int totalHours;
    private PreferencesUtils pref;
    /**
     * Milliseconds since the last successful splash fetch, as measured by the most recent
     * setAppInList.
     */
    private long diffMills = 0;
    private boolean isAlreadyCall = false;
    int i = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_first__start);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // On API 24 and above, all five permissions are requested in one call (request code 10) if
        // any is missing. The request does not block, so the setup below continues at once.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_NETWORK_STATE) != PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_WIFI_STATE) != PackageManager.PERMISSION_GRANTED)) {
                ActivityCompat.requestPermissions(First_Start_Activity.this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE}, 10);
            }
        }

        // The ad must be assigned before loadAdmobAd runs, because that method dereferences the
        // static field.
        mInterstitialAdMob = showAdmobFullAd();
        loadAdmobAd();
        bind();
        mResults.clear();

        // pref must be set before setAppInList, which reads through it, as do the fetch callbacks
        // it may start.
        pref = PreferencesUtils.getInstance(this);
        setStoreToken(getResources().getString(R.string.app_name));
        setAppInList();
    }

    private void bind() {
        app_first_start_btn = findViewById(R.id.app_first_start_btn);
        app_first_start_btn.setOnClickListener(this);
        app_list = findViewById(R.id.grid_More_Apps);
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(First_Start_Activity.this, 3, LinearLayoutManager
                .VERTICAL, false);
        app_list.setLayoutManager(gridLayoutManager1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.app_first_start_btn:
                // The next screen is started before the interstitial is shown, so closing the ad
                // reveals Sec_Start_Activity. finish removes this screen from the back stack.
                startActivity(new Intent(First_Start_Activity.this, Sec_Start_Activity.class));
                showAdmobInterstitial();
                finish();
                break;
        }
    }

    /**
     * Uses a "gm" flag in the package-named preferences. It moves from unset to "0" on first run
     * and to "1" once the token task has started. SendAppToken therefore runs only on a launch
     * where the flag is still "0" and the device is online; offline launches leave it at "0" for
     * the next try.
     */
    private void setStoreToken(String app_name) {
        sp = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        gm = sp.getString("gm", "");
        // Seeds "0" on first run, commits it synchronously and reads it back, so the online branch
        // below sees it.
        if (i == 0 && gm.equals("")) {
            SharedPreferences.Editor editor2 = sp.edit();
            editor2.putString("gm", "0");
            editor2.commit();
            gm = sp.getString("gm", "");
        }
        if (isOnline()) {
            try {
                if (gm.equals("0")) {
                    new SendAppToken(getApplicationContext()).execute(app_name);
                    editor = sp.edit();
                    // The flag is written as soon as the task starts, not when it completes, so a
                    // send that fails is not tried again.
                    editor.putString("gm", "1");
                    editor.commit();
                }
            } catch (Exception ignored) {
            }
        }
    }

    private void setAppInList() {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat currentTime = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String dateTime = currentTime.format(cal.getTime());
        String display_date = pref.getPrefString("time_of_get_app_splash");
        Date currentDate;
        Date display_d;
        try {
            currentDate = currentTime.parse(dateTime);
            display_d = currentTime.parse(display_date);
            diffMills = currentDate.getTime() - display_d.getTime();
            // The raw gap stays in diffMills. For 7,200,000 ms, totalHours is 2 and the cached
            // list is shown.
            totalHours = (int) (diffMills / (1000 * 60 * 60));
        } catch (Exception e) {
            e.printStackTrace();
            totalHours = 0;
        }
        // The cache counts as fresh for ages of 0 to 5 whole hours. Older or negative ages trigger
        // a refresh when online.
        if (totalHours >= 0 && totalHours < 6) {
            showMoreApps();
        } else {
            if (isOnline()) {
                callApiForApplist();
            } else {
                showMoreApps();
            }
        }
    }

    private void showMoreApps() {
        final String response = pref.getPrefString("splash1_json");
        if (!TextUtils.isEmpty(response)) {
            try {
                final AppList_Adapter_splash_1 adapterApp;
                JSONObject jobject1 = new JSONObject(response);

                // org.json's optString returns an empty string for a missing key, so only a
                // non-empty value overwrites Glob.acc_link. A response without the key keeps the
                // previous link.
                if (jobject1.optString("ac_link") != null && !TextUtils.isEmpty(jobject1.optString("ac_link"))) {
                    Glob.acc_link = jobject1.optString("ac_link");
                }
                if (jobject1.optString("privacy_link") != null && !TextUtils.isEmpty(jobject1.optString("privacy_link"))) {
                    Glob.privacy_link = jobject1.optString("privacy_link");
                }

                // The Glob links above are updated even when "data" is missing or empty, because
                // they are read first.
                JSONArray jarray1 = jobject1.getJSONArray("data");
                if (jarray1.length() != 0) {
                    First_Start_Activity.listIcon.clear();
                    First_Start_Activity.listName.clear();
                    First_Start_Activity.listUrl.clear();
                    JSONObject jobject = null;
                    String photo_name = "";
                    String photo_link = "";
                    String photo_icon = "";
                    for (int kk = 0; kk < jarray1.length(); kk++) {
                        jobject = jarray1.getJSONObject(kk);
                        photo_name = jobject.getString("application_name");
                        photo_link = jobject.getString("application_link");
                        photo_icon = jobject.getString("icon");

                        System.out.println("photo_name -" + photo_name);
                        System.out.println("photo_link -" + photo_link);
                        System.out.println("photo_icon -" + photo_icon);

                        Log.e(" data ", "photo_name -" + photo_name);
                        Log.e(" data ", "photo_link -" + photo_link);
                        Log.e(" data ", "photo_icon -" + photo_icon);


                        // The "icon" value is a file name that is appended to a fixed image base
                        // address to form the full URL.
                        First_Start_Activity.listIcon.add("http://apps.example/images/" + photo_icon);
                        First_Start_Activity.listName.add(photo_name);
                        First_Start_Activity.listUrl.add(photo_link);
                    }
                    adapterApp = new AppList_Adapter_splash_1(First_Start_Activity.this, First_Start_Activity.listUrl, First_Start_Activity.listIcon, First_Start_Activity.listName);
                    // This method can run on the worker thread through onSuccess, so attaching the
                    // adapter is posted to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            app_list.setAdapter(adapterApp);
                        }
                    });
                } else {
                    // After one successful fetch has returned an empty array, no further fetch is
                    // made, which prevents an endless fetch loop.
                    if (!isAlreadyCall) {
                        callApiForApplist();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            callApiForApplist();
        }
    }

    private void callApiForApplist() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Failure and cancellation are ignored, so the cached body and stamp stay
                // unchanged.
                CallAPI.callGet("", "splash_27/" + Glob.appID, false, new CallAPI.ResultCallBack() {
                    @Override
                    public void onSuccess(int code, String response) {
                        isAlreadyCall = true;
                        System.out.println("Response-" + response);
                        System.out.println("Code-" + code);
                        // The body is saved before the stamp, so the following setAppInList
                        // computes an age of 0 and shows the new list without fetching again.
                        pref.setPrefString("splash1_json", response);
                        setTimeForApp();
                        setAppInList();
                    }

                    @Override
                    public void onFailure(int code, String response) {
                    }

                    @Override
                    public void onCancelled() {

                    }
                });
            }
        }).start();
    }

    /**
     * Must use the same pattern that setAppInList parses, or every age check falls back to 0
     * hours.
     */
    void setTimeForApp() {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat currentTime = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String dateTime = currentTime.format(cal.getTime());
        pref.setPrefString("time_of_get_app_splash", dateTime);
    }

    public boolean isOnline()
    {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnectedOrConnecting());
    }

    /**
     * Despite its name, this builds and returns an ad that has not loaded yet. onAdClosed reloads
     * through the static field, so a fresh ad is prepared after each show.
     */
    public InterstitialAd showAdmobFullAd() {
        final InterstitialAd mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
            }

            public void onAdOpened() {
            }

            public void onAdClosed() {
                loadAdmobAd();
            }
        });
        return mInterstitialAd;
    }

    /**
     * Loads into the static field, not into a parameter, so it acts on whichever ad was last
     * stored there.
     */
    public void loadAdmobAd() {
        AdRequest adreq_backdata = new AdRequest.Builder().build();
        mInterstitialAdMob.loadAd(adreq_backdata);
    }

    /**
     * Does nothing if the ad was never created or has not finished loading, so callers need no
     * checks of their own.
     */
    public static void showAdmobInterstitial() {
        if (mInterstitialAdMob != null && mInterstitialAdMob.isLoaded()) {
            mInterstitialAdMob.show();
        }
    }

    /**
     * Left empty so the back key does not leave the start screen.
     */
    @Override
    public void onBackPressed() {

    }
}
