/*
 * Binds each UploadModel from the activity's selectedMedia list to a square cell whose side is the
 * activity's itemSize, loading its local drawable with 6dp rounded corners. The play icon shows
 * for videos and the close icon for every entry but the add placeholder, which is recognised by
 * its drawable id. Clicks on close, image and play go to the child click listener set up in
 * PublishTrendActivity.
 */
package com.daltalin.blbl.ui.activity

import android.widget.ImageView
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daltalin.blbl.R
import com.daltalin.blbl.model.UploadModel
import com.daltalin.blbl.utils.GlideUtils

class PublishTrendAdapter(
    private val activity: PublishTrendActivity,
    layoutResId: Int,
    data: MutableList<UploadModel>
) : BaseQuickAdapter<UploadModel, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: UploadModel?) {
        val ivImage = helper.getView<ImageView>(R.id.iv_image)
        val layoutParams = ivImage.layoutParams
        layoutParams.width = activity.itemSize
        layoutParams.height = activity.itemSize
        ivImage.layoutParams = layoutParams
        GlideUtils.loadImg(ivImage, item!!.local, radius = SizeUtils.dp2px(6f))
        helper.setGone(R.id.iv_play, item.isVideo)
        helper.setGone(R.id.iv_close, item.local != R.drawable.ic_publish_trend_add)
        helper.addOnClickListener(R.id.iv_close, R.id.iv_image, R.id.iv_play)
    }
}
