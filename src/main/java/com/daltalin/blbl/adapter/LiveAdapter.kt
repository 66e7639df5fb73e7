/*
 * Binds anchor entries to list rows with a cover thumbnail, follower count, name, follow badge and
 * a price chosen by connection mode. The adapter-wide showDistance flag makes each row show either
 * a distance or an online status.
 */
package com.daltalin.blbl.adapter

import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daltalin.blbl.R
import com.daltalin.blbl.model.AnchorDetailModel
import com.daltalin.blbl.other.loadUrl
import com.daltalin.blbl.other.getSamllUrl
import app.callorder.MentionTopicHelper

class LiveAdapter(list: List<AnchorDetailModel>, val showDistance: Boolean) :
    BaseQuickAdapter<AnchorDetailModel, BaseViewHolder>(R.layout.item_live, list) {

    override fun convert(helper: BaseViewHolder, item: AnchorDetailModel) {
        // A new four-column grid manager and TagAdapter are created on every bind, replacing
        // whatever the recycled row held.
        helper.getView<RecyclerView>(R.id.recyclerView).let {
            it.layoutManager = GridLayoutManager(mContext, 4)
            it.adapter = TagAdapter(item.tags)
        }

        helper.getView<ImageView>(R.id.iv_cover).loadUrl(item.cover.getSamllUrl())
        helper.setText(R.id.tv_follow_num, item.beFollowNum.toString())
        helper.setText(R.id.tv_name, item.nickName)
        helper.setGone(R.id.tv_follow, item.isFollow)

        // Only the code "audio" selects the audio price; any other code shows the video price.
        if (item.connectMode.code == "audio") {
            helper.setText(R.id.tv_live_price, item.audioPrice.toString())
        } else {
            helper.setText(R.id.tv_live_price, item.videoPrice.toString())
        }
        helper.setGone(R.id.tv_distance, showDistance)
        helper.setGone(R.id.tv_status, !showDistance)

        if (showDistance) {
            // Distances below 2 show a fixed "<2km"; otherwise two decimals are used, so 3.456
            // becomes "3.46km".
            if (item.distance < 2) {
                helper.setText(R.id.tv_distance, "<2km")
            } else {
                helper.setText(
                    R.id.tv_distance,
                    String.format("%.2f", item.distance) + "km"
                )
            }
        } else {
            MentionTopicHelper.setStatusText(helper.getView(R.id.tv_status), item.onlineStatus)
        }

    }

}
