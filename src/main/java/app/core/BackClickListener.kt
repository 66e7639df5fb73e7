/*
 * Makes a clicked view trigger the held activity's back-press handling.
 */
package app.core

import android.app.Activity
import android.view.View

class BackClickListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onBackPressed()
    }
}
