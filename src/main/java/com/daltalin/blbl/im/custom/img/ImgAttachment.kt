/*
 * Sends an empty data object; the parser rebuilds it from the type alone.
 */
package com.daltalin.blbl.im.custom.img

import com.daltalin.blbl.im.custom.CustomAttachment

/**
 * 图片消息
 */
class ImgAttachment : CustomAttachment(TYPE_IMG) {

    override fun packData(): Any = emptyMap<String, Any>()
}
