/*
 * Shows the question-and-answer list for one date as collapsible rows in a RecyclerView. The date
 * comes from the intent's DATE extra. In "online" mode it listens to the Realtime Database node
 * Q&ACFHindi/<date> and rebuilds the adapter from CFModel children on each change. In "offline"
 * mode it parses a JSON asset once into parallel question and answer lists. Both paths pass all
 * three lists plus the mode to QandACFAdapter, which picks the lists to read. Each resume loads a
 * fresh interstitial ad and schedules one show attempt four seconds later, gated by the static
 * DateActivity.ThirdFb flag that WeeklyCFActivity also reads and clears.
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

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QandACFActivity extends AppCompatActivity {

 RecyclerView recyclerView;
    private FirebaseDatabase mFirebaseInstance;
    DatabaseReference databaseReference;
    ValueEventListener valueEventListener;
     RecyclerView.Adapter adapter;

    String date;
     String mode;
     String jdata;

    /**
     * The answers list here and the questions list below are parallel and filled only in offline
     * mode: index i of each comes from the same JSON entry, so they must always grow together.
     */
    ArrayList<String> answers= new ArrayList<>();
    /**
     * Filled only in online mode; this same list object is handed to every adapter built here, so
     * clearing and refilling it changes what the current adapter reads.
     */
    public List<CFModel> cfModelslist2 = new ArrayList<>();
    ArrayList<String> questions = new ArrayList<>();

    TextView Title_View;
    public AVLoadingIndicatorView avi;
    //FB Interstitial//
    private InterstitialAd interstitialAdFB;
  /**
   * Created with the activity on the main thread; used only to delay and cancel the ad runnable.
   */
  Handler handler = new Handler();
    /**
     * Posted from onResume and runs once per post: it shows the ad only while the shared flag is
     * true and the ad has finished loading, so an ad still loading at that moment is not retried
     * until the next resume.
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
        setContentView(R.layout.activity_qand_acf);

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


        // DATE picks both the database node and the JSON array key; MODE must be "online" or
        // "offline" for either branch below to run.
        final Intent intent = getIntent();
        date = intent.getStringExtra("DATE");
        mode = intent.getStringExtra("MODE");

        Title_View.setText(date + " | Q. & A. ");

            avi = findViewById(R.id.avi);
            // The spinner stays visible until the first data callback, a database error or the end
            // of offline parsing hides it.
            avi.show();

            recyclerView = findViewById(R.id.qanda_recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            // The one-column grid replaces the linear manager set on the line before, so rows are
            // laid out in a single column.
            recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));


        if (mode.equals("online")){
        mFirebaseInstance = FirebaseDatabase.getInstance();

            // The path is Q&ACFHindi/ followed by the date, so each date has its own child list.
            databaseReference = FirebaseDatabase
                    .getInstance("https://YOUR-PROJECT-ID.firebaseio.com/")
                    .getReference("Q&ACFHindi" + "/" + date);
            // The listener stays attached, firing once with the current data and again on each
            // later change, until onDestroy removes it.
            valueEventListener = databaseReference.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    // Clearing first makes the list match the new snapshot instead of appending
                    // the same entries again on each update.
                    cfModelslist2.clear();
                    for (DataSnapshot m : dataSnapshot.getChildren()) {
                        CFModel listdata = m.getValue(CFModel.class);
                        cfModelslist2.add(listdata);
                    }


                    // A new adapter is built on every change rather than notifying the old one;
                    // questions and answers stay empty here and the adapter reads cfModelslist2
                    // because mode is "online".
                    adapter = new QandACFAdapter(QandACFActivity.this, cfModelslist2, questions, answers, mode);
                    recyclerView.setAdapter(adapter);
                    avi.hide();

                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {
                    avi.hide();
                    Toast.makeText(QandACFActivity.this, databaseError.getMessage(), Toast.LENGTH_LONG).show();

                }
            });
        }else if (mode.equals("offline")){

            // JDATA names the asset, opened as JDATA + ".json" by loadJSONFromAsset, so it must be
            // set before that call.
            jdata = intent.getStringExtra("JDATA");

            try {

                // The asset must be a JSON object whose key equal to date holds an array of
                // objects, each with string fields "es" (added to questions) and "ed" (added to
                // answers).
                JSONObject obj = new JSONObject(loadJSONFromAsset());
                JSONArray m_jArry = obj.getJSONArray(date);

                for (int i = 0; i < m_jArry.length(); i++) {
                    JSONObject jo_inside = m_jArry.getJSONObject(i);
                    String heading = jo_inside.getString("es");
                    String description = jo_inside.getString("ed");

                    questions.add(heading);
                    answers.add(description);

                    Log.d("my question", heading);


                }
            } catch (JSONException e) {
                // On a parse error the entries read so far are kept and still shown by the adapter
                // below.
                e.printStackTrace();
            }


            // Same adapter setup as online mode, built once because the asset is read only here.
            adapter = new QandACFAdapter(QandACFActivity.this, cfModelslist2, questions, answers, mode );
            recyclerView.setAdapter(adapter);
            avi.hide();
        }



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

    /**
     * Returns the whole asset as a UTF-8 string, or null if it cannot be opened or read; the
     * buffer is sized from available() and filled by a single read call.
     */
    public String loadJSONFromAsset(){
        String json = null;
        try {
            InputStream is = getAssets().open(jdata+".json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;

    }



    //FB ADS SECTION
    public void LoadFBAds() {
        // Instantiate an InterstitialAd object.
        if (interstitialAdFB != null) {
            // The previous ad object is destroyed before a new one replaces it, so only one is
            // held at a time.
            interstitialAdFB.destroy();
        }
        // The placement id comes from the fb_interstitial_2 string resource.
        interstitialAdFB = new InterstitialAd(this,  getResources().getString(R.string.fb_interstitial_2));

        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Clearing the shared flag makes this screen's and WeeklyCFActivity's runnables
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

        // Loading is asynchronous; the listener above gets the result, and openFBAd shows only
        // once isAdLoaded() is true.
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
        // The listener is set only in online mode; in offline mode it and databaseReference stay
        // null, which this check covers.
        if (valueEventListener != null) {
            databaseReference.removeEventListener(valueEventListener);
        }
        if (interstitialAdFB != null) {
            // Frees the ad object created by the last LoadFBAds call.
            interstitialAdFB.destroy();
        }
    }
}
