/*
 * Lists three category names. A tap stores the chosen chapter number and title in the shared value
 * object, then opens onelinerone, which reads them from there. No other state is kept here.
 */
package financeapp.online.studypoint.questionbank.gkcurrentaffairs.Oneliner

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.WindowManager
import android.widget.ListView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import financeapp.online.studypoint.questionbank.gkcurrentaffairs.R

/** The one-liner categories that onelinerone knows: value.chapter 90, 91 and 92. */
class theorycat : AppCompatActivity() {
    /**
     * Order matters: position 0 maps to chapter 90, 1 to 91 and 2 to 92, so a name added at the
     * end gets the next chapter number.
     */
    var itemname = arrayOf(
        "इतिहास वन लाइनर",
        "भूगोल वन लाइनर",
        "सामान्य विज्ञान वन लाइनर"
    )

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_listpart)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        findViewById<Toolbar>(R.id.toolbar).setTitleTextAppearance(this, R.style.eczar)
        supportActionBar?.title = "प्रश्नोत्तरी श्रेणियाँ"
        val listView = findViewById<ListView>(R.id.listview)
        listView.adapter = liner(this, itemname)
        // The chapter is derived from the row: a tap on the second row sets chapter 91 and that
        // row's name as the title.
        listView.setOnItemClickListener { _, _, position, _ ->
            value.chapter = 90 + position
            value.lineartitle = itemname[position]
            startActivity(Intent(applicationContext, onelinerone::class.java))
        }
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(menuItem)
    }
}
