/*
 * Makes the topic detail back button behave like the system back press.
 */
package app.ui.callback

import android.view.View
import com.daltalin.blbl.ui.activity.TopicDetailActivity

class TopicDetailBackListener(private val activity: TopicDetailActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onBackPressed()
    }
}
