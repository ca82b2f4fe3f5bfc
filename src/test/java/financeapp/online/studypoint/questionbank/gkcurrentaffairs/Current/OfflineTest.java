/*
 * Drives the current-affairs screens from home into the month cards that read bundled JSON assets,
 * and checks that the dates and items on screen match those assets. asset loads one asset as a
 * JSONObject, and openMonth chains clicks from home to current affairs to a category to a month
 * card. Each next(...) call is used as the screen the previous click opened. Expected values are
 * read from the same assets the screens are meant to show, so the tests follow whatever the assets
 * contain rather than fixed text.
 */
package financeapp.online.studypoint.questionbank.gkcurrentaffairs.Current;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import financeapp.online.studypoint.questionbank.gkcurrentaffairs.AppTestBase;
import financeapp.online.studypoint.questionbank.gkcurrentaffairs.R;
import financeapp.online.studypoint.questionbank.gkcurrentaffairs.activity.Home_Activity;

import java.util.Iterator;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class OfflineTest extends AppTestBase {

    /**
     * Reads the named asset plus .json as one token, because the \\A delimiter matches only at the
     * start of input. A missing asset makes open throw, and the test fails.
     */
    private static JSONObject asset(String name) throws Exception {
        return new JSONObject(new Scanner(RuntimeEnvironment.getApplication().getAssets().open(name + ".json"), "UTF-8")
                .useDelimiter("\\A").next());
    }

    /** Home, current affairs, the category, then the month card at position. */
    private Activity openMonth(int category, int position) throws Exception {
        Home_Activity home = start(Home_Activity.class, new Intent());
        home.findViewById(R.id.currentaffair).performClick();
        Activity main = next(home);
        main.findViewById(category).performClick();
        Activity dates = next(main);
        // Positions count from 0, so position 1 is the second card in months_recycler_view.
        row((RecyclerView) dates.findViewById(R.id.months_recycler_view), position).performClick();
        return next(dates);
    }

    @Test
    public void aMonthCardListsTheDatesOfItsAsset() throws Exception {
        // Card 1 under Q & A is checked against the qandadecember2019 asset, so the test assumes
        // that card opens that month.
        Activity month = openMonth(R.id.qnada_cv, 1);
        assertEquals(DateActivityOffline.class, month.getClass());
        assertEquals("Q & A Current Affairs", ((TextView) month.findViewById(R.id.title_view)).getText().toString());
        // 0Months holds one child per date, with the date text under d.
        JSONObject months = asset("qandadecember2019").getJSONObject("0Months");
        RecyclerView list = month.findViewById(R.id.date_recyclerView);
        assertEquals(months.length(), list.getAdapter().getItemCount());
        // Row i is paired with the i-th key in the JSONObject's iteration order, so the screen
        // must list dates in that order. For example, the first key's d text must equal the first
        // row's text after trimming.
        Iterator<String> keys = months.keys();
        for (int i = 0; keys.hasNext(); i++) {
            assertEquals(months.getJSONObject(keys.next()).getString("d"), texts(row(list, i)).trim());
        }
    }

    @Test
    public void eachOfflineReaderShowsTheChosenDatesItems() throws Exception {
        // The three arrays run in parallel. Index c pairs a category card with the asset its month
        // card 1 reads and with the field whose text must appear in the reader. One-liners show ed
        // and the other three show es; daily and important share one asset.
        int[] categories = {R.id.latest_cv, R.id.qnada_cv, R.id.daily_cv, R.id.important_cv};
        String[] assets = {"onelinerdecember2019", "qandadecember2019", "topdecember2019", "topdecember2019"};
        String[] shown = {"ed", "es", "es", "es"};
        for (int c = 0; c < categories.length; c++) {
            // Each pass starts again from home, so one category's result does not depend on
            // another's.
            Activity month = openMonth(categories[c], 1);
            RecyclerView list = month.findViewById(R.id.date_recyclerView);
            // The first row's trimmed text is used as the key into the asset, so the row must show
            // that key exactly.
            String date = texts(row(list, 0)).trim();
            row(list, 0).performClick();
            Activity reader = next(month);
            JSONArray items = asset(assets[c]).getJSONArray(date);
            // Text is gathered from the whole decor view, so the check does not depend on which
            // view inside the reader holds each item.
            String screen = texts(reader.getWindow().getDecorView());
            assertTrue(screen.contains(date));
            for (int i = 0; i < items.length(); i++) {
                // Passing screen as the message puts all visible text into any failure report.
                assertTrue(screen, screen.contains(items.getJSONObject(i).getString(shown[c])));
            }
        }
    }

    /**
     * Opens DateActivityOffline directly with the MONTHS, JSON and TITLE extras for every month
     * and every asset name array of MonthsFragments. This way every named asset is loaded, not
     * only those a card leads to.
     */
    @Test
    public void everyNamedAssetOpensAndEachDateHasItems() throws Exception {
        MonthsFragments fragment = new MonthsFragments();
        // names[c][m] uses the same m as fragment.months, so each name array must be at least as
        // long as months.
        String[][] names = {fragment.json_oneliner, fragment.json_qanda, fragment.json_top};
        String[] titles = {"One Liner Current Affairs", "Q & A Current Affairs", "Top 10 Current Affairs"};
        int[] lists = {R.id.oneLiner_recyclerView, R.id.qanda_recyclerView, R.id.daily_recyclerView};
        for (int c = 0; c < names.length; c++) {
            for (int m = 0; m < fragment.months.length; m++) {
                Intent intent = new Intent().putExtra("MONTHS", fragment.months[m]).putExtra("JSON", names[c][m])
                        .putExtra("TITLE", titles[c]);
                Activity month = start(DateActivityOffline.class, intent);
                RecyclerView dates = month.findViewById(R.id.date_recyclerView);
                // Every asset must list exactly two dates; the asset name is the failure message,
                // so a bad asset is named.
                assertEquals(names[c][m], 2, dates.getAdapter().getItemCount());
                for (int d = 0; d < 2; d++) {
                    row(dates, d).performClick();
                    // lists[c] is the reader's recycler id for kind c. Both dates are clicked from
                    // the same month screen, and each must give two or more items.
                    RecyclerView items = next(month).findViewById(lists[c]);
                    assertTrue(names[c][m], items.getAdapter().getItemCount() >= 2);
                }
            }
        }
    }
}
