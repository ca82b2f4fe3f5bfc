/*
 * Sets the shared activity_section layout and writes the section_maths string into its
 * section_name view; the screen does nothing else.
 */
package financeapp.online.studypoint.questionbank.gkcurrentaffairs.AllMatuhs;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import financeapp.online.studypoint.questionbank.gkcurrentaffairs.R;

/** This section has no content yet: the screen shows its name. */
public class Matuus_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the lookup below, or section_name is not found.
        setContentView(R.layout.activity_section);
        ((TextView) findViewById(R.id.section_name)).setText(R.string.section_maths);
    }
}
