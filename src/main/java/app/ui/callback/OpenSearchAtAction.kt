package app.ui.callback

import android.content.Intent
import android.view.View
import com.daltalin.blbl.ui.activity.SearchAtActivity
import com.daltalin.blbl.ui.activity.TrendDetailActivity

/**
 * Reply dialog iv_search_at: picks a user to @-mention; TrendDetailActivity reads the result under
 * request code 1.
 */
class OpenSearchAtAction(private val activity: TrendDetailActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.startActivityForResult(Intent(activity, SearchAtActivity::class.java), 1)
    }
}
