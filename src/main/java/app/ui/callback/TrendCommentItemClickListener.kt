/*
 * Tapping a comment row records that comment as the activity's topReplyTarget and opens the inner
 * comment dialog for it.
 */
package app.ui.callback

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daltalin.blbl.model.TrendCommentModel
import com.daltalin.blbl.ui.activity.TrendDetailActivity

internal class TrendCommentItemClickListener(private val activity: TrendDetailActivity) :
    BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(
        adapter: BaseQuickAdapter<Any, BaseViewHolder>,
        view: View,
        position: Int
    ) {
        val item = adapter.getItem(position)
        val model = item as TrendCommentModel
        // topReplyTarget is assigned before the dialog opens, so it already holds this comment
        // while the dialog is shown.
        activity.topReplyTarget = model
        TrendDetailActivity.showInnerCommentDialog(activity, model)
    }
}
