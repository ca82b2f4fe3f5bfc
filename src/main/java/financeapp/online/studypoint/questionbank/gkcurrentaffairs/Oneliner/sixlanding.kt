/*
 * Reads the onelinersets.json asset, takes the array keyed by value.chapter as a string, then the
 * set at index value.questionset. It lists each entry's q and a through linerlandingadapter.
 * sevenlanding and eightlending reuse it unchanged, so the chapter and set held in value when they
 * open decide what they show.
 */
package financeapp.online.studypoint.questionbank.gkcurrentaffairs.Oneliner

import android.os.Bundle
import android.view.MenuItem
import android.view.WindowManager
import android.widget.ListView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import org.json.JSONObject

import financeapp.online.studypoint.questionbank.gkcurrentaffairs.R

/** Shows the questions and answers of set value.questionset of category value.chapter. */
open class sixlanding : AppCompatActivity() {

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_listpart)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        findViewById<Toolbar>(R.id.toolbar).setTitleTextAppearance(this, R.style.eczar)
        // Sets are numbered from 1: questionset 2 shows Set - 3.
        supportActionBar?.title = "One Liner GK Set - " + (value.questionset + 1)
        val set = JSONObject(assets.open("onelinersets.json").bufferedReader().use { it.readText() })
            .getJSONArray(value.chapter.toString()).getJSONArray(value.questionset)
        val questions = Array(set.length()) { set.getJSONObject(it).getString("q") }
        // Both arrays are built by index from the same set, so answers[k] belongs to questions[k];
        // the adapter takes answers first.
        val answers = Array(set.length()) { set.getJSONObject(it).getString("a") }
        findViewById<ListView>(R.id.listview).adapter = linerlandingadapter(this, answers, questions)
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(menuItem)
    }
}
