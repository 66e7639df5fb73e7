/*
 * Handles a tap in a list of strings by passing the tapped string to the search fragment's keyword
 * callback.
 */
package app.ui.misc

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class StringItemClickListener(
    private val panel: SearchFragment
) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View?, position: Int) {
        panel.onKeywordSelected.invoke(adapter.getItem(position) as String)
    }
}
