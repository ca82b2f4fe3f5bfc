/*
 * Runs one GET on the AsyncTask background thread to token_27/<appID>, with the app name
 * URL-encoded as app_name. The empty base makes CallAPI use its configured address. Every outcome
 * and exception is ignored.
 */
package financeapp.online.studypoint.questionbank.gkcurrentaffairs.Tokandata;

import android.content.Context;
import android.os.AsyncTask;

import java.net.URLEncoder;

/** Tells the more-apps server, once, that this app (its name and Glob.appID) is installed. */
public class SendAppToken extends AsyncTask<String, Void, Void> {
    public SendAppToken(Context context) {
    }

    @Override
    protected Void doInBackground(String... appName) {
        try {
            // appName[0] must be present; with no argument the lookup throws, and the catch
            // swallows it.
            String path = "token_27/" + Glob.appID + "?app_name=" + URLEncoder.encode(appName[0], "UTF-8");
            CallAPI.callGet("", path, false, new CallAPI.ResultCallBack() {
                @Override
                public void onSuccess(int code, String response) {
                }

                @Override
                public void onFailure(int code, String response) {
                }

                @Override
                public void onCancelled() {
                }
            });
        } catch (Exception ignored) {
        }
        return null;
    }
}
