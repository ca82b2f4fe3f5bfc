/*
 * Shows the entries under the Realtime Database node MonthlyCFHindi/<date> as a one-column list
 * through ImportantCFAdapter, with the date taken from the DATE intent extra. There is no offline
 * branch: the database listener is always attached, and the MODE extra is only forwarded to the
 * adapter. The same interstitial ad cycle as in QandACFActivity runs here. Each resume loads a
 * fresh ad and schedules one show attempt 4000 ms later, gated by the static DateActivity.ThirdFb
 * flag, which is cleared once an ad is displayed.
 */
package financeapp.online.studypoint.questionbank.gkcurrentaffairs.Current;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.wang.avi.AVLoadingIndicatorView;

import financeapp.online.studypoint.questionbank.gkcurrentaffairs.R;

import java.util.ArrayList;
import java.util.List;

public class WeeklyCFActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    private FirebaseDatabase mFirebaseInstance;
    DatabaseReference databaseReference;
    ValueEventListener valueEventListener;
    RecyclerView.Adapter adapter;

    String date;
    String modes;
    String jdata;



    /**
     * Refilled from each snapshot and shared with the adapter; the headline, description and image
     * lists below stay empty and are only forwarded.
     */
    public List<CFModel> cfModelslist2 = new ArrayList<>();
    ArrayList<String> descriptions = new ArrayList<>();
    ArrayList<String> headlines = new ArrayList<>();
    ArrayList<String> images = new ArrayList<>();
    LinearLayout linearLayout;

    public AVLoadingIndicatorView avi;
    TextView Title_View;
//FB Interstitial//
    private InterstitialAd interstitialAdFB;
    /**
     * Created with the activity on the main thread; used only to delay and cancel the ad runnable.
     */
    Handler handler = new Handler();
    /**
     * Runs once per post and shows the ad only while the shared flag is true and loading has
     * finished.
     */
    Runnable runnable = new Runnable() {
        public void run() {
            //Display your AD here
            if (DateActivity.ThirdFb){
                openFBAd();
            }
        }
    };

    @Override
    public void onCreate (Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weekly_cf);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        ImageView img = findViewById(R.id.back_img);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        Title_View = findViewById(R.id.title_view);

        final Intent intent = getIntent();
        date = intent.getStringExtra("DATE");
        // Stored as modes and handed to the adapter unchanged; loading here does not depend on it.
        modes = intent.getStringExtra("MODE");


        avi = findViewById(R.id.avi);
        // Hidden by either database callback.
        avi.show();

        Title_View.setText(date + " | Weekly");



        recyclerView = findViewById(R.id.weekly_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The one-column grid replaces the linear manager set on the line before.
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));



        mFirebaseInstance = FirebaseDatabase.getInstance();



        databaseReference = FirebaseDatabase
                .getInstance("https://YOUR-PROJECT-ID.firebaseio.com/")
                .getReference("MonthlyCFHindi" +  "/" + date);
        // Stays attached, firing with the current data and on each later change, until onDestroy
        // removes it.
        valueEventListener = databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // Cleared first so each snapshot replaces the list rather than appending to it.
                cfModelslist2.clear();
                for (DataSnapshot m : dataSnapshot.getChildren()) {
                    CFModel listdata = m.getValue(CFModel.class);
                    cfModelslist2.add(listdata);
                }


                // Builds a fresh adapter per update instead of notifying the existing one.
                adapter = new ImportantCFAdapter(WeeklyCFActivity.this, cfModelslist2, headlines, descriptions, images, modes);
                recyclerView.setAdapter(adapter);
                avi.hide();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                avi.hide();
                // Shows the database's error text; the list keeps whatever it last displayed.
                Toast.makeText(WeeklyCFActivity.this, databaseError.getMessage(), Toast.LENGTH_LONG).show();

            }
        });



    }

    @Override
    public void onBackPressed() {
        // Closes the screen directly, then applies Animatoo's fade transition.
        finish();
        Animatoo.animateFade(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The toolbar home button behaves like back; super is still called and its result
        // returned.
        if (id == android.R.id.home) {
           finish();
            Animatoo.animateFade(this);
        }
        return super.onOptionsItemSelected(item);
    }


    //FBADs Section
    public void LoadFBAds() {
        // Instantiate an InterstitialAd object.
        if (interstitialAdFB != null) {
            // The previous ad object is destroyed before a new one replaces it, so only one is
            // held at a time.
            interstitialAdFB.destroy();
        }
        interstitialAdFB = new InterstitialAd(this,  getResources().getString(R.string.fb_interstitial_2));

        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Clearing the shared flag makes this screen's and QandACFActivity's runnables
                // skip showing while it stays false.
                DateActivity.ThirdFb = false;
                // Interstitial ad displayed callback
                interstitialAdFB.loadAd();
                // Cancels a still-pending show attempt, since an ad is already on screen.
                handler.removeCallbacks(runnable);
                Log.e("TAG", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e("TAG", "Interstitial ad dismissed.");
                // Each dismissal builds and loads a new ad, so a shown ad object is not shown
                // again.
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

        // Loading is asynchronous; openFBAd shows only once the listener's load has completed and
        // isAdLoaded() is true.
        interstitialAdFB.loadAd(
                interstitialAdFB.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }
    private void openFBAd() {
        // Does nothing when loading has not finished or has failed.
        if (interstitialAdFB != null && interstitialAdFB.isAdLoaded()) {
            interstitialAdFB.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume discards the previous ad and starts a fresh load, then schedules one show
        // attempt 4000 ms later.
        LoadFBAds();
        //// Show Ads after some time
        handler.postDelayed(runnable, 4000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels the pending show attempt so no ad appears after the screen leaves the
        // foreground.
        handler.removeCallbacks(runnable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (valueEventListener != null) {
            // Detaches the database listener so no further callbacks reach the finished activity.
            databaseReference.removeEventListener(valueEventListener);
        }
        if (interstitialAdFB != null) {
            // Frees the ad object created by the last LoadFBAds call.
            interstitialAdFB.destroy();
        }
    }
}
