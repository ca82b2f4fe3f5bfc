package financeapp.online.studypoint.questionbank.gkcurrentaffairs.Current;

import android.app.Activity;
import android.content.Context;

/** Screen transitions. */
public class Animatoo {

    /** Fades between the screen that context shows and the next one. */
    public static void animateFade(Context context) {
        ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
