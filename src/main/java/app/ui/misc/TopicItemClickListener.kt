/*
 * Opens the topic detail screen for a tapped row and passes the row's topicName. The cast requires
 * every adapter item to be a TopicListModel.
 */
package app.ui.misc

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.daltalin.blbl.model.TopicListModel
import com.daltalin.blbl.other.ActivityBuilder

class TopicItemClickListener(private val fragment: TopicListFragment) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        val model = adapter.getItem(position) as TopicListModel
        ActivityBuilder.startTopicDetailActivity(fragment.context!!, model.topicName)
    }
}
