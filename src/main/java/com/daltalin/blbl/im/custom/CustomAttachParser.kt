/*
 * Converts custom message attachments to and from JSON. Each CustomAttachment subclass passes a
 * fixed type code and returns its payload from packData, which toJson turns into the data field
 * through the shared Gson. CustomAttachParser reads the type back and rebuilds the matching
 * subclass, so any new code must be handled on both sides.
 */
package com.daltalin.blbl.im.custom

import com.daltalin.blbl.im.custom.blemoji.BlEmojiAttachment
import com.daltalin.blbl.im.custom.gift.GiftAttachment
import com.daltalin.blbl.im.custom.img.ImgAttachment
import com.daltalin.blbl.im.custom.order.OrderAttachment
import com.daltalin.blbl.im.custom.tip.TipAttachment
import com.daltalin.blbl.model.BlEmojiModel
import com.daltalin.blbl.model.GiftModel
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser

/**
 * 自定义消息附件的基类，消息里的 JSON 为 {"type": 类型, "data": 内容}
 */
abstract class CustomAttachment(private val type: Int) : MsgAttachment {

    protected abstract fun packData(): Any

    /**
     * The send flag does not change the output.
     */
    override fun toJson(send: Boolean): String {
        val json = JsonObject()
        json.addProperty("type", type)
        json.add("data", GSON.toJsonTree(packData()))
        return json.toString()
    }

    companion object {
        /**
         * These are the values written to the type field and matched in CustomAttachParser;
         * changing one stops JSON written with the old value from parsing.
         */
        const val TYPE_GIFT = 1
        const val TYPE_ORDER = 2
        const val TYPE_TIP = 3
        const val TYPE_BL_EMOJI = 4
        const val TYPE_IMG = 5

        val GSON = Gson()
    }
}

/**
 * 把收到的自定义消息 JSON 还原成附件，未知类型返回 null
 */
class CustomAttachParser : MsgAttachmentParser {

    override fun parse(attach: String): MsgAttachment? {
        // Input that is not a JSON object throws here rather than returning null.
        val json = JsonParser.parseString(attach).asJsonObject
        // A missing data object becomes empty, so order and tip fall back to empty strings; for
        // example, {"type":3} gives TipAttachment("").
        val data = json.getAsJsonObject("data") ?: JsonObject()
        val gson = CustomAttachment.GSON
        // A missing type gives null and falls to else, as does any unknown code.
        return when (json.get("type")?.asInt) {
            CustomAttachment.TYPE_GIFT -> GiftAttachment(gson.fromJson(data, GiftModel::class.java))
            CustomAttachment.TYPE_ORDER -> OrderAttachment(data.get("orderNo")?.asString ?: "")
            CustomAttachment.TYPE_TIP -> TipAttachment(data.get("content")?.asString ?: "")
            CustomAttachment.TYPE_BL_EMOJI -> BlEmojiAttachment(gson.fromJson(data, BlEmojiModel::class.java))
            CustomAttachment.TYPE_IMG -> ImgAttachment()
            else -> null
        }
    }
}
