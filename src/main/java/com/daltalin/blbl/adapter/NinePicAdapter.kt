/*
 * Binds picture URLs into grid cells whose height is a third of the screen width minus 40dp. Each
 * cell loads a small variant of its URL with rounded corners, and taps go to NinePicClickListener
 * with this adapter and the holder.
 */
package com.daltalin.blbl.adapter

import android.view.ViewGroup
import android.widget.ImageView
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daltalin.blbl.R
import com.daltalin.blbl.base.App
import com.daltalin.blbl.other.loadUrl
import com.daltalin.blbl.other.getSamllUrl
import app.ui.adapter.NinePicClickListener

class NinePicAdapter(val mList: List<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_nine_pic, mList) {

    override fun convert(helper: BaseViewHolder, url: String) {
        helper.getView<ImageView>(R.id.iv).let { ivCover ->
            (ivCover.layoutParams as ViewGroup.MarginLayoutParams).apply {
                val width: Int = App.mContext.resources.displayMetrics.widthPixels
                // On a 1080px-wide screen at density 3, 40dp is 120px, so (1080 - 120) / 3 gives a
                // 320px height.
                height = (width - SizeUtils.dp2px(40F)) / 3
            }

            ivCover.loadUrl(
                url.getSamllUrl(),
                R.mipmap.default_img,
                SizeUtils.dp2px(6F)
            )

            ivCover.setOnClickListener(
                NinePicClickListener(
                    this, helper
                )
            )

        }
    }

}
