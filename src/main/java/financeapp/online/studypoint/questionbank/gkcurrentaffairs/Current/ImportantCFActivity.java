/*
 * Shows the important current-affairs items for one date. The MODE extra chooses the source: a
 * live Firebase Realtime Database path, or a bundled JSON asset. Both paths end by building an
 * ImportantCFAdapter over shared lists and hiding the loading indicator. Around the content runs
 * an interstitial ad cycle: onResume loads a fresh ad and schedules a check four seconds later,
 * which shows the ad only if DateActivity.ThirdFb is still true and the ad has loaded. Displaying
 * the ad clears the flag, onPause cancels the pending check, and onDestroy detaches the database
 * listener and releases the ad.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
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

public class ImportantCFActivity extends AppCompatActivity  {
    TextView  Title_View ;
    DatabaseReference databaseReference;
    ValueEventListener valueEventListener;
    RecyclerView.Adapter adapter;
    RecyclerView recyclerView;
    LinearLayout linearLayout;
    /**
     * Filled only on the online path. It is cleared and refilled on every database update and
     * handed by reference to each new adapter.
     */
    public List<CFModel> cfModelslist2 = new ArrayList<>();
    public AVLoadingIndicatorView avi;
    String date,jdata,modes,mTitles;
    /**
     * Parallel lists filled only on the offline path. Index k of each holds the "es", "ed" and "i"
     * values of the same JSON entry, which lets the adapter read headline and description by
     * position.
     */
    ArrayList<String> descriptions = new ArrayList<String>();
    ArrayList<String> headlines = new ArrayList<String>();
    ArrayList<String> images = new ArrayList<String>();
    private FirebaseDatabase mFirebaseInstance;
    private com.facebook.ads.InterstitialAd interstitialAdFB;
    Handler handler = new Handler();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_important_cf);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ImageView back_img = findViewById(R.id.back_img);
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        Title_View = findViewById(R.id.title_view);
        // All three extras are read before the branches below. A MODE other than "online" or
        // "offline" runs neither loader, and the indicator stays visible.
        date=getIntent().getStringExtra("DATE");
        mTitles=getIntent().getStringExtra("TITLE");
        modes=getIntent().getStringExtra("MODE");
        avi = findViewById(R.id.avi);
        avi.show();
        // For DATE "X" the header reads "X | Important"; any other TITLE leaves the layout's
        // default text.
        if(mTitles.equals("Important Current Affairs")){
            Title_View.setText(date+" | Important");
        }

        recyclerView = findViewById(R.id.important_recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(),1));


        if (modes.equals("online")){
            mFirebaseInstance = FirebaseDatabase.getInstance();
            FirebaseDatabase database = FirebaseDatabase.getInstance("https://quizdata.example/");
            // Each date is a child key under the fixed ImportantCFHindi node, so DATE must match
            // that key exactly.
            databaseReference = database.getReference("ImportantCFHindi/"+date);
            // addValueEventListener fires once with the current data and again on every later
            // change, so this callback can run many times. The listener is kept so onDestroy can
            // remove it.
            valueEventListener = databaseReference.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // Clearing first stops repeated callbacks from appending duplicates; each
                    // child becomes one CFModel, in the snapshot's child order.
                    cfModelslist2.clear();
                    for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                        CFModel cfModel = postSnapshot.getValue(CFModel.class);
                        cfModelslist2.add(cfModel);
                    }
                    // A new adapter is built on every update. The offline lists passed here stay
                    // empty on this path, and in online mode the adapter reads only the CFModel
                    // list.
                    adapter = new ImportantCFAdapter(ImportantCFActivity.this,cfModelslist2,headlines,descriptions,images,modes);
                    recyclerView.setAdapter(adapter);
                    avi.hide();
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    avi.hide();
                    // Ends loading and shows the database's error message; the list keeps whatever
                    // it last held.
                    Toast.makeText(ImportantCFActivity.this, databaseError.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
        }
        else if (modes.equals("offline")){
            // jdata must be set before loadJSONFromAsset runs, because that method builds the
            // asset file name from it.
            jdata = getIntent().getStringExtra("JDATA");

            try {
                // Expects a root object whose key for this date holds an array of objects with
                // string fields "es", "ed" and "i"; a missing key or field throws JSONException.
                JSONObject obj = new JSONObject(loadJSONFromAsset());
                JSONArray m_jArry = obj.getJSONArray(date);
                for (int i = 0; i < m_jArry.length(); i++) {
                    JSONObject jo_inside = m_jArry.getJSONObject(i);
                    String headline = jo_inside.getString("es");
                    String description = jo_inside.getString("ed");
                    String image=jo_inside.getString("i");
                    headlines.add(headline);
                    descriptions.add(description);
                    images.add(image);
                    Log.d("my question",headline);

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            adapter = new ImportantCFAdapter(ImportantCFActivity.this,cfModelslist2,headlines,descriptions,images,modes);
            recyclerView.setAdapter(adapter);
            avi.hide();
        }

    }
    @Override
    public void onBackPressed() {
        finish();
        Animatoo.animateFade(this);
        super.finish();

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the toolbar home item is handled here: it finishes with a fade, and the call still
        // falls through to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                Animatoo.animateFade(this);
                break;
        }

        return super.onOptionsItemSelected(item);
    }
    /**
     * Reads the whole asset "<jdata>.json" into a string: the buffer is sized from available(),
     * filled by one read, then decoded as UTF-8. Returns null if the file cannot be opened or
     * read.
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
     * Destroys any previous ad, then creates a new interstitial for the placement id in resources
     * and starts loading it. Called on every onResume and after each dismissal, so a fresh ad is
     * loading for the next check.
     */
    public void  LoadFBAds() {
        if (interstitialAdFB != null) {
            interstitialAdFB.destroy();
        }
        this.interstitialAdFB = new com.facebook.ads.InterstitialAd(this,getResources().getString(R.string.fb_interstitial_2));

        com.facebook.ads.InterstitialAdListener adListener = new com.facebook.ads.InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Clearing the shared flag keeps later checks from showing another ad until a date
                // tap raises it again; the pending check is also cancelled.
                DateActivity.ThirdFb=false;
                interstitialAdFB.loadAd();
                handler.removeCallbacks(runnable);

                // Interstitial ad displayed callback
                Log.e("TAG", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e("TAG", "Interstitial ad dismissed.");
                LoadFBAds();

            }

            // Load failures are only logged; the delayed check then finds no loaded ad and shows
            // nothing.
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
        // load a non-rewarded interstitial ad
        interstitialAdFB.loadAd(
                interstitialAdFB.buildLoadAdConfig()
                        .withAdListener(adListener)
                        .build());

    }
    /**
     * Runs once, 4000 ms after onResume. It shows the ad only when the flag and the loaded state
     * both hold at that moment, with no retry.
     */
    Runnable runnable = new Runnable()  {
        public void run() {
            if (DateActivity.ThirdFb) {
                openFBAd();
            }
        }
    };
    private void openFBAd(){
        if (interstitialAdFB != null && interstitialAdFB.isAdLoaded()) {
            interstitialAdFB.show();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        LoadFBAds();
        // The ad has four seconds to load; if it is still loading when the runnable fires, nothing
        // is shown for this resume.
        handler.postDelayed(runnable, 4000);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels the pending check so no ad appears after the screen leaves the foreground.
        handler.removeCallbacks(runnable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is non-null only on the online path, so offline screens skip the removal.
        if (valueEventListener != null) {
            databaseReference.removeEventListener(valueEventListener);
        }
        if (interstitialAdFB != null) {
            interstitialAdFB.destroy();
        }
    }
}
