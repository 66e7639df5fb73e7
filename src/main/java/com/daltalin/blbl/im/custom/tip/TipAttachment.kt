/*
 * Wraps text under the key content, which the parser reads back, defaulting to an empty string.
 */
package com.daltalin.blbl.im.custom.tip

import com.daltalin.blbl.im.custom.CustomAttachment

/**
 * 提示消息
 */
class TipAttachment(val content: String) : CustomAttachment(TYPE_TIP) {

    override fun packData(): Any = mapOf("content" to content)
}
