package financeapp.online.studypoint.questionbank.gkcurrentaffairs.Tokandata.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** Closes the app: finishes every screen of its task. */
public class BackActvity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finishAffinity();
    }
}
