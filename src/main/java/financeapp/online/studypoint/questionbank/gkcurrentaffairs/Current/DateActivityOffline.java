/*
 * Lists dates read from a bundled JSON asset rather than the database. The JSON extra names the
 * asset, and each entry under its 0Months object adds its d value to the list handed to
 * DateOfflineAdapter, along with the title and the asset name. The TITLE extra is mapped to a
 * shorter heading. Like DailyCFActivity, the screen loads an interstitial on each resume and
 * checks four seconds later. The ad shows only if DateActivity.ThirdFb is true, and an ad that
 * appears clears that flag.
 */
package financeapp.online.studypoint.questionbank.gkcurrentaffairs.Current;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.wang.avi.AVLoadingIndicatorView;

import financeapp.online.studypoint.questionbank.gkcurrentaffairs.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DateActivityOffline extends AppCompatActivity {

    RecyclerView recyclerView;
    RecyclerView.Adapter adapter;

    private String json;
    private String data;
    private String Title;
    TextView Title_View;

    /**
     * Suffix appended to each heading, with a leading space: "Weekly" + cf gives "Weekly Current
     * Affairs".
     */
    String cf = " " + "Current Affairs";
    ArrayList<String> datalist1 = new ArrayList<>();
    private AVLoadingIndicatorView avi;

    private InterstitialAd interstitialAdFB;

    Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date_offline);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        ImageView imageButton = findViewById(R.id.back_img);
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // TITLE must be present, since equals is called on it below. JSON is the asset base name
        // that loadJSONFromAsset reads.
        data = getIntent().getExtras().getString("MONTHS");
        json = getIntent().getExtras().getString("JSON");
        Title = getIntent().getExtras().getString("TITLE");

        Title_View = findViewById(R.id.title_view);
        // Exact-match mapping from the incoming title to the heading. "Top 10 Current Affairs"
        // becomes "Top 10 Update Current Affairs", and a title matching none of the six leaves the
        // layout's own text.
        if (Title.equals("One Liner Current Affairs")) {
            Title_View.setText("One Liner" + cf);
        } else if (Title.equals("Top 10 Current Affairs")) {
            Title_View.setText("Top 10 Update" + cf);
        } else if (Title.equals("Weekly Current Affairs")) {
            Title_View.setText("Weekly" + cf);
        } else if (Title.equals("Q & A Current Affairs")) {
            Title_View.setText("Q & A" + cf);
        } else if (Title.equals("Quiz (MCQ) Current Affairs")) {
            Title_View.setText("Quiz (MCQ's)" + cf);
        } else if (Title.equals("Important Current Affairs")) {
            Title_View.setText("Important" + cf);
        }

        recyclerView = findViewById(R.id.date_recyclerView);
        avi = findViewById(R.id.avi);
        avi.show();

        recyclerView = findViewById(R.id.date_recyclerView);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(DateActivityOffline.this);
        recyclerView.setLayoutManager(mLayoutManager);

        // Replaces the linear manager set just above with a one-column grid.
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));

        try {
            JSONObject obj = new JSONObject(loadJSONFromAsset());
            // 0Months is an object keyed by arbitrary names, each value holding a d string.
            // names() lists those keys so every entry is visited.
            JSONObject userArray = obj.getJSONObject("0Months");

            JSONArray names = userArray.names();

            for (int i = 0; i < names.length(); i++) {
                // Each key is looked up again in the same object. A value that is not an object,
                // or that lacks d, throws JSONException and ends the loop.
                JSONObject userDetail = userArray.getJSONObject(names.optString(i));
                String d = (String) userDetail.get("d");
                datalist1.add(d);
                Log.d("my question", d);
            }
        } catch (JSONException e) {
            // Entries parsed before an error are kept and still shown.
            e.printStackTrace();
        }
        adapter = new DateOfflineAdapter(datalist1, Title, json, DateActivityOffline.this);
        recyclerView.setAdapter(adapter);
        avi.hide();

    }


    /**
     * Handles the toolbar home button by finishing with the fade transition, then still passes the
     * item to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            Animatoo.animateFade(DateActivityOffline.this);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        finish();
        Animatoo.animateFade(DateActivityOffline.this);
    }


    /**
     * Reads the asset named by the json field plus ".json" into a UTF-8 string. The local variable
     * shadows that field, which is why the file name uses this.json. Returns null when the asset
     * cannot be opened or read.
     */
    public String loadJSONFromAsset() {

        String json = null;
        try {
            InputStream is = getAssets().open(this.json + ".json");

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
     * Same ad cycle as DailyCFActivity: any previous ad is destroyed before a new one is created
     * and loaded, and dismissal calls back into this method.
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
                // ThirdFb has just been cleared. The next ad starts loading, and the pending check
                // is cancelled so it cannot fire again.
                interstitialAdFB.loadAd();
                handler.removeCallbacks(runnable);
                Log.e("TAG", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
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
                        .withAdListener(interstitialAdListener)
                        .build());
    }

    /**
     * Does nothing until the ad has finished loading.
     */
    private void openFBAd() {
        if (interstitialAdFB != null && interstitialAdFB.isAdLoaded()) {
            interstitialAdFB.show();
        }
    }


    /**
     * Reads the shared flag when it runs, not when it is posted.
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
        // The check runs 4000 ms after resume unless onPause removes it first.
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
        // Only the ad needs releasing here, since this screen registers no database listener.
        if (interstitialAdFB != null) {
            interstitialAdFB.destroy();
        }
    }
}
