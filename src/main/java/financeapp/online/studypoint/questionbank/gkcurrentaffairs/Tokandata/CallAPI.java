package financeapp.online.studypoint.questionbank.gkcurrentaffairs.Tokandata;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class CallAPI {
    /** The system property that holds the more-apps server's base address. */
    public static final String BASE_URL_SETTING = "moreapps.base.url";

    public interface ResultCallBack {
        void onSuccess(int code, String response);

        void onFailure(int code, String response);

        void onCancelled();
    }

    /**
     * GETs baseUrl + path on the calling thread, where an empty baseUrl means the address in
     * BASE_URL_SETTING. Every caller passes async false and runs this on a thread of its own.
     */
    public static void callGet(String baseUrl, String path, boolean async, ResultCallBack callBack) {
        String base = baseUrl.isEmpty() ? System.getProperty(BASE_URL_SETTING, "http://apps.example/") : baseUrl;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(base + path).openConnection();
            int code = connection.getResponseCode();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
                in.close();
            }
            String response = new String(body.toByteArray(), StandardCharsets.UTF_8);
            if (code >= 200 && code < 300) {
                callBack.onSuccess(code, response);
            } else {
                callBack.onFailure(code, response);
            }
        } catch (Exception e) {
            callBack.onFailure(0, e.toString());
        }
    }
}
