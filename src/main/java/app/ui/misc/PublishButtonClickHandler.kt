/*
 * Opens PublishTrendActivity from the trend list fragment on tap; the fragment must be attached,
 * since a null context throws.
 */
package app.ui.misc

import android.content.Intent
import android.view.View
import com.daltalin.blbl.ui.activity.PublishTrendActivity

class PublishButtonClickHandler(private val fragment: TrendListFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.startActivity(Intent(fragment.context!!, PublishTrendActivity::class.java))
    }
}
