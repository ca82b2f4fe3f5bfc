/*
 * Asks the quiz of the date in the DATE extra one question at a time, read online from
 * QuizCFHindi/<date> or offline from the asset named by JDATA, then hands every question, its
 * choices, answer and verdict ("Y", "N" or "SKIP") to ScoreActivity. The ad timing matches the
 * other readers, gated on DateActivity.ThirdFb.
 */
package financeapp.online.studypoint.questionbank.gkcurrentaffairs.Current;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the quiz in parallel lists indexed by question number. addQuestion fills the question,
 * four choice lists and answers together. verdicts gains one entry per tap, so after the last tap
 * every list has the same length.
 */
public class QuizActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * MODE must be present, because onCreate calls equals on it; a value other than online or
     * offline loads nothing and leaves the spinner showing.
     */
    String date, mode, jdata;
    TextView Title_View, count_text, question_text;
    /**
     * Slot c holds the button for choice c+1: showQuestion writes the matching choice list into
     * it, and onClick compares its text with the answer.
     */
    Button[] choice_buttons = new Button[4];
    public AVLoadingIndicatorView avi;
    DatabaseReference databaseReference;
    ValueEventListener valueEventListener;

    /**
     * Index k of each of these six lists describes question k.
     */
    ArrayList<String> questions = new ArrayList<>();
    ArrayList<String> choices1 = new ArrayList<>();
    ArrayList<String> choices2 = new ArrayList<>();
    ArrayList<String> choices3 = new ArrayList<>();
    ArrayList<String> choices4 = new ArrayList<>();
    ArrayList<String> answers = new ArrayList<>();
    /**
     * Gains one entry per tap in onClick, so its size always equals current.
     */
    ArrayList<String> verdicts = new ArrayList<>();
    /**
     * current is the index of the question on screen and the number of taps so far; correct counts
     * Y verdicts and is sent to ScoreActivity as the Link extra.
     */
    int current = 0, correct = 0;

    private InterstitialAd interstitialAdFB;
    Handler handler = new Handler();
    /**
     * Posted 4000 ms after each onResume; it shows the interstitial only if DateActivity.ThirdFb
     * is still true and an ad has loaded by then.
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
        setContentView(R.layout.activity_quiz);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        ImageView back_img = findViewById(R.id.back_img);
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // DATE names the quiz three ways: the child under QuizCFHindi online, the key of the JSON
        // array in the asset offline, and the title text.
        date = getIntent().getStringExtra("DATE");
        mode = getIntent().getStringExtra("MODE");

        Title_View = findViewById(R.id.title_view);
        Title_View.setText(date + " | Quiz");
        count_text = findViewById(R.id.count_text);
        question_text = findViewById(R.id.question_textView);
        // The ids are listed in choice order so that choice_buttons[c] lines up with choices(c+1).
        int[] ids = {R.id.choice1, R.id.choice2, R.id.choice3, R.id.choice4};
        for (int c = 0; c < 4; c++) {
            choice_buttons[c] = findViewById(ids[c]);
            choice_buttons[c].setOnClickListener(this);
        }
        // Skip shares this listener; onClick tells it apart by its id.
        findViewById(R.id.skip).setOnClickListener(this);

        avi = findViewById(R.id.avi);
        // The spinner stays until showQuestion runs after data arrives or after the offline parse;
        // a failed online read hides it in onCancelled.
        avi.show();

        if (mode.equals("online")) {
            // The listener persists: onDataChange runs once with the current data and again on
            // every later change under this path, until onDestroy removes it.
            databaseReference = FirebaseDatabase.getInstance().getReference("QuizCFHindi/" + date);
            valueEventListener = databaseReference.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    // Clearing first keeps a repeat delivery from appending a second copy of each
                    // question; current and correct are kept, so a repeat shows the same index
                    // again.
                    questions.clear();
                    choices1.clear();
                    choices2.clear();
                    choices3.clear();
                    choices4.clear();
                    answers.clear();
                    // A child with a missing field yields null for that field, and the null is
                    // stored as it is.
                    for (DataSnapshot dsp : dataSnapshot.getChildren()) {
                        addQuestion(dsp.child("q").getValue(String.class), dsp.child("c1").getValue(String.class),
                                dsp.child("c2").getValue(String.class), dsp.child("c3").getValue(String.class),
                                dsp.child("c4").getValue(String.class), dsp.child("ans").getValue(String.class));
                    }
                    // With no children the lists are empty, and showQuestion only hides the
                    // spinner.
                    showQuestion();
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {
                    avi.hide();
                    Toast.makeText(QuizActivity.this, databaseError.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
        } else if (mode.equals("offline")) {
            // JDATA is the asset name without its .json suffix; loadJSONFromAsset reads this
            // field, so it must be set before the call below.
            jdata = getIntent().getStringExtra("JDATA");
            try {
                // The asset is one object whose key for each date holds an array of question
                // objects.
                JSONArray m_jArry = new JSONObject(loadJSONFromAsset()).getJSONArray(date);
                for (int i = 0; i < m_jArry.length(); i++) {
                    JSONObject jo = m_jArry.getJSONObject(i);
                    addQuestion(jo.getString("q"), jo.getString("c1"), jo.getString("c2"),
                            jo.getString("c3"), jo.getString("c4"), jo.getString("ans"));
                }
            } catch (JSONException e) {
                // Questions added before the failing entry are kept, and the quiz runs with those.
                e.printStackTrace();
            }
            showQuestion();
        }
    }

    /**
     * Appends to all six lists in step, so index k stays the same question in each.
     */
    void addQuestion(String q, String c1, String c2, String c3, String c4, String ans) {
        questions.add(q);
        choices1.add(c1);
        choices2.add(c2);
        choices3.add(c3);
        choices4.add(c4);
        answers.add(ans);
    }

    /**
     * Hides the spinner first, so it also disappears when there is nothing to show.
     */
    void showQuestion() {
        avi.hide();
        // Covers an empty quiz, where index 0 is already past the end.
        if (current >= questions.size()) {
            return;
        }
        // One-based counter: for example, current 2 with 10 questions shows 3 / 10.
        count_text.setText((current + 1) + " / " + questions.size());
        question_text.setText(questions.get(current));
        choice_buttons[0].setText(choices1.get(current));
        choice_buttons[1].setText(choices2.get(current));
        choice_buttons[2].setText(choices3.get(current));
        choice_buttons[3].setText(choices4.get(current));
    }

    @Override
    public void onClick(View view) {
        // Taps after the last question, or on an empty quiz, are ignored.
        if (current >= questions.size()) {
            return;
        }
        if (view.getId() == R.id.skip) {
            verdicts.add("SKIP");
        } else if (((Button) view).getText().toString().equals(answers.get(current))) {
            verdicts.add("Y");
            correct++;
        } else {
            verdicts.add("N");
        }
        // After the last tap current equals questions.size(); with 10 questions the tenth tap sets
        // it to 10, and the score screen opens instead of another question.
        current++;
        if (current < questions.size()) {
            showQuestion();
        } else {
            showScore();
        }
    }

    /**
     * Each list travels in its own Bundle under its own pair of keys, which ScoreActivity must
     * read back with the same names.
     */
    void showScore() {
        Intent intent = new Intent(this, ScoreActivity.class);
        intent.putExtra("Date", date);
        intent.putExtra("Link", correct);
        putList(intent, "BUNDLE", "ARRAYLIST", questions);
        putList(intent, "BUNDLE2", "ARRAYLIST2", verdicts);
        putList(intent, "BUNDLEC1", "ARRAYLISTC1", choices1);
        putList(intent, "BUNDLEC2", "ARRAYLISTC2", choices2);
        putList(intent, "BUNDLEC3", "ARRAYLISTC3", choices3);
        putList(intent, "BUNDLEC4", "ARRAYLISTC4", choices4);
        putList(intent, "BUNDLEANS", "ARRAYLISTANS", answers);
        // The transition is overridden after startActivity and finish, so the fade replaces the
        // default animation from this screen to ScoreActivity.
        startActivity(intent);
        finish();
        Animatoo.animateFade(this);
    }

    private static void putList(Intent intent, String bundleName, String listName, ArrayList<String> list) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(listName, list);
        intent.putExtra(bundleName, bundle);
    }

    @Override
    public void onBackPressed() {
        finish();
        Animatoo.animateFade(this);
    }

    /**
     * Returns the whole asset as a UTF-8 string, or null if it cannot be opened or read.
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
     * Destroys any earlier ad before creating a new one, so only one interstitial is held at a
     * time.
     */
    public void LoadFBAds() {
        if (interstitialAdFB != null) {
            interstitialAdFB.destroy();
        }
        interstitialAdFB = new InterstitialAd(this, getResources().getString(R.string.fb_interstitial_2));

        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Clearing ThirdFb stops later timed runnables here from showing another ad until
                // other code sets the flag again.
                DateActivity.ThirdFb = false;
                interstitialAdFB.loadAd();
                // Cancels any pending attempt so the ad is not shown a second time.
                handler.removeCallbacks(runnable);
                Log.e("TAG", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e("TAG", "Interstitial ad dismissed.");
                // Builds a fresh ad; LoadFBAds destroys the dismissed one first.
                LoadFBAds();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("TAG", "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d("TAG", "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d("TAG", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d("TAG", "Interstitial ad impression logged!");
            }
        };

        interstitialAdFB.loadAd(
                interstitialAdFB.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }

    private void openFBAd() {
        // Does nothing if the ad has not loaded by the time the runnable fires.
        if (interstitialAdFB != null && interstitialAdFB.isAdLoaded()) {
            interstitialAdFB.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume builds a new ad and schedules one attempt 4000 ms later; onPause cancels an
        // attempt that has not yet run.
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
        // valueEventListener is only set in online mode, together with databaseReference, so the
        // reference is set whenever this removes the listener.
        if (valueEventListener != null) {
            databaseReference.removeEventListener(valueEventListener);
        }
        if (interstitialAdFB != null) {
            interstitialAdFB.destroy();
        }
    }
}
