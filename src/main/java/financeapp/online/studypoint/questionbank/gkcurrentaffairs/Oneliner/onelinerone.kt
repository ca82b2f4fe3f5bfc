/*
 * Lists 60 one-liner GK sets for the chapter code in value.chapter and opens a landing screen for
 * the set that is tapped. onCreate fills itemname from one of three branches, for chapters 90, 91
 * and 92, binds it through the liner adapter and installs a click listener. A click stores the
 * zero-based set index in value.questionset. It then checks value.chapter again to choose
 * sixlanding, sevenlanding or eightlending. value.chapter is therefore read once when the screen
 * is created and again on every tap.
 */
package financeapp.online.studypoint.questionbank.gkcurrentaffairs.Oneliner

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.WindowManager
import android.view.View
import android.widget.AdapterView
import android.widget.ListView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import financeapp.online.studypoint.questionbank.gkcurrentaffairs.R

class onelinerone : AppCompatActivity() {
    /**
     * Starts empty and stays empty for any chapter other than 90, 91 or 92, which leaves the list
     * with no rows and nothing to tap.
     */
    var itemname = arrayOf<String>()
    var list: ListView? = null
    /**
     * Holds the position of the most recent tap, zero-based like value.questionset.
     */
    var clickpostion = 0
    var titletext = arrayOf("")
    var answer = arrayOf(String)

