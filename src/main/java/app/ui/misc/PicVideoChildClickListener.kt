/*
 * Routes child-view clicks in the picture/video list. Only a tap on a row's option icon does
 * anything: it asks the fragment to show the actions for that row's model.
 */
package app.ui.misc

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daltalin.blbl.R
import com.daltalin.blbl.model.PicOrVideoModel

/** PicVideoChildClickListener — 点击选项按钮时显示该项的操作 */
class PicVideoChildClickListener(private val fragment: PicOrVideoListFragment) : BaseQuickAdapter.OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
        // The cast expects every item in the adapter to be a PicOrVideoModel.
        val model = adapter.getItem(position) as PicOrVideoModel

        when (view.id) {
            R.id.iv_option -> {
                fragment.showItemOptions(model)
            }
        }
    }
}
