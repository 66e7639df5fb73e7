/*
 * Binds feed posts: rich-text content capped at three lines, author avatar and name, location,
 * relative time, like and comment counts, and a media area chosen by resourceType. The media area
 * is a video cover, a three-column picture grid, or nothing. Taps on the talk-with, like, play,
 * root and more views are registered as child clicks, so the host handles them through the
 * adapter's item child click listener. Avatar taps go straight to TrendUserClickListener.
 */
package com.daltalin.blbl.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daltalin.blbl.R
import com.daltalin.blbl.model.TrendModel
import com.daltalin.blbl.other.loadAvatar
import com.daltalin.blbl.other.loadUrl
import com.daltalin.blbl.other.setOnClickDelay
import com.daltalin.blbl.other.showBigNum
import com.daltalin.blbl.other.OtherUtil
import com.daltalin.blbl.utils.DateUtil
import app.ui.adapter.EllipsisCheckRunnable
import app.ui.adapter.TrendUserClickListener
import app.callorder.TextDrawableHelper
import app.callorder.MentionTopicHelper
import app.callorder.TapDetector

class TrendAdapter(list: List<TrendModel>) :
    BaseQuickAdapter<TrendModel, BaseViewHolder>(R.layout.item_trend, list) {

    override fun convert(helper: BaseViewHolder, item: TrendModel) {
        val videoContainer = helper.getView<View>(R.id.video_container)
        val tvText = helper.getView<TextView>(R.id.tv_text).apply {
            maxLines = 3
        }

        MentionTopicHelper.setRichText(tvText, item.content.toString())

        // Posted so it runs on the UI thread after this bind returns, when the new text and the
        // line cap are already set.
        tvText.post(EllipsisCheckRunnable(tvText, helper))

        helper.setText(R.id.tv_talk_with, mContext.getString(R.string.talk_with))
        helper.addOnClickListener(R.id.tv_talk_with)

        val img = helper.getView<ImageView>(R.id.iv_avatar)
        img.setOnClickDelay(TrendUserClickListener(this, item))
        img.loadAvatar(item.avatar)


        helper.setText(R.id.tv_location, item.cityName)
        helper.setText(R.id.tv_name, item.nickName)
        // createTime is first formatted with the full date-time pattern, and that string is passed
        // to getSimpleTime.
        helper.setText(
            R.id.tv_time,
            DateUtil.getSimpleTime(DateUtil.format(item.createTime, "yyyy-MM-dd HH:mm:ss"))
        )
        val tvPraise = helper.getView<TextView>(R.id.tv_praise)
        TextDrawableHelper.setCountWithState(tvPraise, item.praise, item.likeNum)
        helper.addOnClickListener(R.id.tv_praise)

        // A zero comment count shows the generic comment label instead of "0".
        helper.setText(
            R.id.tv_comment,
            if (item.commentNum > 0) "${item.commentNum}" else mContext.getString(R.string.comment)
        )

        val videoLayout = helper.getView<View>(R.id.videoLayout)
        val imgLayout = helper.getView<RecyclerView>(R.id.imgLayout)

        // resourceType 2 is the video layout, with a cover rounded to 6dp and a play count; 1 is
        // the picture grid; 0 hides both.
        if (item.resourceType == 2) {
            videoLayout.visibility = View.VISIBLE
            imgLayout.visibility = View.GONE
            helper.setVisible(R.id.iv_cover, true)
            helper.setText(R.id.tv_play_num, "${item.playNum.showBigNum()}次播放")

            helper.getView<ImageView>(R.id.iv_cover)
                .apply {
                    loadUrl(
                        item.coverImg, corner = SizeUtils.dp2px(6F)
                    )
                }

            helper.addOnClickListener(R.id.iv_play)
        } else if (item.resourceType == 1) {
            videoLayout.visibility = View.GONE
            imgLayout.visibility = View.VISIBLE

            // The grid's layout manager is replaced with three columns on every bind.
            imgLayout.layoutManager = GridLayoutManager(mContext, 3)
            if (item.resourceUrl.isNotEmpty()) {
                val list = OtherUtil.getSourceUrls(item.resourceUrl)
                // A null or empty list from getSourceUrls hides the grid, just as an empty
                // resourceUrl does.
                if (list.isNullOrEmpty()) {
                    imgLayout.visibility = View.GONE
                } else {
                    val adapter = NinePicAdapter(list)
                    // passes taps on the picture grid through to the item view
                    imgLayout.setOnTouchListener(
                        TapDetector(
                            videoContainer
                        )
                    )

                    imgLayout.adapter = adapter
                }
            } else {
                imgLayout.visibility = View.GONE
            }
        } else if (item.resourceType == 0) {
            videoLayout.visibility = View.GONE
            imgLayout.visibility = View.GONE
        }

        helper.addOnClickListener(R.id.rv_root)
        helper.addOnClickListener(R.id.layout_more)
    }

}
