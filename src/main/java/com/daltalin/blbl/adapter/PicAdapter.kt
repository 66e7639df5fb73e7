/*
 * Binds photo tiles plus an optional add tile. The add tile shows a fixed drawable and hides the
 * follow state, while real items load through Glide, show their follow state and expose a more
 * button as a child click.
 */
package com.daltalin.blbl.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daltalin.blbl.R
import com.daltalin.blbl.base.App
import com.daltalin.blbl.model.PicOrVideoModel
import com.daltalin.blbl.other.loadUrl
import com.daltalin.blbl.utils.GlideUtils
import app.callorder.MentionTopicHelper

class PicAdapter(list: List<PicOrVideoModel>) :
    BaseQuickAdapter<PicOrVideoModel, BaseViewHolder>(R.layout.item_pic, list) {

    override fun convert(helper: BaseViewHolder, item: PicOrVideoModel) {

        val isAdd = item.isAdd
        // The add tile shows the photo and add views and hides the mask and delete button; real
        // items get the reverse.
        helper.setGone(R.id.iv_photo, isAdd)
        helper.setGone(R.id.ll_add, isAdd)
        helper.setGone(R.id.iv_mask, !item.isAdd)
        helper.setGone(R.id.iv_delete, !item.isAdd)
        helper.setGone(R.id.pb, item.isUpload)

        val img = helper.getView<ImageView>(R.id.iv_cover)
        if (item.isAdd) {
            img.loadUrl(R.drawable.ic_add_topic)
            helper.setGone(R.id.tv_follow_state, false)
        } else {
            val option = GlideUtils.getDefaultOption()
            GlideUtils.loadImg(img, item.resourceUrl, options = option)
            MentionTopicHelper.setFollowState(
                helper.getView(R.id.tv_follow_state),
                item.isOvert
            )
            helper.setGone(R.id.tv_follow_state, true)
            helper.addOnClickListener(R.id.iv_more)
        }
        // This overrides the earlier delete visibility: the button shows only when the item's
        // userId equals the signed-in user's id.
        helper.setGone(R.id.iv_delete, item.userId == App.user?.id)
    }
}
