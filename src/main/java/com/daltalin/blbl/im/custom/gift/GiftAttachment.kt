/*
 * Carries a GiftModel that Gson serializes whole as the data of a type 1 message, client-only
 * fields included.
 */
package com.daltalin.blbl.im.custom.gift

import com.daltalin.blbl.im.custom.CustomAttachment
import com.daltalin.blbl.model.GiftModel

/**
 * 礼物消息
 */
class GiftAttachment(val giftModel: GiftModel) : CustomAttachment(TYPE_GIFT) {

    override fun packData(): Any = giftModel
}
