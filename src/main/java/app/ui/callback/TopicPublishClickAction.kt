/*
 * Opens the publish screen from a topic and passes the topic id, with every # removed, as the
 * topic_name extra.
 */
package app.ui.callback

import android.content.Intent
import android.view.View
import com.daltalin.blbl.ui.activity.PublishTrendActivity
import com.daltalin.blbl.ui.activity.TopicDetailActivity

class TopicPublishClickAction(private val activity: TopicDetailActivity) : (View) -> Unit {

    override fun invoke(view: View) {
        val trendIt = Intent(activity, PublishTrendActivity::class.java)
        // For example, "#travel#" becomes "travel".
        trendIt.putExtra("topic_name", activity.topicId.replace("#", ""))
        activity.startActivity(trendIt)
    }
}
