/*
 * Opens trend detail for a tapped praise entry. For praiseType 1 it passes dataId alone; for
 * praiseType 2 it passes beDataId, then dataId and an empty string. Any other type does nothing.
 */
package app.ui.callback

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.daltalin.blbl.model.PraiseUserModel
import com.daltalin.blbl.other.ActivityBuilder
import com.daltalin.blbl.ui.activity.PraiseListActivity

class PraiseItemClickListener(val activity: PraiseListActivity) : BaseQuickAdapter.OnItemClickListener {
  override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    val item = adapter.getItem(position) as PraiseUserModel
    when (item.praiseType) {
      1 -> ActivityBuilder.startTrendDetailActivity(activity, item.dataId.toString())
      2 -> ActivityBuilder.startTrendDetailActivity(activity, item.beDataId.toString(), item.dataId.toString(), "")
    }
  }
}
