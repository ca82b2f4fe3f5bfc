/*
 * Second start screen. It shows the more-apps list through AppList_Adapter_splash_2, using
 * First_Start_Activity's static url, icon and name lists, and a start button; this screen fills
 * none of those lists. The button opens Home_Activity, asks First_Start_Activity to show its
 * interstitial, and closes this screen. Back instead sets SecFb and goes to Exit_Activity.
 */
package financeapp.online.studypoint.questionbank.gkcurrentaffairs.Tokandata.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import financeapp.online.studypoint.questionbank.gkcurrentaffairs.R;
import financeapp.online.studypoint.questionbank.gkcurrentaffairs.Tokandata.Adapter.AppList_Adapter_splash_2;
import financeapp.online.studypoint.questionbank.gkcurrentaffairs.activity.Home_Activity;

public class Sec_Start_Activity extends AppCompatActivity implements View.OnClickListener {
    /** Set on back from here; Exit_Activity's timed runnable shows its ad only while it is true. */
    public static boolean SecFb = false;
    ImageView app_first_start_btn;
    RecyclerView app_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_first__start);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        app_first_start_btn = findViewById(R.id.app_first_start_btn);
        app_first_start_btn.setOnClickListener(this);
        app_list = findViewById(R.id.grid_More_Apps);
        app_list.setLayoutManager(new LinearLayoutManager(this));
        // The three lists are passed in url, icon, name order and are matched to the adapter's
        // parameters by position.
        app_list.setAdapter(new AppList_Adapter_splash_2(this, First_Start_Activity.listUrl,
                First_Start_Activity.listIcon, First_Start_Activity.listName));
    }

    @Override
    public void onClick(View v) {
        startActivity(new Intent(Sec_Start_Activity.this, Home_Activity.class));
        First_Start_Activity.showAdmobInterstitial();
        // Finishing removes this screen from the back stack, so back from Home_Activity does not
        // return here.
        finish();
    }

    @Override
    public void onBackPressed() {
        // Set before Exit_Activity starts, so its timed runnable already sees it true.
        SecFb = true;
        startActivity(new Intent(Sec_Start_Activity.this, Exit_Activity.class));
        finish();
    }
}
