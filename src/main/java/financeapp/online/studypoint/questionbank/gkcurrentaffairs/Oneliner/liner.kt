/*
 * An ArrayAdapter that turns each string in texttitle into one row of the onelinerlist layout,
 * showing it in that layout's content TextView in the Eczar_Regular font from the app's assets.
 */
package financeapp.online.studypoint.questionbank.gkcurrentaffairs.Oneliner

import android.app.Activity
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import financeapp.online.studypoint.questionbank.gkcurrentaffairs.R

class liner(private val context: Activity, private val texttitle: Array<String>) : ArrayAdapter<String>(context, R.layout.onelinerlist, texttitle) {
    override fun getView(i: Int, view: View?, viewGroup: ViewGroup): View {
        val layoutInflater = context.layoutInflater
        // Each call inflates a fresh row and loads the typeface for it; the recycled view passed
        // in is not reused.
        val inflate = layoutInflater.inflate(R.layout.onelinerlist, null, true)
        val textView = inflate.findViewById<TextView>(R.id.content)
        textView.typeface = Typeface.createFromAsset(context.assets, "Eczar_Regular.ttf")
        textView.text = texttitle[i]
        return inflate
    }
}
