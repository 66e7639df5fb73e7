/*
 * Wraps an order number under the key orderNo, the same key the parser reads back.
 */
package com.daltalin.blbl.im.custom.order

import com.daltalin.blbl.im.custom.CustomAttachment

/**
 * 连线订单消息，orderNo 为通话的房间号
 */
class OrderAttachment(val orderNo: String) : CustomAttachment(TYPE_ORDER) {

    override fun packData(): Any = mapOf("orderNo" to orderNo)
}
