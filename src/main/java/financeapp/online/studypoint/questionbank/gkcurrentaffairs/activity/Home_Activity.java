/*
 * Home menu with six image buttons, each opening one section of the app. The activity itself is
 * the one click listener for all six, and onClick picks the target screen from the clicked view's
 * id. Every branch starts the target activity and then calls the static showAdmobInterstitial on
 * First_Start_Activity. Pressing back leaves this screen for Sec_Start_Activity and finishes this
 * one.
 */
package financeapp.online.studypoint.questionbank.gkcurrentaffairs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import financeapp.online.studypoint.questionbank.gkcurrentaffairs.AllMatuhs.Matuus_Activity;
import financeapp.online.studypoint.questionbank.gkcurrentaffairs.Current.MainActivity;
import financeapp.online.studypoint.questionbank.gkcurrentaffairs.GoveJobs.Category_Activity;
import financeapp.online.studypoint.questionbank.gkcurrentaffairs.GoveJobs.Faviouaret_Activity;
import financeapp.online.studypoint.questionbank.gkcurrentaffairs.Oneliner.onelinergkmain;
import financeapp.online.studypoint.questionbank.gkcurrentaffairs.Oneliner.theorycat;
import financeapp.online.studypoint.questionbank.gkcurrentaffairs.R;
import financeapp.online.studypoint.questionbank.gkcurrentaffairs.Tokandata.Activity.First_Start_Activity;
import financeapp.online.studypoint.questionbank.gkcurrentaffairs.Tokandata.Activity.Sec_Start_Activity;

public class Home_Activity extends AppCompatActivity implements View.OnClickListener {
    /**
     * The six buttons are kept as fields only for the listener setup in onCreate.
     */
    ImageView currentaffair, quizecateg, randomgk, mathusformlua, govejjobd, faviourate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity);
        // The fullscreen flag hides the status bar for this window. It is applied after the
        // content view is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        currentaffair = findViewById(R.id.currentaffair);
        // Registering the activity for every button sends all taps through one onClick, so a
        // button skipped here gets no action.
        currentaffair.setOnClickListener(Home_Activity.this);
        quizecateg = findViewById(R.id.quizecateg);
        quizecateg.setOnClickListener(Home_Activity.this);

        randomgk = findViewById(R.id.randomgk);
        randomgk.setOnClickListener(Home_Activity.this);
        mathusformlua = findViewById(R.id.mathusformlua);
        mathusformlua.setOnClickListener(Home_Activity.this);
        govejjobd = findViewById(R.id.govejjobd);
        govejjobd.setOnClickListener(Home_Activity.this);
        faviourate = findViewById(R.id.faviourate);
        faviourate.setOnClickListener(Home_Activity.this);
    }

    @Override
    public void onClick(View view) {
        // Case labels must be constant expressions, so this switch depends on the R.id values
        // being compile-time constants. An id with no case falls through and does nothing.
        switch (view.getId()) {
            case R.id.randomgk:
                Intent intent = new Intent(Home_Activity.this, onelinergkmain.class);
                startActivity(intent);
                // The target screen is started first, then the interstitial call is made. Every
                // branch below keeps the same order.
                First_Start_Activity.showAdmobInterstitial();
                break;

            case R.id.quizecateg:
                Intent intent2 = new Intent(Home_Activity.this, theorycat.class);
                startActivity(intent2);
                First_Start_Activity.showAdmobInterstitial();
                break;
            case R.id.currentaffair:
                Intent intent3 = new Intent(Home_Activity.this, MainActivity.class);
                startActivity(intent3);
                First_Start_Activity.showAdmobInterstitial();
                break;
            case R.id.mathusformlua:
                Intent intent4 = new Intent(Home_Activity.this, Matuus_Activity.class);
                startActivity(intent4);
                First_Start_Activity.showAdmobInterstitial();
                break;
            // This button opens Category_Activity, despite the field name.
            case R.id.govejjobd:
                Intent intent5 = new Intent(Home_Activity.this, Category_Activity.class);
                startActivity(intent5);
                First_Start_Activity.showAdmobInterstitial();
                break;
            case R.id.faviourate:
                Intent intent6 = new Intent(Home_Activity.this, Faviouaret_Activity.class);
                startActivity(intent6);
                First_Start_Activity.showAdmobInterstitial();
                break;
        }
    }


    @Override
    public void onBackPressed() {
        // The default back handling finishes this activity. The explicit start then puts
        // Sec_Start_Activity in front, and the extra finish() repeats that close.
        super.onBackPressed();
        Intent intent = new Intent(Home_Activity.this, Sec_Start_Activity.class);
        startActivity(intent);
        finish();
    }
}
