/*
 * Full-screen detail view for one current-affairs item. It reads the image URL, headline and
 * description from intent extras and shows them, loading the image with Glide.
 */
package financeapp.online.studypoint.questionbank.gkcurrentaffairs.Current;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import financeapp.online.studypoint.questionbank.gkcurrentaffairs.R;

public class DailyTransitionActivity extends AppCompatActivity {

    ImageView dailyTransition_imageview_i;
    TextView dailyTransition_textView_s;
    TextView dailyTransition_textView_d;
    RelativeLayout idForSaveView;

    String data_i, data_s, data_d,date;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_transition);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        ImageView imageButton = findViewById(R.id.back_img);
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // getExtras() must be non-null, so this screen must be started with extras. A missing key
        // only yields null text or a null image source.
        data_i = getIntent().getExtras().getString("LINK_i");
        data_s = getIntent().getExtras().getString("LINK_s");
        data_d = getIntent().getExtras().getString("LINK_d");
        // DailyCFAdapter sets no LINK_DATE extra, so date stays null for those launches.
        date = getIntent().getExtras().getString("LINK_DATE");

        idForSaveView = findViewById(R.id.idForSaveView);
        dailyTransition_imageview_i = findViewById(R.id.dailyTransition_imageview_i);
        dailyTransition_textView_s = findViewById(R.id.dailyTransition_textView_s);
        dailyTransition_textView_d = findViewById(R.id.dailyTransition_textView_d);

        // The placeholder shows during the load, and the alert drawable replaces it if loading
        // fails.
        Glide.with(getApplicationContext()).load(data_i)
                .placeholder(R.drawable.curr_icc)
                .error(R.drawable.alert)
                .into(dailyTransition_imageview_i);
        dailyTransition_textView_s.setText(data_s);
        dailyTransition_textView_d.setText(data_d);

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Animatoo.animateFade(DailyTransitionActivity.this);
    }
}
