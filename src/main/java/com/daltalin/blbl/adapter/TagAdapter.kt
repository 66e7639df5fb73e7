/*
 * Binds tag models to labels, setting each label's text and passing the model's color to
 * setBackColor.
 */
package com.daltalin.blbl.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daltalin.blbl.R
import com.daltalin.blbl.model.TagModel
import com.daltalin.blbl.ui.widget.HighLightTextView

class TagAdapter(list: List<TagModel>) :
    BaseQuickAdapter<TagModel, BaseViewHolder>(R.layout.item_tag, list) {

    override fun convert(helper: BaseViewHolder, item: TagModel) {
        helper.getView<HighLightTextView>(R.id.tv_label).let {
            helper.setText(R.id.tv_label, item.label)
            it.setBackColor(item.color)
        }
    }

}
