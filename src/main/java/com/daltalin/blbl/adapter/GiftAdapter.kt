/*
 * Binds gift models to grid cells; a checked gift swaps its name for the count view and a progress
 * bar, and gets a grey background.
 */
package com.daltalin.blbl.adapter

import android.widget.ImageView
import android.widget.ProgressBar
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daltalin.blbl.R
import com.daltalin.blbl.model.GiftModel
import com.daltalin.blbl.other.loadUrl
import java.util.ArrayList

class GiftAdapter(list: ArrayList<GiftModel>) :
    BaseQuickAdapter<GiftModel, BaseViewHolder>(R.layout.item_gift, list) {

    override fun convert(helper: BaseViewHolder, item: GiftModel) {
        helper.getView<ImageView>(R.id.iv_cover).loadUrl(item.cover, R.mipmap.default_gift)
        helper.setText(R.id.tv_name, item.showName)
        helper.setText(R.id.tv_price, mContext.getString(R.string.coin_format, item.currency))
        // setGone makes the view VISIBLE on true and GONE on false, so the name shows only while
        // the gift is unchecked.
        helper.setGone(R.id.tv_name, !item.checked)
        helper.setGone(R.id.tv_num, item.checked)
        helper.setBackgroundRes(R.id.layout_root, if (item.checked) R.drawable.bg_eeeeee_radius_4dp else 0)

        helper.setGone(R.id.pb, item.checked)
        // Reset on every bind so a recycled cell shows no leftover progress.
        helper.getView<ProgressBar>(R.id.pb).progress = 0
    }

}
