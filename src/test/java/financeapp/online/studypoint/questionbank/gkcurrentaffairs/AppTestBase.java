/*
 * Base for Robolectric tests that run real screens against a local more-apps server and a database
 * read from a JSON file. Before each test, the server serves stubs/data, and two system properties
 * point CallAPI and FirebaseDatabase at it. After each test, the main looper is drained, the
 * server is stopped and Firebase instances are cleared. Tests open a screen with start and follow
 * the intent it started with next. They poll with waitFor while background requests finish, and
 * read the screen with row and texts.
 */
package financeapp.online.studypoint.questionbank.gkcurrentaffairs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.FirebaseApp;
import com.google.firebase.database.FirebaseDatabase;

import financeapp.online.studypoint.questionbank.gkcurrentaffairs.Tokandata.CallAPI;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import moreapps.MoreAppsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the stand-ins the app needs and drives its screens as a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    protected MoreAppsServer server;

    @Before
    public void startHosts() throws Exception {
        server = new MoreAppsServer(Paths.get("stubs/data"));
        // CallAPI reads this property on every call, so it must be set before any screen makes a
        // request.
        System.setProperty(CallAPI.BASE_URL_SETTING, server.baseUrl());
        // Each test starts from stubs/data/database.json; database can switch to another file
        // during the test.
        System.setProperty(FirebaseDatabase.FILE_SETTING, new File("stubs/data/database.json").getAbsolutePath());
    }

    @After
    public void stopHosts() throws InterruptedException {
        // Lets the screens' own request threads finish within this test.
        Thread.sleep(300);
        // Runs main-looper work posted by those threads while the server is still up.
        idle();
        server.stop();
        // Drops cached Firebase app instances so the next test's setup starts fresh.
        FirebaseApp.clearInstancesForTest();
    }

    /** Points the database replacement at a file holding json. */
    protected void database(String json) throws Exception {
        // TemporaryFolder deletes the file after the test.
        File file = folder.newFile();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        System.setProperty(FirebaseDatabase.FILE_SETTING, file.getAbsolutePath());
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup drives the activity through create, start, post-create, resume and visible; idle
        // then runs whatever those steps posted.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Opens the screen that the given one started last, as the system would. */
    protected static Activity next(Activity from) throws Exception {
        // The recorded intent is consumed, so the same started screen is not opened twice by next.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
        }
        // The class comes from the intent's component, so only explicit intents work; an implicit
        // one has no component and throws.
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 500 times at 20 ms, about 10 seconds, idling the main looper each pass so
        // results posted from background threads are delivered.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        // Checked again after the loop, so a condition that turns true on the last pass still
        // succeeds.
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    /** Lays out and returns the row at position of a RecyclerView. */
    protected static View row(RecyclerView list, int position) {
        // RecyclerView creates rows only during layout, so a fixed 480 by 4000 pixel pass is
        // forced; a row that does not fit in that height is not created and gives null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Every text shown under view, one per line. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // Hidden views, and everything inside a hidden group, are left out; children are visited
        // depth-first in order.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
