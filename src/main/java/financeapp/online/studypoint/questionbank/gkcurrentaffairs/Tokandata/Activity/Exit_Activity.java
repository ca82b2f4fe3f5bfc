/*
 * Shows a three-column grid of promoted apps on the exit screen and runs a timed interstitial ad.
 * The app list comes from a JSON body cached through PreferencesUtils under "exit_json", together
 * with a fetch timestamp. setAppInList decides whether that cache is fresh enough,
 * callApiForApplist refreshes it on a worker thread, and showMoreApps parses it into the static
 * lists behind the adapter. onResume loads a com.facebook.ads interstitial and schedules a check
 * four seconds later, which shows the ad only while Sec_Start_Activity.SecFb is set; onPause
 * cancels that check.
 */
package financeapp.online.studypoint.questionbank.gkcurrentaffairs.Tokandata.Activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import financeapp.online.studypoint.questionbank.gkcurrentaffairs.R;
import financeapp.online.studypoint.questionbank.gkcurrentaffairs.Tokandata.Adapter.AppList_Adapter_splash_1;
import financeapp.online.studypoint.questionbank.gkcurrentaffairs.Tokandata.CallAPI;
import financeapp.online.studypoint.questionbank.gkcurrentaffairs.Tokandata.Glob;
import financeapp.online.studypoint.questionbank.gkcurrentaffairs.Tokandata.PreferencesUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Exit_Activity extends AppCompatActivity
{

    /**
     * Parallel lists in which index k of each holds the icon address, name and link of the same
     * app. They are static, so every instance shares them, and the adapter receives them by
     * reference; showMoreApps clears and refills them in place.
     */
    public static ArrayList<String> listIcon = new ArrayList<>();
    public static ArrayList<String> listName = new ArrayList<>();
    public static ArrayList<String> listUrl = new ArrayList<>();
    RecyclerView grid_More_Apps;
    private int totalHours;
    private PreferencesUtils pref;
    /**
     * Set only after a successful fetch. It stops showMoreApps from fetching again when the server
     * returns an empty "data" array, which would otherwise repeat fetch, store, show, fetch.
     */
    private boolean isAlreadyCall = false;
    private InterstitialAd interstitialAdFB;
    Handler handler = new Handler();
    /**
     * Posted from onResume with a 4000 ms delay. The ad is shown only if the shared SecFb flag is
     * still set and openFBAd finds an ad that has finished loading; otherwise nothing happens
     * until the next resume.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (Sec_Start_Activity.SecFb)
            {
                openFBAd();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_exit);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        pref = PreferencesUtils.getInstance(this);
        grid_More_Apps = findViewById(R.id.grid_More_Apps);
        // Three columns laid out vertically; the adapter is attached later in showMoreApps, once
        // there is data.
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(Exit_Activity.this, 3, LinearLayoutManager
                .VERTICAL, false);
        grid_More_Apps.setLayoutManager(gridLayoutManager1);
        setAppInList();
    }

    /**
     * A network that is still connecting counts as online, so a refresh may be attempted before
     * the connection is fully up.
     */
    public boolean isOnline() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnectedOrConnecting());
    }

    private void callApiForApplist() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The endpoint path is built from Glob.appID. Failure and cancellation are
                // ignored, so the cache and timestamp stay as they were.
                CallAPI.callGet("", "exit_27/" + Glob.appID, false, new CallAPI.ResultCallBack() {
                    @Override
                    public void onSuccess(int code, String response) {
                        isAlreadyCall = true;
                        System.out.println("Response-" + response);
                        System.out.println("Code-" + code);
                        // The body is stored before the timestamp is refreshed, so the following
                        // setAppInList sees an age of 0 hours and shows the new data instead of
                        // fetching again. This whole chain runs on the worker thread.
                        pref.setPrefString("exit_json",response);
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

    private void setAppInList() {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat currentTime = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String dateTime = currentTime.format(cal.getTime());
        String display_date = pref.getPrefString("time_of_get_app_EXIT");
        Date currentDate;
        Date display_d;
        try {
            currentDate = currentTime.parse(dateTime);
            // If the stored stamp cannot be parsed, for example before any fetch has succeeded,
            // the catch sets totalHours to 0, which routes to showMoreApps; an empty cache there
            // then triggers a fetch.
            display_d = currentTime.parse(display_date);
            long difference = currentDate.getTime() - display_d.getTime();
            // Integer division truncates: a gap of 21,599,999 ms gives 5 hours and the cache is
            // used, while 21,600,000 ms gives 6 and a refresh is made when online.
            totalHours = (int) (difference / (1000 * 60 * 60));
        } catch (Exception e) {
            e.printStackTrace();
            totalHours = 0;
        }
        // A negative age, as when the device clock is set back past the stamp, fails this test and
        // is treated like a stale cache.
        if(totalHours>=0 && totalHours<6)
        {
            showMoreApps();
        }
        else
        {
            if(isOnline())
            {
                callApiForApplist();
            }
            else
            {
                // When offline, a stale cache is still shown rather than leaving the grid empty.
                showMoreApps();
            }
        }

    }

    private void showMoreApps() {
        final String response = pref.getPrefString("exit_json");
        // With no cached body, a fetch is started without checking isAlreadyCall.
        if(!TextUtils.isEmpty(response))
        {
            try {
                final AppList_Adapter_splash_1 adapterApp;
                JSONObject jobject1 = new JSONObject(response);
                // getJSONArray throws if "data" is missing, which lands in the catch and leaves
                // the grid as it was. The same happens if an entry lacks one of the three keys,
                // but by then the lists may already be cleared and partly refilled.
                JSONArray jarray1 = jobject1.getJSONArray("data");
                if (jarray1.length() > 0) {
                    Exit_Activity.listIcon.clear();
                    Exit_Activity.listName.clear();
                    Exit_Activity.listUrl.clear();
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
                        // The "icon" value is a file name that is appended to a fixed image base
                        // address to form the full URL.
                        Exit_Activity.listIcon.add("http://apps.example/images/" + photo_icon);
                        Exit_Activity.listName.add(photo_name);
                        Exit_Activity.listUrl.add(photo_link);
                    }
                    adapterApp = new AppList_Adapter_splash_1(Exit_Activity.this, Exit_Activity.listUrl, Exit_Activity.listIcon, Exit_Activity.listName);
                    // showMoreApps can run on the API worker thread through onSuccess and
                    // setAppInList, so attaching the adapter is posted to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            grid_More_Apps.setAdapter(adapterApp);
                        }
                    });
                }
                else
                {
                    if(!isAlreadyCall)
                    {
                        callApiForApplist();
                    }
                }
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
        }
        else
        {
            callApiForApplist();
        }
    }

    /**
     * Writes the stamp in the same dd-MM-yyyy HH:mm:ss pattern that setAppInList parses. The two
     * patterns must match, or every age check falls back to 0 hours.
     */
    void setTimeForApp() {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat currentTime = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String dateTime = currentTime.format(cal.getTime());
        pref.setPrefString("time_of_get_app_EXIT", dateTime);
    }

    @Override
    public void onBackPressed() {
        // This screen is not finished, so it stays on the back stack under BackActvity.
        // showAdmobInterstitial does nothing unless First_Start_Activity's ad exists and has
        // loaded.
        startActivity(new Intent(Exit_Activity.this, BackActvity.class));
        First_Start_Activity.showAdmobInterstitial();
    }

    /**
     * Any previous instance is destroyed before a new one is built, so this activity holds one
     * interstitial at a time.
     */
    public void LoadFBAds() {
        if (interstitialAdFB != null) {
            interstitialAdFB.destroy();
        }
        interstitialAdFB = new InterstitialAd(Exit_Activity.this, getResources().getString(R.string.fb_interstitial_2));
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Interstitial ad failed to load
                Log.e("TAG", "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d("TAG", "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Interstitial ad clicked
                Log.d("TAG", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Interstitial ad impression logged
                Log.d("TAG", "Interstitial ad impression logged!");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial ad dismissed
                Log.e("TAG", "Interstitial ad dismissed.");
                // Reloading on dismiss gives the runnable a loaded ad when it fires after a later
                // resume.
                LoadFBAds();
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Clearing the shared flag makes the runnable skip the ad on later resumes until
                // the flag is set again. Removing the runnable cancels any check still pending.
                Sec_Start_Activity.SecFb = false;
                interstitialAdFB.loadAd();
                handler.removeCallbacks(runnable);
                // Interstitial ad displayed callback
                Log.e("TAG", "Interstitial ad displayed.");
            }
        };

        interstitialAdFB.loadAd(
                interstitialAdFB.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }

    /**
     * Only an ad that has finished loading is shown; a request still in flight is skipped.
     */
    private void openFBAd() {
        if (interstitialAdFB != null) {
            if (interstitialAdFB.isAdLoaded()) {
                interstitialAdFB.show();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LoadFBAds();
        // Each resume reloads the ad and schedules one check. onPause removes it, so the check
        // never fires while the screen is in the background.
        handler.postDelayed(runnable, 4000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(runnable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (interstitialAdFB != null) {
            interstitialAdFB.destroy();
        }
    }
}
