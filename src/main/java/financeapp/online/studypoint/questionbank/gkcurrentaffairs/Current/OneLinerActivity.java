/*
 * Shows the one-liner items for the date in the DATE extra, loaded in one of two ways chosen by
 * the MODE extra. In online mode it reads children of LatestCFHindi/<date> from the Firebase
 * Realtime Database into CFModel objects. In offline mode it reads the "ed" strings from a bundled
 * JSON asset named by the JDATA extra. Both lists go to OneLinerAdapter, which uses the same mode
 * to decide which list to read. The ad timing matches MainActivity but is gated on
 * DateActivity.ThirdFb.
 */
package financeapp.online.studypoint.questionbank.gkcurrentaffairs.Current;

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

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OneLinerActivity extends AppCompatActivity {

    TextView Title_View;
    String date, jdata, mode;
    RecyclerView recyclerView;
    RecyclerView.Adapter adapter;
    /**
     * cfModelslist2 is filled only in online mode and oneLiner only in offline mode;
     * OneLinerAdapter holds these same list objects.
     */
    public List<CFModel> cfModelslist2 = new ArrayList<>();
    ArrayList<String> oneLiner = new ArrayList<>();
    DatabaseReference databaseReference;
    ValueEventListener valueEventListener;
    public AVLoadingIndicatorView avi;
    private FirebaseDatabase mFirebaseInstance;
    private InterstitialAd interstitialAdFB;
    LinearLayout linearLayout;

    Handler handler = new Handler();
    /**
     * Shows the interstitial four seconds after resume, but only while ThirdFb is set;
     * MonthsFragmentsAdapter sets that flag when a month is tapped.
     */
    Runnable runnable = new Runnable() {
        public void run() {

            if (DateActivity.ThirdFb) {
                openFBAd();
            }


        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_liner);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        ImageView back_img = findViewById(R.id.back_img);
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        Title_View = findViewById(R.id.title_view);

        // DATE is used three ways: in the title, as the child key under LatestCFHindi online, and
        // as the array key inside the asset JSON offline.
        date = getIntent().getStringExtra("DATE");

        mode = getIntent().getStringExtra("MODE");

        avi = findViewById(R.id.avi);
        avi.show();

        Title_View.setText(date + " | One Liner ");

        recyclerView = findViewById(R.id.oneLiner_recyclerView);
        // The grid manager replaces the linear one; with a span count of 1 it still lays rows out
        // in a single vertical column.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));


        // MODE must be supplied. Any value other than "online" or "offline" leaves the loading
        // indicator showing and no adapter set.
        if (mode.equals("online")) {

            mFirebaseInstance = FirebaseDatabase.getInstance();


            //Firebase Database with date
            FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance("https://firebase-db.example/");
            // Points at LatestCFHindi/<date> in a database instance chosen by explicit URL rather
            // than the default one.
            databaseReference = firebaseDatabase.getReference("LatestCFHindi/" + date);

            // The listener stays registered until onDestroy, so onDataChange runs once for the
            // current data and again on every later change at this path. Each run refills
            // cfModelslist2 and installs a new adapter.
            valueEventListener = databaseReference.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    cfModelslist2.clear();

                    for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                        // Each child is mapped onto CFModel by matching the database's field
                        // names.
                        CFModel cfModels = postSnapshot.getValue(CFModel.class);
                        cfModelslist2.add(cfModels);

                    }

                    adapter = new OneLinerAdapter(OneLinerActivity.this, cfModelslist2, oneLiner, mode);
                    recyclerView.setAdapter(adapter);
                    avi.hide();
                }


                // On cancellation the loading indicator hides and the error shows in a toast.
                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {
                    avi.hide();
                    Toast.makeText(OneLinerActivity.this, databaseError.getMessage(), Toast.LENGTH_LONG).show();

                }
            });
        } else if (mode.equals("offline")) {


            // JDATA is the asset file name without the ".json" suffix. loadJSONFromAsset reads
            // this field, so it must be set before that call.
            jdata = getIntent().getStringExtra("JDATA");

            try {
                // The asset is one object keyed by date, and each value is an array of objects
                // whose "ed" string is one line. For DATE "X", the asset
                // {"X":[{"ed":"a"},{"ed":"b"}]} yields two rows.
                JSONObject obj = new JSONObject(loadJSONFromAsset());
                JSONArray m_jArry = obj.getJSONArray(date);
                for (int i = 0; i < m_jArry.length(); i++) {
                    JSONObject jo_inside = m_jArry.getJSONObject(i);
                    String oneLinerEd =  jo_inside.getString("ed");
                    oneLiner.add(oneLinerEd);
                    Log.d("my question", oneLinerEd);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            adapter = new OneLinerAdapter(OneLinerActivity.this, cfModelslist2, oneLiner, mode);
            recyclerView.setAdapter(adapter);

            avi.hide();
        }

    }

    @Override
    public void onBackPressed() {
        this.finish();
        Animatoo.animateFade(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            this.finish();
            Animatoo.animateFade(this);
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Reads the whole asset in a single read sized by available() and decodes it as UTF-8. Returns
     * null when the file cannot be opened or read.
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {
            InputStream is;
            is = getAssets().open(jdata + ".json");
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

    //Facebook Ads
    public void LoadFBAds() {
        // Instantiate an InterstitialAd object.
        if (interstitialAdFB != null) {
            interstitialAdFB.destroy();
        }
        interstitialAdFB = new InterstitialAd(this, getResources().getString(R.string.fb_interstitial_2));

        // Same ad cycle as MainActivity. Displaying an ad clears ThirdFb, starts another load and
        // cancels the pending runnable; dismissal builds a fresh ad.
        InterstitialAdListener iaListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
                DateActivity.ThirdFb = false;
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

        interstitialAdFB.loadAd(
                interstitialAdFB.buildLoadAdConfig()
                        .withAdListener(iaListener)
                        .build());
    }

    private void openFBAd() {
        // Does nothing if LoadFBAds has not run yet or the ad is still loading; no retry follows.
        if (interstitialAdFB != null && interstitialAdFB.isAdLoaded()) {
            interstitialAdFB.show();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Each resume loads a new ad and posts the delayed runnable again; onPause removes it.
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
        if (valueEventListener != null) {
            databaseReference.removeEventListener(valueEventListener);
        }
        if (interstitialAdFB != null) {
            interstitialAdFB.destroy();
        }
    }
}
