/*
 * Feeds a ListView with question-and-answer rows, where row i pairs answer itemname[i] with
 * question mycontent[i] in the onelinerlanding layout.
 */
package financeapp.online.studypoint.questionbank.gkcurrentaffairs.Oneliner

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import financeapp.online.studypoint.questionbank.gkcurrentaffairs.R

/**
 * The row count comes from itemname, so mycontent must hold at least as many entries, or getView
 * throws ArrayIndexOutOfBoundsException.
 */
class linerlandingadapter(private val context: Activity, private val itemname: Array<String>, private val mycontent: Array<String>) : ArrayAdapter<String>(context, R.layout.onelinerlanding, itemname) {
    override fun getView(i: Int, view: View?, viewGroup: ViewGroup): View {
        val layoutInflater = context.layoutInflater
        val inflate = layoutInflater.inflate(R.layout.onelinerlanding, null, true)
        val textView = inflate.findViewById<TextView>(R.id.counter)
        val textView2 = inflate.findViewById<TextView>(R.id.content)
        textView.text = "उत्तर > " + itemname[i]
        // Questions are numbered from 1, so i = 0 shows "प्रश्न 1. > " followed by mycontent[0].
        textView2.text = "प्रश्न " + (i + 1) + ". > " + mycontent[i]
        return inflate
    }
}
