/*
 * Checks the online current-affairs screens against a database filled before each test.
 * writeDatabase seeds five category nodes, each with a 0Months index of dates and, per date, the
 * items a reader shows. openDates and openFirstDate walk from home to current affairs, then to a
 * category and its first date. On the way they assert the title, the first date's text and the
 * reader class. Further tests cover the Q & A answer toggle, the Top 10 detail screen, the offline
 * toast, a missing mobile network entry, and how later database writes reach a reader that is
 * still open versus one already destroyed.
 */
package financeapp.online.studypoint.questionbank.gkcurrentaffairs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.FirebaseDatabase;

import financeapp.online.studypoint.questionbank.gkcurrentaffairs.Current.DailyCFActivity;
import financeapp.online.studypoint.questionbank.gkcurrentaffairs.Current.DailyTransitionActivity;
import financeapp.online.studypoint.questionbank.gkcurrentaffairs.Current.DateActivity;
import financeapp.online.studypoint.questionbank.gkcurrentaffairs.Current.ImportantCFActivity;
import financeapp.online.studypoint.questionbank.gkcurrentaffairs.Current.MainActivity;
import financeapp.online.studypoint.questionbank.gkcurrentaffairs.Current.OneLinerActivity;
import financeapp.online.studypoint.questionbank.gkcurrentaffairs.Current.QandACFActivity;
import financeapp.online.studypoint.questionbank.gkcurrentaffairs.Current.WeeklyCFActivity;
import financeapp.online.studypoint.questionbank.gkcurrentaffairs.activity.Home_Activity;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

public class CurrentAffairsOnlineTest extends AppTestBase {

    /**
     * Runs before every test, so each starts from the same data. The cards map to nodes as
     * follows: latest_cv to LatestCFHindi, daily_cv to DailyCFHindi, qnada_cv to Q&ACFHindi,
     * important_cv to ImportantCFHindi and monthly_cv to MonthlyCFHindi.
     */
    @Before
    public void writeDatabase() throws Exception {
        // In each item, es holds a headline or question, ed holds the text or answer, and i is
        // left empty. LatestCFHindi lists two dates but gives items only for 02 March 2021, which
        // is the one its reader opens.
        database("{"
                + "\"LatestCFHindi\": {\"0Months\": {\"-m1\": {\"d\": \"02 March 2021\"}, \"-m2\": {\"d\": \"01 March 2021\"}},"
                + "  \"02 March 2021\": {\"-x\": {\"ed\": \"line one\"}, \"-y\": {\"ed\": \"line two\"}}},"
                + "\"DailyCFHindi\": {\"0Months\": {\"-m1\": {\"d\": \"05 March 2021\"}},"
                + "  \"05 March 2021\": {\"-x\": {\"es\": \"top headline\", \"ed\": \"top text\", \"i\": \"\"}}},"
                + "\"Q&ACFHindi\": {\"0Months\": {\"-m1\": {\"d\": \"06 March 2021\"}},"
                + "  \"06 March 2021\": {\"-x\": {\"es\": \"asked\", \"ed\": \"answered\"}}},"
                + "\"ImportantCFHindi\": {\"0Months\": {\"-m1\": {\"d\": \"07 March 2021\"}},"
                + "  \"07 March 2021\": {\"-x\": {\"es\": \"important headline\", \"ed\": \"important text\", \"i\": \"\"}}},"
                + "\"MonthlyCFHindi\": {\"0Months\": {\"-m1\": {\"d\": \"08 March 2021\"}},"
                + "  \"08 March 2021\": {\"-x\": {\"es\": \"weekly headline\", \"ed\": \"weekly text\", \"i\": \"\"}}}}");
    }

    /** Home, current affairs, then the category's image. */
    private Activity openDates(int category) throws Exception {
        Home_Activity home = start(Home_Activity.class, new Intent());
        home.findViewById(R.id.currentaffair).performClick();
        Activity main = next(home);
        main.findViewById(category).performClick();
        return next(main);
    }

    /**
     * Asserts the title, the first date row and the reader class before returning, so a wrong
     * category-to-node or category-to-reader mapping fails here with the expected value shown.
     */
    private Activity openFirstDate(int category, Class<?> reader, String title, String date) throws Exception {
        Activity dates = openDates(category);
        assertEquals(title, ((TextView) dates.findViewById(R.id.title_view)).getText().toString());
        RecyclerView list = dates.findViewById(R.id.date_recyclerView);
        assertEquals(date, texts(row(list, 0)).trim());
        row(list, 0).performClick();
        Activity screen = next(dates);
        assertEquals(reader, screen.getClass());
        return screen;
    }

