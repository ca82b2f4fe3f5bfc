/*
 * Shows one day's current-affairs items in a single-column list, reading them either live from a
 * Firebase Realtime Database node or from a bundled JSON asset, depending on the MODE extra. The
 * online path fills cfModelslist2 with CFModel objects. The offline path fills the parallel
 * headlines, descriptions and images lists. DailyCFAdapter reads whichever set matches the mode.
 * On every resume an interstitial ad is loaded and a check is scheduled four seconds later, and
 * the ad shows only if the shared DateActivity.ThirdFb flag is set and loading has finished.
 */
package financeapp.online.studypoint.questionbank.gkcurrentaffairs.Current;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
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

public class DailyCFActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    RecyclerView.Adapter adapter;
    String date;

    String mode;
    public AVLoadingIndicatorView avi;
    TextView title_view;

    /**
     * Only the online listener fills this list. The adapter holds this same list object, so it is
     * cleared and refilled in place on each update.
     */
    public List<CFModel> cfModelslist2 = new ArrayList<>();
    private FirebaseDatabase mFirebaseInstance;
    DatabaseReference databaseReference;
    ValueEventListener valueEventListener;

    /**
     * Parallel lists for offline mode: index i of descriptions, headlines and images describes the
     * same item, so they are appended together and must stay the same length.
     */
    ArrayList<String> descriptions = new ArrayList<>();
    ArrayList<String> headlines = new ArrayList<>();
    ArrayList<String> images = new ArrayList<>();
    /**
     * Asset base name from the JDATA extra; loadJSONFromAsset appends ".json", so "abc" opens
     * "abc.json".
     */
    String jdata;

    private InterstitialAd interstitialAdFB;

    /**
     * Created during construction on the activity's thread and used only to delay and cancel
     * runnable.
     */
    Handler handler = new Handler();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_cf);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        ImageView imageButton = findViewById(R.id.back_img);
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        avi = findViewById(R.id.avi);
        avi.show();

        // DATE serves as the title, as the database child name in online mode and as the JSON
        // array key in offline mode. A MODE other than "online" or "offline" leaves the spinner
        // showing and sets no adapter.
        date = getIntent().getStringExtra("DATE");
        mode = getIntent().getStringExtra("MODE");


        title_view = findViewById(R.id.title_view);
        title_view.setText(date + " Current Affairs");


        recyclerView = findViewById(R.id.daily_recyclerView);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(DailyCFActivity.this);
        recyclerView.setLayoutManager(mLayoutManager);
        // This second call replaces the LinearLayoutManager set just above; a one-column grid lays
        // items out as a vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));

        if (mode.equals("online")) {

            mFirebaseInstance = FirebaseDatabase.getInstance();
            FirebaseDatabase database = FirebaseDatabase.getInstance("https://quiz-data.example/");
            // Listens at DailyCFHindi/<date>, so date "X" reads DailyCFHindi/X. The listener is
            // kept in a field so onDestroy can detach it.
            databaseReference = database.getReference("DailyCFHindi/" + date);
            valueEventListener = databaseReference.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    // onDataChange runs on the first read and again on every later change, so
                    // clearing first keeps each child from being added twice.
                    cfModelslist2.clear();
                    for (DataSnapshot dsp : snapshot.getChildren()) {
                        CFModel MainDataList2 = dsp.getValue(CFModel.class);
                        cfModelslist2.add(MainDataList2);
                    }
                    // A new adapter is built per update instead of notifying the old one. The
                    // three offline lists passed along stay empty in online mode.
                    adapter = new DailyCFAdapter(DailyCFActivity.this, cfModelslist2, headlines, descriptions, images, mode);
                    recyclerView.setAdapter(adapter);
                    avi.hide();
                }
                @Override
                public void onCancelled(@NonNull DatabaseError error) {
                    avi.hide();
                    Toast.makeText(DailyCFActivity.this, error.getMessage(), Toast.LENGTH_LONG).show();
                }
            });

        } else if (mode.equals("offline")) {

            // jdata must be assigned before loadJSONFromAsset runs, since the asset name is built
            // from it.
            jdata = getIntent().getStringExtra("JDATA");

            try {
                JSONObject obj = new JSONObject(loadJSONFromAsset());
                // The asset's top-level object maps a date key to an array. Each element supplies
                // es as the headline, ed as the description and i as the image.
                JSONArray userArray = obj.getJSONArray(date);

                for (int i = 0; i < userArray.length(); i++) {
                    JSONObject userDetail = userArray.getJSONObject(i);

                    String es = userDetail.getString("es");
                    String ed = userDetail.getString("ed");
                    String ei = userDetail.getString("i");
                    headlines.add(es);
                    descriptions.add(ed);
                    images.add(ei);
                    Log.d("my question", es);
                }

            } catch (JSONException e) {
                // A parse error or a missing key stops the loop where it is. Items already
                // appended are still shown by the adapter built below.
                e.printStackTrace();
            }
            adapter = new DailyCFAdapter(DailyCFActivity.this, cfModelslist2, headlines, descriptions, images, mode);
            recyclerView.setAdapter(adapter);
            avi.hide();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        Animatoo.animateFade(DailyCFActivity.this);
    }


    /**
     * Reads the whole asset named jdata + ".json" into a UTF-8 string, sizing the buffer from
     * available(). Returns null when the file cannot be opened or read.
     */
    public String loadJSONFromAsset() {

        String json = null;
        try {
            InputStream is = getAssets().open(jdata + ".json");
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


    /**
     * Destroys any previous interstitial before creating a new one, so only one ad object is kept
     * at a time. Called on each resume and again after an ad is dismissed.
     */
    public void LoadFBAds() {
        // Instantiate an InterstitialAd object.
        if (interstitialAdFB != null) {
            interstitialAdFB.destroy();
        }
        interstitialAdFB = new InterstitialAd(this, getResources().getString(R.string.fb_interstitial_2));

        // Create listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                DateActivity.ThirdFb = false;
                // ThirdFb has just been cleared. The next ad starts loading right away, and the
                // pending check is cancelled so it cannot try to show again.
                interstitialAdFB.loadAd();
                handler.removeCallbacks(runnable);
                Log.e("TAG", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e("TAG", "Interstitial ad dismissed.");
                // Dismissal rebuilds the ad through this same method, which destroys the one just
                // shown first.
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

        // Loading is asynchronous, so openFBAd does nothing if the four-second check runs before
        // loading finishes.
        interstitialAdFB.loadAd(
                interstitialAdFB.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }

    /**
     * Shows the ad only when one exists and has finished loading; otherwise the call does nothing.
     */
    private void openFBAd() {
        if (interstitialAdFB != null && interstitialAdFB.isAdLoaded()) {
            interstitialAdFB.show();
        }
    }


    /**
     * Delayed check posted from onResume. It reads the static flag when it runs, so a value set
     * elsewhere after resume still counts.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if(DateActivity.ThirdFb){
                openFBAd();
            }
        }
    };



    @Override
    protected void onResume() {
        super.onResume();
        LoadFBAds();
        // The ad check runs 4000 ms after each resume: resuming at t=0 checks at t=4s unless the
        // activity is paused earlier.
        handler.postDelayed(runnable, 4000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Drops a pending check so an ad cannot appear after the user has left this screen.
        handler.removeCallbacks(runnable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the online path creates the listener, so in offline mode this is null and
        // databaseReference is not touched.
        if (valueEventListener != null) {
            databaseReference.removeEventListener(valueEventListener);
        }
        if (interstitialAdFB != null) {
            interstitialAdFB.destroy();
        }
    }
}
