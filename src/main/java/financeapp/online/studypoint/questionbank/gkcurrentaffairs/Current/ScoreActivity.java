/*
 * Shows a quiz result: the intent's Link int as the score against a fixed total of 10, plus a
 * ListView with one row per question. Each row pairs entries of two lists by index. Four option
 * lists, an answer list and the Date string go to ListViewAdapter. Every list arrives in its own
 * Bundle extra under its own key.
 */
package financeapp.online.studypoint.questionbank.gkcurrentaffairs.Current;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import financeapp.online.studypoint.questionbank.gkcurrentaffairs.R;

import java.util.ArrayList;

public class ScoreActivity extends AppCompatActivity {

    TextView textView, textViewTotal;
    ListView listView;
    String shareData ;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        ImageView img = findViewById(R.id.img_back);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        ArrayList<ListModel> listModels = new ArrayList<>();

         final Intent i = getIntent();
         // The Date extra is passed on to the adapter as shareData.
         shareData = getIntent().getExtras().getString("Date");
            final Bundle bundle = i.getBundleExtra("BUNDLE");
            final Bundle bundle2 = i.getBundleExtra("BUNDLE2");

            final Bundle bundleC1 = i.getBundleExtra("BUNDLEC1");
            final Bundle bundleC2 = i.getBundleExtra("BUNDLEC2");
            final Bundle bundleC3 = i.getBundleExtra("BUNDLEC3");
            final Bundle bundleC4 = i.getBundleExtra("BUNDLEC4");

            // Each bundle is dereferenced directly, so the caller must supply all seven bundles
            // with their lists.
            final ArrayList ListA = (ArrayList) bundle.getSerializable("ARRAYLIST");
            final ArrayList ListB = (ArrayList) bundle2.getSerializable("ARRAYLIST2");

            final ArrayList ListC1 = (ArrayList) bundleC1.getSerializable("ARRAYLISTC1");
            final ArrayList ListC2 = (ArrayList) bundleC2.getSerializable("ARRAYLISTC2");
            final ArrayList ListC3 = (ArrayList) bundleC3.getSerializable("ARRAYLISTC3");
            final ArrayList ListC4 = (ArrayList) bundleC4.getSerializable("ARRAYLISTC4");

            final Bundle bundleAns = i.getBundleExtra("BUNDLEANS");
            final ArrayList ListAns = (ArrayList) bundleAns.getSerializable("ARRAYLISTANS");



        textViewTotal = findViewById(R.id.textViewtotal);
        final Bundle bundle1 = getIntent().getExtras();
        // getInt returns 0 when Link is absent, so the score then shows 0.
        final int data = bundle1.getInt("Link");
        textView = findViewById(R.id.textView);
        textView.setText(String.valueOf(data));

        // The total is a constant, not the size of the question list.
        textViewTotal.setText("10");

        listView = findViewById(R.id.listview);
        // ListA sets the loop length, so ListB needs at least as many entries; both are cast
        // element by element to String.
        for(int index=0; index<ListA.size(); index++){
            listModels.add(new ListModel(
                    (String) ListA.get(index),
                    (String) ListB.get(index)
            ));
        }

        ListViewAdapter listViewAdapter = new ListViewAdapter(ScoreActivity.this,listModels, ListC1, ListC2, ListC3, ListC4, ListAns,shareData);
        listView.setAdapter(listViewAdapter);

    }

    @Override
    public void onBackPressed() {
        finish();
        Animatoo.animateFade(this);
    }
}
