/*
 * Gate screen that asks for external storage read and write permissions before the app continues.
 * A boolean "myper" in the "permissiondone" preferences records that both were granted; when it is
 * already set, onCreate goes straight to First_Start_Activity and finishes. Otherwise the button
 * runs a Dexter request, and only a full grant sets the flag and moves on. Any denial shows a
 * toast and leaves the user here to try again.
 */
package financeapp.online.studypoint.questionbank.gkcurrentaffairs.Tokandata.Activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import financeapp.online.studypoint.questionbank.gkcurrentaffairs.R;

import java.util.List;

public class Permissions_Activity extends AppCompatActivity {

    Button permission_done_btn;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_permissions);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        preferences = getApplicationContext().getSharedPreferences("permissiondone", Context.MODE_PRIVATE);
        editor = preferences.edit();

        // Only the stored flag is checked here, not the current permission state.
        if (preferences.getBoolean("myper", false)) {
            startActivity(new Intent(Permissions_Activity.this, First_Start_Activity.class));
            finish();
        } else {

            // The button is bound only in this branch, since the other branch leaves immediately.
            permission_done_btn = findViewById(R.id.permission_done_btn);
            permission_done_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Dexter.withActivity(Permissions_Activity.this)
                            .withPermissions(
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .withListener(new MultiplePermissionsListener() {
                                @Override
                                public void onPermissionsChecked(MultiplePermissionsReport report) {
                                    if (report.areAllPermissionsGranted()) {
                                        // Saved before leaving so that the next launch skips this
                                        // screen.
                                        editor = editor.putBoolean("myper", true);
                                        editor.commit();
                                        editor.apply();
                                        startActivity(new Intent(Permissions_Activity.this, First_Start_Activity.class));
                                        finish();
                                    } else {
                                        // The screen stays open, so tapping the button asks again.
                                        Toast.makeText(Permissions_Activity.this, "Please Give permission to access This App", Toast.LENGTH_LONG).show();
                                    }
                                }

                                @Override
                                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                    // Goes straight on to the system dialog without a rationale
                                    // screen of its own.
                                    token.continuePermissionRequest();
                                }
                            }).check();
                }
            });

        }

    }
}
