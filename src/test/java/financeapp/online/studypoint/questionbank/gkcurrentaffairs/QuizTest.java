/*
 * Plays the current-affairs quiz in two forms: online, fed from a seeded database node, and
 * offline, fed from quizjanuary2020.json through a month card. answer is the shared player and
 * checker. It walks the questions in order, answers the first wrongly, skips the second and
 * answers the rest correctly. It then checks ScoreActivity's total and per-row verdicts. Both
 * tests reach the quiz dates screen through quizDates.
 */
package financeapp.online.studypoint.questionbank.gkcurrentaffairs;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import financeapp.online.studypoint.questionbank.gkcurrentaffairs.Current.QuizActivity;
import financeapp.online.studypoint.questionbank.gkcurrentaffairs.Current.ScoreActivity;
import financeapp.online.studypoint.questionbank.gkcurrentaffairs.activity.Home_Activity;

import java.io.InputStream;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class QuizTest extends AppTestBase {

    /**
     * The quiz dates screen holds online dates in date_recyclerView and month cards in
     * months_recycler_view, and each test uses one of them.
     */
    private Activity quizDates() throws Exception {
        Home_Activity home = start(Home_Activity.class, new Intent());
        home.findViewById(R.id.currentaffair).performClick();
        Activity main = next(home);
        main.findViewById(R.id.quiz_cv).performClick();
        return next(main);
    }

    /** Answers question i wrong when i is 0, skips it when 1, answers the rest right; returns the score screen. */
    private Activity answer(Activity quiz, JSONArray questions) throws Exception {
        assertEquals(QuizActivity.class, quiz.getClass());
        int[] choices = {R.id.choice1, R.id.choice2, R.id.choice3, R.id.choice4};
        for (int i = 0; i < questions.length(); i++) {
            JSONObject q = questions.getJSONObject(i);
            // The question must equal q exactly, unlike the one-liner book, which allows a prefix.
            assertEquals(q.getString("q"), ((TextView) quiz.findViewById(R.id.question_textView)).getText().toString());
            if (i == 1) {
                quiz.findViewById(R.id.skip).performClick();
                continue;
            }
            for (int id : choices) {
                Button choice = quiz.findViewById(id);
                // When i is 0, the first choice that differs from ans is clicked; for every later
                // answered question, the choice equal to ans is clicked.
                if (choice.getText().toString().equals(q.getString("ans")) == (i != 0)) {
                    choice.performClick();
                    break;
                }
            }
        }
        // No extra click is made after the last question, so handling the last question must
        // itself lead to ScoreActivity.
        Activity score = next(quiz);
        assertEquals(ScoreActivity.class, score.getClass());
        // The score is the count minus two, one wrong and one skipped; with three questions it
        // reads 1.
        assertEquals(String.valueOf(questions.length() - 2), ((TextView) score.findViewById(R.id.textView)).getText().toString());
        ListView list = score.findViewById(R.id.listview);
        assertEquals(questions.length(), list.getAdapter().getCount());
        // Only rows 0 to 2 are checked, so at least three questions are needed. The Correct
        // verdict ends in a space.
        String[] verdicts = {"Your Answer : Incorrect", "Your Answer : You have not responded", "Your Answer : Correct "};
        for (int i = 0; i < 3; i++) {
            TextView row = list.getAdapter().getView(i, null, list).findViewById(R.id.your_answer);
            assertEquals(verdicts[i], row.getText().toString());
        }
        TextView first = list.getAdapter().getView(0, null, list).findViewById(R.id.text_answer);
        // The row for the wrong answer still shows the right one as Ans. followed by ans.
        assertEquals("Ans. " + questions.getJSONObject(0).getString("ans"), first.getText().toString());
        return score;
    }

    @Test
    public void onlineQuizIsScored() throws Exception {
        // Three questions, the fewest answer's checks allow. Q one gets the wrong pick a, since c1
        // is the first choice unequal to b. Q two is skipped, and Q three gets l, for a score of
        // 1.
        String questions = "["
                + "{\"q\": \"Q one\", \"c1\": \"a\", \"c2\": \"b\", \"c3\": \"c\", \"c4\": \"d\", \"ans\": \"b\"},"
                + "{\"q\": \"Q two\", \"c1\": \"e\", \"c2\": \"f\", \"c3\": \"g\", \"c4\": \"h\", \"ans\": \"e\"},"
                + "{\"q\": \"Q three\", \"c1\": \"i\", \"c2\": \"j\", \"c3\": \"k\", \"c4\": \"l\", \"ans\": \"l\"}]";
        // QuizCFHindi holds the 0Months index and, under the date key, the question array itself.
        database("{\"QuizCFHindi\": {\"0Months\": {\"-m1\": {\"d\": \"09 March 2021\"}}, \"09 March 2021\": " + questions + "}}");
        Activity dates = quizDates();
        row((RecyclerView) dates.findViewById(R.id.date_recyclerView), 0).performClick();
        answer(next(dates), new JSONArray(questions));
    }

    @Test
    public void offlineQuizFromAMonthCardIsScored() throws Exception {
        Activity dates = quizDates();
        // Month card 0 is expected to read quizjanuary2020.json, whose array for the first listed
        // date is replayed below.
        row((RecyclerView) dates.findViewById(R.id.months_recycler_view), 0).performClick();
        Activity month = next(dates);
        RecyclerView list = month.findViewById(R.id.date_recyclerView);
        // The trimmed row text is the key into the asset, so the row must show that key exactly.
        String date = texts(row(list, 0)).trim();
        row(list, 0).performClick();
        InputStream in = RuntimeEnvironment.getApplication().getAssets().open("quizjanuary2020.json");
        String json = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        answer(next(month), new JSONObject(json).getJSONArray(date));
    }
}
