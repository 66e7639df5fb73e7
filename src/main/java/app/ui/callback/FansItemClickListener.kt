package app.ui.callback

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.daltalin.blbl.model.FansUserModel

object FansItemClickListener : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Only checks the item type; a click has no further effect
        val model = adapter.getItem(position) as FansUserModel
    }

}
