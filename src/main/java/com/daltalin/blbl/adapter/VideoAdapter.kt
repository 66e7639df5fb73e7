package com.daltalin.blbl.adapter

import android.widget.ImageView
import app.callorder.MentionTopicHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daltalin.blbl.R
import com.daltalin.blbl.base.App
import com.daltalin.blbl.model.PicOrVideoModel
import com.daltalin.blbl.other.loadUrl
import com.daltalin.blbl.utils.GlideUtils

/**
 * Videos of PicOrVideoListFragment: the add tile first for the owner, then each video's cover with
 * its public state (tv_mention_topic) and, for the owner's uploaded videos, the options button.
 */
class VideoAdapter(list: List<PicOrVideoModel>) :
    BaseQuickAdapter<PicOrVideoModel, BaseViewHolder>(R.layout.item_video, list) {

    override fun convert(helper: BaseViewHolder, item: PicOrVideoModel) {
        val img = helper.getView<ImageView>(R.id.iv_cover)
        helper.setGone(R.id.pb, item.isUpload)
        if (item.isAdd) {
            img.loadUrl(R.drawable.ic_add_topic)
            helper.setGone(R.id.tv_mention_topic, false)
            helper.setGone(R.id.iv_option, false)
        } else {
            GlideUtils.loadImg(img, item.coverImgUrl)
            MentionTopicHelper.setFollowState(helper.getView(R.id.tv_mention_topic), item.isOvert)
            helper.setGone(R.id.tv_mention_topic, true)
            helper.setGone(R.id.iv_option, item.userId == App.user?.id && !item.isUpload)
            helper.addOnClickListener(R.id.iv_option)
        }
    }
}