    @Test
    public void aCategoryListsItsDatesFromTheDatabase() throws Exception {
        // latest_cv opens DateActivity, the online date list, whereas the month cards open
        // DateActivityOffline.
        Activity dates = openDates(R.id.latest_cv);
        assertEquals(DateActivity.class, dates.getClass());
        RecyclerView list = dates.findViewById(R.id.date_recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        // Rows follow 0Months order, 02 March before 01 March, and each row's text ends in a
        // newline, so the two rows joined read as shown.
        assertEquals("02 March 2021\n01 March 2021\n", texts(row(list, 0)) + texts(row(list, 1)));
    }

    @Test
    public void eachOnlineReaderShowsTheChosenDatesItems() throws Exception {
        // Each row shows one ed line, so rows 0 and 1 give line one and then line two.
        Activity oneLiner = openFirstDate(R.id.latest_cv, OneLinerActivity.class, "One Liner Current Affairs", "02 March 2021");
        RecyclerView lines = oneLiner.findViewById(R.id.oneLiner_recyclerView);
        assertEquals("line one\nline two\n", texts(row(lines, 0)) + texts(row(lines, 1)));
        // For headline-and-text readers, es and ed must appear next to each other in the screen
        // text, es first.
        assertTrue(texts(openFirstDate(R.id.daily_cv, DailyCFActivity.class, "Top 10 Current Affairs", "05 March 2021")
                .getWindow().getDecorView()).contains("top headline\ntop text"));
        assertTrue(texts(openFirstDate(R.id.important_cv, ImportantCFActivity.class, "Important Current Affairs", "07 March 2021")
                .getWindow().getDecorView()).contains("important headline\nimportant text"));
        // monthly_cv opens WeeklyCFActivity titled Weekly Current Affairs, which reads the
        // MonthlyCFHindi node.
        assertTrue(texts(openFirstDate(R.id.monthly_cv, WeeklyCFActivity.class, "Weekly Current Affairs", "08 March 2021")
                .getWindow().getDecorView()).contains("weekly headline\nweekly text"));
    }

    @Test
    public void questionAndAnswerShowsAndHidesTheAnswer() throws Exception {
        Activity qanda = openFirstDate(R.id.qnada_cv, QandACFActivity.class, "Q & A Current Affairs", "06 March 2021");
        RecyclerView list = qanda.findViewById(R.id.qanda_recyclerView);
        View item = row(list, 0);
        View answer = item.findViewById(R.id.answer_textView);
        assertTrue(texts(item).contains("asked"));
        assertEquals("answered", ((TextView) answer).getText().toString());
        // The answer view holds its text from the start but is hidden. The first click shows it
        // and the second hides it again, so clicking the row toggles it.
        assertFalse(answer.isShown());
        item.performClick();
        assertTrue(answer.isShown());
        item.performClick();
        assertFalse(answer.isShown());
    }

    @Test
    public void topTenItemOpensItsDetailScreen() throws Exception {
        Activity daily = openFirstDate(R.id.daily_cv, DailyCFActivity.class, "Top 10 Current Affairs", "05 March 2021");
        // Clicking the first Top 10 row opens DailyTransitionActivity, which shows that item's es
        // in the _s view and its ed in the _d view.
        row((RecyclerView) daily.findViewById(R.id.daily_recyclerView), 0).performClick();
        Activity detail = next(daily);
        assertEquals(DailyTransitionActivity.class, detail.getClass());
        assertEquals("top headline", ((TextView) detail.findViewById(R.id.dailyTransition_textView_s)).getText().toString());
        assertEquals("top text", ((TextView) detail.findViewById(R.id.dailyTransition_textView_d)).getText().toString());
    }

    @Test
    public void categoriesWarnWhenOffline() {
        ConnectivityManager connectivity = (ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both the mobile and Wi-Fi entries are set to DISCONNECTED while marked available, so
        // neither network is connected when MainActivity starts.
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(connectivity).setNetworkInfo(type, ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        start(MainActivity.class, new Intent());
        // The toast is read right after start, so MainActivity must raise it during startup.
        assertEquals("No Internet Connection!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void categoriesOpenOnATabletWithoutMobileRadio() {
        ConnectivityManager connectivity = (ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null TYPE_MOBILE entry leaves that type with no network info at all; MainActivity must
        // still start and show its category cards.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        assertTrue(start(MainActivity.class, new Intent()).findViewById(R.id.latest_cv).isShown());
    }

    /**
     * Builds one child keyed -z with es, ed and an empty i, the same shape as the seeded items, so
     * setValue replaces a whole date node with this single item.
     */
    private static Map<String, Map<String, String>> item(String es, String ed) {
        Map<String, String> fields = new HashMap<>();
        fields.put("es", es);
        fields.put("ed", ed);
        fields.put("i", "");
        return Collections.singletonMap("-z", fields);
    }

    @Test
    public void aChangedDateReplacesItsQuestions() throws Exception {
        Activity qanda = openFirstDate(R.id.qnada_cv, QandACFActivity.class, "Q & A Current Affairs", "06 March 2021");
        // setValue overwrites the whole open date node, dropping the seeded -x item; idle() then
        // runs the pending work before the list is checked.
        FirebaseDatabase.getInstance().getReference("Q&ACFHindi/06 March 2021").setValue(item("asked again", "again"));
        idle();
        RecyclerView list = qanda.findViewById(R.id.qanda_recyclerView);
        // The count is 1, not 2, so the reader replaces its list when the node changes instead of
        // appending to it.
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(texts(row(list, 0)).contains("asked again"));
    }

    @Test
    public void aWeekLeftBehindNoLongerUpdates() throws Exception {
        Activity dates = openDates(R.id.monthly_cv);
        row((RecyclerView) dates.findViewById(R.id.date_recyclerView), 0).performClick();
        // The weekly reader is built from the recorded intent through an ActivityController, so
        // the test can drive back, pause, stop and destroy on that exact instance.
        ActivityController<WeeklyCFActivity> weekly = Robolectric.buildActivity(WeeklyCFActivity.class,
                shadowOf(dates).getNextStartedActivity()).setup();
        idle();
        weekly.get().onBackPressed();
        // The lifecycle runs through to destroy before the write, so only a listener left attached
        // could still change cfModelslist2.
        weekly.pause().stop().destroy();
        FirebaseDatabase.getInstance().getReference("MonthlyCFHindi/08 March 2021").setValue(item("later", "later"));
        idle();
        // The list still holds the seeded item alone, so the write made after destroy did not
        // reach it.
        assertEquals("weekly headline", weekly.get().cfModelslist2.get(0).getEs());
        assertEquals(1, weekly.get().cfModelslist2.size());
    }
}
