/*
 * At process start, hands the app context to the legacy Firebase client and initializes
 * FirebaseApp unless an instance already exists.
 */
package financeapp.online.studypoint.questionbank.gkcurrentaffairs.Current;

import android.app.Application;

import com.firebase.client.Firebase;
import com.google.firebase.FirebaseApp;

public class FireApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        Firebase.setAndroidContext(this);
        if (FirebaseApp.getApps(this).isEmpty()) FirebaseApp.initializeApp(this);
    }
}
