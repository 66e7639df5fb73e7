/*
 * Opens the trend detail screen for a tapped row of the comment list. The row is cast to
 * CommentUserModel, and its dynamicId and reply ids are passed to ActivityBuilder as strings. The
 * tapped activity is the launching context.
 */
package app.ui.callback

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daltalin.blbl.model.CommentUserModel
import com.daltalin.blbl.other.ActivityBuilder
import com.daltalin.blbl.ui.activity.CommentListActivity

internal class CommentItemClickListener(private val activity: CommentListActivity) :
    BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(
        adapter: BaseQuickAdapter<Any, BaseViewHolder>,
        view: View,
        position: Int
    ) {
        val item = adapter.getItem(position)
        val model = item as CommentUserModel
        // For commentType 0 the last argument is an empty string. For 1 it is commentTwoLevelId.
        // Any other value opens nothing.
        when (model.commentType) {
            0 -> ActivityBuilder.startTrendDetailActivity(
                activity,
                model.dynamicId.toString(),
                model.commentOneLevelId.toString(),
                ""
            )
            1 -> ActivityBuilder.startTrendDetailActivity(
                activity,
                model.dynamicId.toString(),
                model.commentOneLevelId.toString(),
                model.commentTwoLevelId.toString()
            )
        }
    }
}
