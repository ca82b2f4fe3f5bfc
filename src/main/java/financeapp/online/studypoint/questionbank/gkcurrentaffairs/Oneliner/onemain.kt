/*
 * Runs a quiz from the gkbooks.json asset, keeping all progress in the shared value object.
 * onCreate copies book value.questionset into value.questionlist, resets the right, wrong and
 * current counters, and wires the four choice buttons. Each tap calls answer, which scores the
 * tapped text against the question's answer, shows a toast, advances value.currentquestion and
 * calls showQuestion. showQuestion fills in the next question; once every question has been
 * answered, it shows the totals and hides the buttons. The counters are reset on every onCreate,
 * so reopening the screen starts the book over.
 */
package financeapp.online.studypoint.questionbank.gkcurrentaffairs.Oneliner

import android.os.Bundle
import android.view.MenuItem
import android.view.WindowManager
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import org.json.JSONArray

import financeapp.online.studypoint.questionbank.gkcurrentaffairs.R

/** Asks the questions of book value.questionset one at a time and counts right and wrong answers. */
class onemain : AppCompatActivity() {
    companion object {
        /** Set on back; onelinergkmain's timed ad shows only while it is true. */
        @JvmField
        var SevenFb = false
    }

    private val options = ArrayList<Button>()

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_onemain)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        findViewById<Toolbar>(R.id.toolbar).setTitleTextAppearance(this, R.style.eczar)
        // Books are numbered from 1 in the title: questionset 0 shows Book - 1.
        supportActionBar?.title = "Book - " + (value.questionset + 1)
        // The asset is an array of books, each an array of question objects; a missing index or
        // field throws JSONException out of onCreate.
        val book = JSONArray(assets.open("gkbooks.json").bufferedReader().use { it.readText() })
            .getJSONArray(value.questionset)
        // Cleared first because value.questionlist is shared and still holds the questions of the
        // last book opened.
        value.questionlist.clear()
        for (i in 0 until book.length()) {
            val q = book.getJSONObject(i)
            value.questionlist.add(QuestionModel(q.getString("question"), q.getString("optiona"),
                q.getString("optionb"), q.getString("optionc"), q.getString("optiond"), q.getString("answer")))
        }
        value.correctanswer = 0
        value.wronganswer = 0
        value.currentquestion = 0
        for (id in intArrayOf(R.id.choice1, R.id.choice2, R.id.choice3, R.id.choice4)) {
            val button = findViewById<Button>(id)!!
            // The text is read at tap time, so it is the option that showQuestion last wrote into
            // this button.
            button.setOnClickListener { answer(button.text.toString()) }
            options.add(button)
        }
        showQuestion()
    }

    private fun showQuestion() {
        val questionView = findViewById<TextView>(R.id.question_textView)
        // Once past the end, the buttons are hidden, so answer is never called with an index
        // beyond the list.
        if (value.currentquestion >= value.questionlist.size) {
            questionView.text = "परिणाम: सही उत्तर " + value.correctanswer + ", गलत उत्तर " + value.wronganswer
            options.forEach { it.visibility = View.GONE }
            return
        }
        val q = value.questionlist[value.currentquestion]
        questionView.text = "प्रश्न " + (value.currentquestion + 1) + ". " + q.question
        // Same order as options, which follows choice1 to choice4.
        val texts = arrayOf(q.optiona, q.optionb, q.optionc, q.optiond)
        for (i in 0 until 4) {
            options[i].text = texts[i]
        }
    }

    private fun answer(choice: String) {
        // Kotlin's == compares string contents, so the answer must match one option's text
        // exactly.
        val right = value.questionlist[value.currentquestion].answer
        if (choice == right) {
            value.correctanswer++
            Toast.makeText(this, "सही उत्तर", Toast.LENGTH_SHORT).show()
        } else {
            value.wronganswer++
            Toast.makeText(this, "गलत उत्तर, सही उत्तर: " + right, Toast.LENGTH_SHORT).show()
        }
        value.currentquestion++
        showQuestion()
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(menuItem)
    }

    override fun onBackPressed() {
        SevenFb = true
        super.onBackPressed()
    }
}
