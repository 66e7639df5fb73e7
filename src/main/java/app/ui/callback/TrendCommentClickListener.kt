/*
 * When a comment in the trend detail list is tapped, sets the activity's innerReplyTarget to that
 * comment before opening the reply dialog.
 */
package app.ui.callback

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.daltalin.blbl.model.TrendCommentModel
import com.daltalin.blbl.ui.activity.TrendDetailActivity

class TrendCommentClickListener(val activity: TrendDetailActivity) : BaseQuickAdapter.OnItemClickListener {
  override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    val item = adapter.getItem(position) as TrendCommentModel
    activity.apply {
      innerReplyTarget = item
      TrendDetailActivity.showReplyDialog(this)
    }
  }
}
