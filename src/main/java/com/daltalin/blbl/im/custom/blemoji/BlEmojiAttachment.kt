/*
 * Carries an emoji model; Gson writes its fields as the data object of a type 4 message.
 */
package com.daltalin.blbl.im.custom.blemoji

import com.daltalin.blbl.im.custom.CustomAttachment
import com.daltalin.blbl.model.BlEmojiModel

/**
 * 表情消息
 */
class BlEmojiAttachment(val emojiModel: BlEmojiModel) : CustomAttachment(TYPE_BL_EMOJI) {

    override fun packData(): Any = emojiModel
}
