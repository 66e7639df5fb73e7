/*
 * Shows each saved search string in its row's tv_name view; a null item goes straight to setText.
 */
package com.daltalin.blbl.ui.fragment

import app.ui.misc.SearchFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daltalin.blbl.R

class SearchHistoryAdapter(
    fragment: SearchFragment,
    layoutResId: Int,
    data: MutableList<String>
) : BaseQuickAdapter<String, BaseViewHolder>(
    layoutResId,
    data
) {
    override fun convert(helper: BaseViewHolder, item: String?) {
        helper.setText(R.id.tv_name,item)
    }

}
