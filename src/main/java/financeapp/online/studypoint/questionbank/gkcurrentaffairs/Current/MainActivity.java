/*
 * Presents six current-affairs categories and passes the chosen one on to DateActivity. Each click
 * handler sets the three Link fields and saves them to the "MYCF" preferences through
 * sharedPrefLinks. It then puts the same values in intent extras, starts DateActivity and calls
 * First_Start_Activity.showAdmobInterstitial. Separately, every onResume loads a new Facebook
 * interstitial and posts a runnable. Four seconds later that runnable shows the ad only if
 * DateActivity.FourFb is true and the ad has finished loading, and the displayed callback clears
 * that flag. Pressing back always lands on Home_Activity.
 */
package financeapp.online.studypoint.questionbank.gkcurrentaffairs.Current;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.firebase.messaging.FirebaseMessaging;

import financeapp.online.studypoint.questionbank.gkcurrentaffairs.R;
import financeapp.online.studypoint.questionbank.gkcurrentaffairs.Tokandata.Activity.First_Start_Activity;
import financeapp.online.studypoint.questionbank.gkcurrentaffairs.activity.Home_Activity;

public class MainActivity extends AppCompatActivity {

    ImageView latestCV, dailyCV, qandaCV, quizCV, monthlyCV, importantCV;
    /**
     * Path, month segment and title of the last chosen category; a click handler assigns all three
     * right before sharedPrefLinks copies them.
     */
    String Link, Link2, Link3;
    SharedPreferences sharedPreferences;

    private InterstitialAd interstitialAdFB;

    /**
     * Posted with a four-second delay from each onResume. Once an ad has been displayed, FourFb is
     * false, so later resumes still load ads but do not show them until FourFb is set true again.
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        public void run() {

            if (DateActivity.FourFb) {
                openFBAd();
            }


        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.content_main);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The same preference file MonthsFragments reads the three LINK keys from and then clears.
        sharedPreferences = getApplicationContext().getSharedPreferences("MYCF", Context.MODE_PRIVATE);

        ConnectivityManager connectivityManager =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // The connection check only shows a toast when neither mobile nor Wi-Fi reports CONNECTED
        // (a device without one of them has no NetworkInfo for it); the screen loads the same way
        // in both cases.
        NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if ((mobile != null && mobile.getState() == NetworkInfo.State.CONNECTED) ||
                (wifi != null && wifi.getState() == NetworkInfo.State.CONNECTED)) {


        } else {
            Toast.makeText(this, "No Internet Connection!", Toast.LENGTH_LONG).show();
        }

        // Registers the device for messages sent to the "NEWS" topic each time this activity is
        // created.
        FirebaseMessaging.getInstance().subscribeToTopic("NEWS");

        latestCV = findViewById(R.id.latest_cv);
        dailyCV = findViewById(R.id.daily_cv);
        monthlyCV = findViewById(R.id.monthly_cv);
        qandaCV = findViewById(R.id.qnada_cv);
        quizCV = findViewById(R.id.quiz_cv);
        importantCV = findViewById(R.id.important_cv);

    }

    /**
     * Takes a View so it can serve as a click handler. The Link3 title set here must match,
     * character for character, the strings MonthsFragments and MonthsFragmentsAdapter compare
     * against, or no month list is built. The five handlers below differ from this one only in
     * their three strings.
     */
    public void latestCF(View v) {

        Link = "/LatestCFHindi";
        Link2 = "/0Months";
        Link3 = "One Liner Current Affairs";

        // Must run after the three fields are assigned, since it copies their current values into
        // preferences.
        sharedPrefLinks();

        Intent pIntent = new Intent(this, DateActivity.class);
        pIntent.putExtra("LINK", Link);
        pIntent.putExtra("LINK2", Link2);
        pIntent.putExtra("LINK3", Link3);
        startActivity(pIntent);

        First_Start_Activity.showAdmobInterstitial();


    }

    public void dailyCF(View v) {

        Link = "/DailyCFHindi";
        Link2 = "/0Months";
        Link3 = "Top 10 Current Affairs";

        sharedPrefLinks();

        Intent pIntent = new Intent(this, DateActivity.class);
        pIntent.putExtra("LINK", Link);
        pIntent.putExtra("LINK2", Link2);
        pIntent.putExtra("LINK3", Link3);
        startActivity(pIntent);

        First_Start_Activity.showAdmobInterstitial();

    }

