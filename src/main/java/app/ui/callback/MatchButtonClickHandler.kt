/*
 * Toggles matching from MainActivity's btn_match. The activity's matching flag decides whether a
 * tap starts a new request or cancels the one in progress.
 */
package app.ui.callback

import android.view.View
import android.widget.TextView
import com.daltalin.blbl.R
import com.daltalin.blbl.ui.activity.MainActivity

/**
 * MainActivity btn_match: starts a match request, or cancels the running one.
 */
class MatchButtonClickHandler(private val activity: MainActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        // A tap during matching goes to resetMatchView to cancel.
        if (activity.matching) {
            activity.resetMatchView()
        } else {
            // The flag and the Cancel label are set before the request, so a second tap cancels
            // it.
            activity.matching = true
            activity.findViewById<TextView>(R.id.btn_match)?.setText(R.string.cancel)
            MainActivity.requestMatch(activity)
        }
    }
}
