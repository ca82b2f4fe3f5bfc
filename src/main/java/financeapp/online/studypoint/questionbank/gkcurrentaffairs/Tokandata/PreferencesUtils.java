package financeapp.online.studypoint.questionbank.gkcurrentaffairs.Tokandata;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesUtils {
    private final SharedPreferences preferences;

    private PreferencesUtils(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("more_apps", Context.MODE_PRIVATE);
    }

    /** SharedPreferences keeps one copy of the file per process, so each caller may wrap it anew. */
    public static PreferencesUtils getInstance(Context context) {
        return new PreferencesUtils(context);
    }

    public String getPrefString(String key) {
        return preferences.getString(key, "");
    }

    public void setPrefString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
