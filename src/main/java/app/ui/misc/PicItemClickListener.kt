/*
 * Handles child taps in the user picture and video list; only a tap on iv_action opens the
 * fragment's action dialog for that row's item.
 */
package app.ui.misc

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.daltalin.blbl.R
import com.daltalin.blbl.model.PicOrVideoModel

class PicItemClickListener(val owner: UserPicVideoFragment) : BaseQuickAdapter.OnItemChildClickListener {
  override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    val item = adapter.getItem(position) as PicOrVideoModel
    if (view.id == R.id.iv_action) {
      owner.showActionDialog(item)
    }
  }
}
