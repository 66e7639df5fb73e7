/*
 * Click listener that closes the full-screen play activity by finishing it.
 */
package app.ui.callback

import android.view.View
import com.daltalin.blbl.ui.activity.FullPlayActivity

class FullPlayCloseListener(private val activity: FullPlayActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
