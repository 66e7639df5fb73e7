/*
 * Renders a custom emoji chat message. inflateContentView caches the iv_img view from the
 * im_bl_emoji_view layout, and bindContentView then maps the attachment's emoji code to a drawable
 * from Constants.BL_EMOJI_LIST.
 */
package com.daltalin.blbl.im.custom.blemoji

import android.widget.ImageView
import com.daltalin.blbl.R
import com.daltalin.blbl.other.Constants
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter

class MsgViewHolderEmoji(adapter: BaseMultiItemFetchLoadAdapter<*, *>?) :
    MsgViewHolderBase(adapter) {
    var iv_img: ImageView? = null

    override fun inflateContentView() {
        iv_img = findViewById(R.id.iv_img)
    }

    override fun bindContentView() {

        val blEmojiAttachment = message.attachment as BlEmojiAttachment
        // Scans the whole list. With duplicate codes the last match wins, and with no match iv_img
        // keeps whatever image it already had.
        Constants.BL_EMOJI_LIST.forEach {
            if (it.code == blEmojiAttachment.emojiModel.code) {
                iv_img?.setImageResource(it.resId)
            }
        }
    }

    override fun getContentResId(): Int {
        return R.layout.im_bl_emoji_view
    }


}
