package com.daltalin.blbl.model

/**
 * A recharge order: orderInfo is the Alipay order string, the other fields after it the
 * WeChat Pay request.
 */
data class RechargeModel(
    val orderNo: String = "",
    val orderInfo: String = "",
    val appId: String = "",
    val partnerId: String = "",
    val prepayId: String = "",
    val packageValue: String = "",
    val nonceStr: String = "",
    val timeStamp: String = "",
    val sign: String = ""
)
