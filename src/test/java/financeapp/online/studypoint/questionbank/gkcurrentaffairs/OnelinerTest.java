/*
 * Checks the one-liner book quiz and the category sets screen against the bundled gkbooks.json and
 * onelinersets.json assets. pick starts home, clicks a button and chooses a list row, and click
 * performs a ListView item click and follows it to the screen it opens. The book test answers
 * every question right except the second, then checks the counts kept in value.INSTANCE and the
 * result line left in the question view. The sets test compares one set's rows against its pairs
 * in the asset.
 */
package financeapp.online.studypoint.questionbank.gkcurrentaffairs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import financeapp.online.studypoint.questionbank.gkcurrentaffairs.Oneliner.onelinerone;
import financeapp.online.studypoint.questionbank.gkcurrentaffairs.Oneliner.onemain;
import financeapp.online.studypoint.questionbank.gkcurrentaffairs.Oneliner.sevenlanding;
import financeapp.online.studypoint.questionbank.gkcurrentaffairs.Oneliner.value;
import financeapp.online.studypoint.questionbank.gkcurrentaffairs.activity.Home_Activity;

import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class OnelinerTest extends AppTestBase {

    /**
     * Unlike OfflineTest's helper, the name must include the extension, and the whole file is
     * returned as one string.
     */
    private static String asset(String name) throws Exception {
        return new Scanner(RuntimeEnvironment.getApplication().getAssets().open(name), "UTF-8").useDelimiter("\\A").next();
    }

    /** Home's button, then the list row at position. */
    private Activity pick(int button, int position) throws Exception {
        Home_Activity home = start(Home_Activity.class, new Intent());
        home.findViewById(button).performClick();
        return click(next(home), position);
    }

    private Activity click(Activity screen, int position) throws Exception {
        ListView list = screen.findViewById(R.id.listview);
        // performItemClick needs a row view, so one is built from the adapter for that position,
        // and position also serves as the row id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return next(screen);
    }

    @Test
    public void aBookAsksItsQuestionsAndCountsRightAndWrong() throws Exception {
        Activity book = pick(R.id.randomgk, 1);
        assertEquals(onemain.class, book.getClass());
        // gkbooks.json is a top-level array of books, and index 1 matches the list row 1 picked
        // above.
        JSONArray questions = new JSONArray(asset("gkbooks.json")).getJSONArray(1);
        int[] options = {R.id.choice1, R.id.choice2, R.id.choice3, R.id.choice4};
        for (int i = 0; i < questions.length(); i++) {
            JSONObject q = questions.getJSONObject(i);
            // endsWith allows a prefix before the question text in the view.
            assertTrue(((TextView) book.findViewById(R.id.question_textView)).getText().toString().endsWith(q.getString("question")));
            for (int id : options) {
                Button option = book.findViewById(id);
                // Comparing with i != 1 clicks the right answer for every question except i == 1,
                // where it clicks the first option that is wrong. With 5 questions, for example,
                // this gives 4 right and 1 wrong.
                if (option.getText().toString().equals(q.getString("answer")) == (i != 1)) {
                    option.performClick();
                    break;
                }
            }
        }
        // The tallies are read from the value.INSTANCE singleton rather than from the screen.
        assertEquals(questions.length() - 1, value.INSTANCE.getCorrectanswer());
        assertEquals(1, value.INSTANCE.getWronganswer());
        assertEquals("परिणाम: सही उत्तर " + (questions.length() - 1) + ", गलत उत्तर 1",
                ((TextView) book.findViewById(R.id.question_textView)).getText().toString());
        // SevenFb is cleared first, so the next assertion proves that onBackPressed set it.
        onemain.SevenFb = false;
        book.onBackPressed();
        assertTrue(onemain.SevenFb);
        assertTrue(book.isFinishing());
    }

    @Test
    public void aCategoryAndASetShowThatSetsPairs() throws Exception {
        Activity sets = pick(R.id.quizecateg, 1);
        assertEquals(onelinerone.class, sets.getClass());
        // Picking category row 1 stores chapter 91 in value.INSTANCE, and 91 is also the key read
        // from onelinersets.json below.
        assertEquals(91, value.INSTANCE.getChapter());
        Activity landing = click(sets, 2);
        assertEquals(sevenlanding.class, landing.getClass());
        // Key 91 holds an array of sets, and index 2 matches the row 2 clicked on the sets screen.
        JSONArray pairs = new JSONObject(asset("onelinersets.json")).getJSONArray("91").getJSONArray(2);
        ListView list = landing.findViewById(R.id.listview);
        assertEquals(pairs.length(), list.getAdapter().getCount());
        for (int i = 0; i < pairs.length(); i++) {
            String row = texts(list.getAdapter().getView(i, null, list));
            assertTrue(row, row.contains(pairs.getJSONObject(i).getString("q")));
            // Each row must show the q text and the a text after the fixed answer prefix.
            assertTrue(row, row.contains("उत्तर > " + pairs.getJSONObject(i).getString("a")));
        }
    }
}