    /**
     * All list content is decided here from value.chapter as it stands when the activity is
     * created.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The layout must provide the toolbar and listview ids that are looked up below.
        setContentView(R.layout.activity_listpart)
        // Hides the status bar for this screen.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setSupportActionBar(findViewById(R.id.toolbar))
        // Non-null because setSupportActionBar just installed the toolbar; the up arrow it shows
        // reaches onOptionsItemSelected as android.R.id.home.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        findViewById<Toolbar>(R.id.toolbar).setTitleTextAppearance(this, R.style.eczar)
        // The title comes from shared state rather than the intent, so it shows whatever
        // value.lineartitle held when this screen was created.
        supportActionBar?.title = value.lineartitle
        // Clears the shared backclicked flag on every creation, including re-creation after a
        // configuration change.
        value.backclicked = false
        // The chapter code selects the list, but the three branches build the same 60 labels, so
        // only the screen opened on a tap differs between them.
        if (value.chapter == 90) {
            // Sixty labels numbered 1 to 60, so the row at position p carries "One Liner GK Set -
            // (p + 1)".
            itemname = arrayOf(
                "One Liner GK Set - 1",
                "One Liner GK Set - 2",
                "One Liner GK Set - 3",
                "One Liner GK Set - 4",
                "One Liner GK Set - 5",
                "One Liner GK Set - 6",
                "One Liner GK Set - 7",
                "One Liner GK Set - 8",
                "One Liner GK Set - 9",
                "One Liner GK Set - 10",
                "One Liner GK Set - 11",
                "One Liner GK Set - 12",
                "One Liner GK Set - 13",
                "One Liner GK Set - 14",
                "One Liner GK Set - 15",
                "One Liner GK Set - 16",
                "One Liner GK Set - 17",
                "One Liner GK Set - 18",
                "One Liner GK Set - 19",
                "One Liner GK Set - 20",
                "One Liner GK Set - 21",
                "One Liner GK Set - 22",
                "One Liner GK Set - 23",
                "One Liner GK Set - 24",
                "One Liner GK Set - 25",
                "One Liner GK Set - 26",
                "One Liner GK Set - 27",
                "One Liner GK Set - 28",
                "One Liner GK Set - 29",
                "One Liner GK Set - 30",
                "One Liner GK Set - 31",
                "One Liner GK Set - 32",
                "One Liner GK Set - 33",
                "One Liner GK Set - 34",
                "One Liner GK Set - 35",
                "One Liner GK Set - 36",
                "One Liner GK Set - 37",
                "One Liner GK Set - 38",
                "One Liner GK Set - 39",
                "One Liner GK Set - 40",
                "One Liner GK Set - 41",
                "One Liner GK Set - 42",
                "One Liner GK Set - 43",
                "One Liner GK Set - 44",
                "One Liner GK Set - 45",
                "One Liner GK Set - 46",
                "One Liner GK Set - 47",
                "One Liner GK Set - 48",
                "One Liner GK Set - 49",
                "One Liner GK Set - 50",
                "One Liner GK Set - 51",
                "One Liner GK Set - 52",
                "One Liner GK Set - 53",
                "One Liner GK Set - 54",
                "One Liner GK Set - 55",
                "One Liner GK Set - 56",
                "One Liner GK Set - 57",
                "One Liner GK Set - 58",
                "One Liner GK Set - 59",
                "One Liner GK Set - 60"
            )
        } else if (value.chapter == 91) {
            // Chapter 91 uses the same labels, and a tap here opens sevenlanding.
            itemname = arrayOf<String>(
                "One Liner GK Set - 1",
                "One Liner GK Set - 2",
                "One Liner GK Set - 3",
                "One Liner GK Set - 4",
                "One Liner GK Set - 5",
                "One Liner GK Set - 6",
                "One Liner GK Set - 7",
                "One Liner GK Set - 8",
                "One Liner GK Set - 9",
                "One Liner GK Set - 10",
                "One Liner GK Set - 11",
                "One Liner GK Set - 12",
                "One Liner GK Set - 13",
                "One Liner GK Set - 14",
                "One Liner GK Set - 15",
                "One Liner GK Set - 16",
                "One Liner GK Set - 17",
                "One Liner GK Set - 18",
                "One Liner GK Set - 19",
                "One Liner GK Set - 20",
                "One Liner GK Set - 21",
                "One Liner GK Set - 22",
                "One Liner GK Set - 23",
                "One Liner GK Set - 24",
                "One Liner GK Set - 25",
                "One Liner GK Set - 26",
                "One Liner GK Set - 27",
                "One Liner GK Set - 28",
                "One Liner GK Set - 29",
                "One Liner GK Set - 30",
                "One Liner GK Set - 31",
                "One Liner GK Set - 32",
                "One Liner GK Set - 33",
                "One Liner GK Set - 34",
                "One Liner GK Set - 35",
                "One Liner GK Set - 36",
                "One Liner GK Set - 37",
                "One Liner GK Set - 38",
                "One Liner GK Set - 39",
                "One Liner GK Set - 40",
                "One Liner GK Set - 41",
                "One Liner GK Set - 42",
                "One Liner GK Set - 43",
                "One Liner GK Set - 44",
                "One Liner GK Set - 45",
                "One Liner GK Set - 46",
                "One Liner GK Set - 47",
                "One Liner GK Set - 48",
                "One Liner GK Set - 49",
                "One Liner GK Set - 50",
                "One Liner GK Set - 51",
                "One Liner GK Set - 52",
                "One Liner GK Set - 53",
                "One Liner GK Set - 54",
                "One Liner GK Set - 55",
                "One Liner GK Set - 56",
                "One Liner GK Set - 57",
                "One Liner GK Set - 58",
                "One Liner GK Set - 59",
                "One Liner GK Set - 60"
            )
        } else if (value.chapter == 92) {
            // Chapter 92 uses the same labels, and a tap here opens eightlending.
            itemname = arrayOf<String>(
                "One Liner GK Set - 1",
                "One Liner GK Set - 2",
                "One Liner GK Set - 3",
                "One Liner GK Set - 4",
                "One Liner GK Set - 5",
                "One Liner GK Set - 6",
                "One Liner GK Set - 7",
                "One Liner GK Set - 8",
                "One Liner GK Set - 9",
                "One Liner GK Set - 10",
                "One Liner GK Set - 11",
                "One Liner GK Set - 12",
                "One Liner GK Set - 13",
                "One Liner GK Set - 14",
                "One Liner GK Set - 15",
                "One Liner GK Set - 16",
                "One Liner GK Set - 17",
                "One Liner GK Set - 18",
                "One Liner GK Set - 19",
                "One Liner GK Set - 20",
                "One Liner GK Set - 21",
                "One Liner GK Set - 22",
                "One Liner GK Set - 23",
                "One Liner GK Set - 24",
                "One Liner GK Set - 25",
                "One Liner GK Set - 26",
                "One Liner GK Set - 27",
                "One Liner GK Set - 28",
                "One Liner GK Set - 29",
                "One Liner GK Set - 30",
                "One Liner GK Set - 31",
                "One Liner GK Set - 32",
                "One Liner GK Set - 33",
                "One Liner GK Set - 34",
                "One Liner GK Set - 35",
                "One Liner GK Set - 36",
                "One Liner GK Set - 37",
                "One Liner GK Set - 38",
                "One Liner GK Set - 39",
                "One Liner GK Set - 40",
                "One Liner GK Set - 41",
                "One Liner GK Set - 42",
                "One Liner GK Set - 43",
                "One Liner GK Set - 44",
                "One Liner GK Set - 45",
                "One Liner GK Set - 46",
                "One Liner GK Set - 47",
                "One Liner GK Set - 48",
                "One Liner GK Set - 49",
                "One Liner GK Set - 50",
                "One Liner GK Set - 51",
                "One Liner GK Set - 52",
                "One Liner GK Set - 53",
                "One Liner GK Set - 54",
                "One Liner GK Set - 55",
                "One Liner GK Set - 56",
                "One Liner GK Set - 57",
                "One Liner GK Set - 58",
                "One Liner GK Set - 59",
                "One Liner GK Set - 60"
            )
        }
        // The adapter receives whichever array the branch above assigned; assigning a new array to
        // itemname later would not change the list, because the adapter keeps this one.
        val liner = liner(this, itemname)
        // Looked up by the listview id in activity_listpart, the same layout that onelinergkmain
        // uses.
        val listView = findViewById<ListView>(R.id.listview)
        // Each row is drawn by liner in the Eczar_Regular font.
        listView.adapter = liner
        listView.onItemClickListener =
            object : AdapterView.OnItemClickListener {
                // position matches the index into itemname because liner draws the rows in array
                // order.
                override fun onItemClick(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // Stores the zero-based position in shared state before the next screen
                    // starts, so tapping "One Liner GK Set - 5" stores 4.
                    value.questionset = position
                    clickpostion = position
                    // value.chapter is read again at tap time rather than captured in onCreate, so
                    // if it is changed elsewhere in the meantime, the tap opens a different
                    // screen.
                    if (value.chapter == 90) {
                        startActivity(Intent(applicationContext, sixlanding::class.java))
                    } else if (value.chapter == 91) {
                        startActivity(Intent(applicationContext, sevenlanding::class.java))
                    } else if (value.chapter == 92) {
                        // There is no else branch, so with any other chapter no activity starts;
                        // in that case the list is empty and cannot be tapped anyway.
                        startActivity(Intent(applicationContext, eightlending::class.java))
                    }
                }
            }
    }

    /**
     * Unlike onelinergkmain, this takes a nullable item and forces it with !!, so a null item
     * throws NullPointerException.
     */
    override fun onOptionsItemSelected(menuItem: MenuItem?): Boolean {
        if (menuItem!!.itemId == android.R.id.home) {
            finish()
        }
        // The home item still goes to the superclass after finish(), and the superclass's return
        // value is passed back unchanged.
        return super.onOptionsItemSelected(menuItem)
    }
}
