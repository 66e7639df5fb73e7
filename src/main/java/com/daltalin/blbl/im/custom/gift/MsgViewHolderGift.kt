/*
 * Renders a gift chat message. inflateContentView caches the name, image and count views, and
 * bindContentView fills them from the GiftAttachment's giftModel, then recolours the text by
 * message direction.
 */
package com.daltalin.blbl.im.custom.gift

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.daltalin.blbl.R
import com.daltalin.blbl.other.getResColor
import com.daltalin.blbl.other.loadGif
import com.daltalin.blbl.other.loadUrl
import com.daltalin.blbl.other.setGone
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter

class MsgViewHolderGift(adapter: BaseMultiItemFetchLoadAdapter<*, *>?) :
    MsgViewHolderBase(adapter) {


    var tvGiftName: TextView? = null
    var ivGiftImg: ImageView? = null

    var tvGiftNum: TextView? = null

    override fun inflateContentView() {
        tvGiftName = findViewById(R.id.tvGiftName)
        ivGiftImg = findViewById(R.id.ivGiftImg)
        tvGiftNum = findViewById(R.id.tvGiftNum)
    }


    private fun setTextColor() {
        // Received messages get the data_color resource and sent ones get white. Both text views
        // always share one colour.
        if (isReceivedMessage) {
            tvGiftName?.setTextColor(getResColor(R.color.data_color))
            tvGiftNum?.setTextColor(getResColor(R.color.data_color))
        } else {
            tvGiftName?.setTextColor(Color.WHITE)
            tvGiftNum?.setTextColor(Color.WHITE)
        }
    }

    override fun bindContentView() {

        val giftModel = (message.attachment as GiftAttachment).giftModel
        tvGiftName?.text = "送出 ${giftModel.showName}"


        // A null or empty gifEffect falls back to the static cover via loadUrl. Otherwise the
        // animated effect loads through loadGif, with icon_default_pic passed as the second
        // argument in both cases.
        if (giftModel.gifEffect.isNullOrEmpty()) {
            ivGiftImg?.loadUrl(giftModel.cover, R.mipmap.icon_default_pic)
        } else {
            ivGiftImg?.loadGif(giftModel.gifEffect, R.mipmap.icon_default_pic)
        }


        val number = giftModel.number

        // The count shown is the product, so number 2 and combo 3 give "X 6 ".
        val combo = number * giftModel.combo

        tvGiftNum?.setGone(combo > 1)
        tvGiftNum?.text = "X $combo "
        setTextColor()
    }

    override fun getContentResId(): Int {
        return R.layout.im_gift_view
    }
}