    public void monthlyCF(View v) {

        Link = "/MonthlyCFHindi";
        Link2 = "/0Months";
        Link3 = "Weekly Current Affairs";

        sharedPrefLinks();

        Intent pIntent = new Intent(this, DateActivity.class);
        pIntent.putExtra("LINK", Link);
        pIntent.putExtra("LINK2", Link2);
        pIntent.putExtra("LINK3", Link3);
        startActivity(pIntent);

        First_Start_Activity.showAdmobInterstitial();

    }

    public void qandaCF(View v) {

        Link = "/Q&ACFHindi";
        Link2 = "/0Months";
        Link3 = "Q & A Current Affairs";

        sharedPrefLinks();

        Intent pIntent = new Intent(this, DateActivity.class);
        pIntent.putExtra("LINK", Link);
        pIntent.putExtra("LINK2", Link2);
        pIntent.putExtra("LINK3", Link3);
        startActivity(pIntent);

        First_Start_Activity.showAdmobInterstitial();

    }

    public void quizCF(View v) {

        Link = "/QuizCFHindi";
        Link2 = "/0Months";
        Link3 = "Quiz (MCQ) Current Affairs";

        sharedPrefLinks();

        Intent pIntent = new Intent(this, DateActivity.class);
        pIntent.putExtra("LINK", Link);
        pIntent.putExtra("LINK2", Link2);
        pIntent.putExtra("LINK3", Link3);
        startActivity(pIntent);

        First_Start_Activity.showAdmobInterstitial();

    }

    public void importantCF(View v) {

        Link = "/ImportantCFHindi";
        Link2 = "/0Months";
        Link3 = "Important Current Affairs";

        sharedPrefLinks();

        Intent pIntent = new Intent(this, DateActivity.class);
        pIntent.putExtra("LINK", Link);
        pIntent.putExtra("LINK2", Link2);
        pIntent.putExtra("LINK3", Link3);
        startActivity(pIntent);

        First_Start_Activity.showAdmobInterstitial();

    }

    /**
     * editor.clear() wipes every key in "MYCF" before the three LINK values are written, so the
     * file holds only the latest choice. apply() updates the in-memory values at once and writes
     * to disk in the background, so a screen started right after reads the new values.
     */
    public void sharedPrefLinks() {

        SharedPreferences.Editor editor = sharedPreferences.edit();

        if (editor != null) {

            editor.clear();

            editor.putString("LINK", Link);
            editor.putString("LINK2", Link2);
            editor.putString("LINK3", Link3);

            editor.apply();

        } else {

            editor.putString("LINK", Link);
            editor.putString("LINK2", Link2);
            editor.putString("LINK3", Link3);

            editor.apply();

        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() already finishes this activity; Home_Activity is then started
        // explicitly so back always returns there rather than to whatever screen was below.
        super.onBackPressed();
        Intent intent = new Intent(this, Home_Activity.class);
        startActivity(intent);
        finish();
    }


    //Facebook Ads
    public void LoadFBAds() {
        // Instantiate an InterstitialAd object.
        if (interstitialAdFB != null) {
            interstitialAdFB.destroy();
        }
        interstitialAdFB = new InterstitialAd(this, getResources().getString(R.string.fb_interstitial_2));

        // Each call destroys the previous InterstitialAd and builds a new one. On
        // display the listener clears FourFb, starts another load and cancels the pending runnable
        // so the timed show cannot fire again. On dismissal it calls LoadFBAds for a fresh ad.
        InterstitialAdListener iaListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
                DateActivity.FourFb = false;
                interstitialAdFB.loadAd();
                handler.removeCallbacks(runnable);
                Log.e("TAG", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e("TAG", "Interstitial ad dismissed.");
                LoadFBAds();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e("TAG", "Interstitial ad failed to load: " + adError.getErrorMessage());

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d("TAG", "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d("TAG", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d("TAG", "Interstitial ad impression logged!");
            }
        };

        // The listener is attached only through this load config.
        interstitialAdFB.loadAd(
                interstitialAdFB.buildLoadAdConfig()
                        .withAdListener(iaListener)
                        .build());
    }

    private void openFBAd() {
        // Covers a timer that fires before LoadFBAds has run or before the ad has loaded; in
        // either case nothing is shown and no retry is scheduled.
        if (interstitialAdFB != null && interstitialAdFB.isAdLoaded()) {
            interstitialAdFB.show();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Every resume posts the delayed runnable again; onPause removes it, so at most one is
        // pending, still gated by FourFb and isAdLoaded.
        LoadFBAds();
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
