/*
 * Lists the dates stored under a database path built from the LINK and LINK2 extras, showing each
 * child's d value through DateApapter. It also hosts a MonthsFragments in the months_frame
 * container. The class owns the static flags ThirdFb and FourFb, which other screens read and
 * clear to decide whether an interstitial ad may show. Its onBackPressed sets FourFb, starts
 * MainActivity and finishes.
 */
package financeapp.online.studypoint.questionbank.gkcurrentaffairs.Current;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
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

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.wang.avi.AVLoadingIndicatorView;

import financeapp.online.studypoint.questionbank.gkcurrentaffairs.R;

import java.util.ArrayList;

public class DateActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    RecyclerView.Adapter adapter;
    private FirebaseDatabase mFirebaseInstance;
    DatabaseReference databaseReference;
    ValueEventListener valueEventListener;
    private String data, data2;
    MonthsFragments monthsFragments;

    /**
     * Process-wide flags shared across activities. DailyCFActivity and DateActivityOffline show
     * their interstitial only while ThirdFb is true and reset it to false once an ad appears;
     * FourFb is set here on back navigation.
     */
    public static boolean ThirdFb = false, FourFb = false;

    public AVLoadingIndicatorView avi;

    ArrayList<String> datalist1 = new ArrayList<>();
    String cfTitles, cfDates;
    public String Title;
    TextView Title_View;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_date);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        ImageView imageButton = findViewById(R.id.back_img);
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        // LINK and LINK2 form the database path and LINK3 is the title; getExtras() must not be
        // null.
        data = getIntent().getExtras().getString("LINK");
        data2 = getIntent().getExtras().getString("LINK2");
        Title = getIntent().getExtras().getString("LINK3");


        Title_View = findViewById(R.id.title_view);
        Title_View.setText(Title);

        avi = findViewById(R.id.avi);
        avi.show();

        recyclerView = findViewById(R.id.date_recyclerView);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(DateActivity.this);
        recyclerView.setLayoutManager(mLayoutManager);

        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));

        mFirebaseInstance = FirebaseDatabase.getInstance();
        FirebaseDatabase database = FirebaseDatabase.getInstance("https://quiz-data.example/");
        // LINK "A" and LINK2 "B" listen at A/B.
        databaseReference = database.getReference(data + "/" + data2);

        valueEventListener = databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // The listener fires on every change. Clearing first keeps dates from repeating,
                // and the adapter is recreated each time with the fresh list.
                datalist1.clear();
                for (DataSnapshot dsp : snapshot.getChildren()) {
                    // A child with no d field adds null to the list.
                    String cfDate = dsp.child("d").getValue(String.class);
                    datalist1.add(cfDate);
                }
                adapter = new DateApapter(datalist1, Title, DateActivity.this);
                recyclerView.setAdapter(adapter);
                avi.hide();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                avi.hide();
                Toast.makeText(DateActivity.this, error.getMessage(), Toast.LENGTH_LONG).show();

            }
        });


        monthsFragments = new MonthsFragments();
        // The months fragment goes into R.id.months_frame alongside the date list.
        getSupportFragmentManager().beginTransaction().add(R.id.months_frame, monthsFragments, null).commit();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Raised before MainActivity starts, recording that the user came back from this screen.
        FourFb = true;
        Intent intent = new Intent(DateActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
        Animatoo.animateFade(DateActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the live listener so database updates stop reaching this finished activity.
        if (valueEventListener != null) {
            databaseReference.removeEventListener(valueEventListener);
        }
    }
}
