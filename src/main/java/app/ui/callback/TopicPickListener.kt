/*
 * Returns the chosen topic to the screen that opened topic search: tapping a row puts its
 * topicName in the result under "params", sets RESULT_OK and finishes.
 */
package app.ui.callback

import android.app.Activity
import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daltalin.blbl.model.TopicListModel
import com.daltalin.blbl.ui.activity.SearchTopicActivity

class TopicPickListener(private val activity: SearchTopicActivity) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
        // Each item in the adapter must be a TopicListModel or this cast throws.
        val model: TopicListModel = adapter.getItem(position) as TopicListModel
        val intent: Intent = Intent()
        intent.putExtra("params", model.topicName)
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }
}
