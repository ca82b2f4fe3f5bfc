/*
 * Shows 18 book entries and, on a tap, records the entry's index in value.questionset and opens
 * onemain. On each resume it also loads a Facebook Audience Network interstitial and, 4 seconds
 * later, shows it if onemain.SevenFb is true and the ad has loaded. Displaying the ad clears that
 * flag and cancels the pending show. Dismissing the ad loads a fresh one, and pausing cancels any
 * show still waiting.
 */
package financeapp.online.studypoint.questionbank.gkcurrentaffairs.Oneliner

import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.MenuItem
import android.view.WindowManager
import android.view.View
import android.widget.AdapterView
import android.content.Intent
import android.widget.ListView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener

import financeapp.online.studypoint.questionbank.gkcurrentaffairs.R
import financeapp.online.studypoint.questionbank.gkcurrentaffairs.Tokandata.Activity.First_Start_Activity

class onelinergkmain : AppCompatActivity() {
    private var interstitialAdFB: InterstitialAd? = null
    /**
     * These are only row labels; a tap stores the row's position, not its label.
     */
    var itemname = arrayOf(
        "Book - 1",
        "Book - 2",
        "Book - 3",
        "Book - 4",
        "Book - 5",
        "Book - 6",
        "Book - 7",
        "Book - 8",
        "Book - 9",
        "Book - 10",
        "Book - 11",
        "Book - 12",
        "Book - 13",
        "Book - 14",
        "Book - 15",
        "Book - 16",
        "Book - 17",
        "Book - 18"
    )
    var list: ListView? = null
    var titletext = arrayOf("")
    var handler = Handler()
    /**
     * Runs once per post from onResume; if the ad has not loaded when it fires, nothing is shown
     * and it is not rescheduled.
     */
    var runnable: Runnable = object : Runnable {
        override fun run() {
            if (onemain.SevenFb) {
                openFBAd()
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_listpart)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setSupportActionBar(findViewById(R.id.toolbar))
        // The !! relies on setSupportActionBar above having installed the toolbar; the up arrow
        // enabled here is handled in onOptionsItemSelected.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        findViewById<Toolbar>(R.id.toolbar).setTitleTextAppearance(this, R.style.eczar)
        supportActionBar?.title = "प्रश्नोत्तरी बुक सैट"
        value.backclicked = false
        val liner = liner(this, itemname)
        val listView = findViewById<ListView>(R.id.listview)
        listView.adapter = liner
        listView.onItemClickListener =
            object : AdapterView.OnItemClickListener {
                override fun onItemClick(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // The position is zero-based, so tapping "Book - 1" stores 0.
                    value.questionset = position
                    startActivity( Intent(applicationContext, onemain::class.java))
                    First_Start_Activity.showAdmobInterstitial()
                }
            }
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == android.R.id.home) {
            // The up arrow closes this screen, and the item is still passed to the superclass
            // afterwards.
            finish()
        }
        return super.onOptionsItemSelected(menuItem)
    }

    /**
     * Destroys any earlier interstitial before creating one for the fb_interstitial_2 placement,
     * so at most one instance is held at a time.
     */
    fun LoadFBAds() {

        interstitialAdFB?.destroy()
        interstitialAdFB = InterstitialAd(this, resources.getString(R.string.fb_interstitial_2))

        val adListener = object : InterstitialAdListener {
            override fun onInterstitialDisplayed(ad: Ad) {
                onemain.SevenFb = false
                // Requests the next ad on the shown instance at once and removes any pending post
                // of runnable, so the same resume cannot trigger a second show.
                interstitialAdFB!!.loadAd()
                handler.removeCallbacks(runnable)
                Log.e("TAG", "Interstitial ad displayed.")
            }

            override fun onInterstitialDismissed(ad: Ad) {
                // Interstitial dismissed callback
                Log.e("TAG", "Interstitial ad dismissed.")
                // Goes through LoadFBAds, which destroys this instance before building a new one.
                LoadFBAds()
            }

            override fun onError(ad: Ad, adError: AdError) {
                // Ad error callback

                Log.e("TAG", "Interstitial ad failed to load: " + adError.errorMessage)
            }

            override fun onAdLoaded(ad: Ad) {

                Log.d("TAG", "Interstitial ad is loaded and ready to be displayed!")
            }

            override fun onAdClicked(ad: Ad) {
                // Ad clicked callback
                Log.d("TAG", "Interstitial ad clicked!")
            }

            override fun onLoggingImpression(ad: Ad) {
                // Ad impression logged callback
                Log.d("TAG", "Interstitial ad impression logged!")
            }
        }

        interstitialAdFB!!.loadAd(
            interstitialAdFB!!.buildLoadAdConfig()
                .withAdListener(adListener)
                .build()
        )
    }

    private fun openFBAd() {
        // Does nothing when no ad object exists or its content has not finished loading.
        if (interstitialAdFB != null) {
            if (interstitialAdFB!!.isAdLoaded) {
                interstitialAdFB!!.show()
            }
        }
    }
    override fun onResume() {
        super.onResume()
        LoadFBAds()
        // Each resume starts a new load and schedules a single show attempt 4000 ms later.
        handler.postDelayed(runnable, 4000)
    }
    override fun onPause() {
        super.onPause()
        // Cancels a show attempt that is still waiting, so no ad appears while the activity is
        // paused.
        handler.removeCallbacks(runnable)
    }
    override fun onDestroy() {
        super.onDestroy()
        interstitialAdFB?.destroy()
    }
    override fun onBackPressed() {
        super.onBackPressed()
    }
}
