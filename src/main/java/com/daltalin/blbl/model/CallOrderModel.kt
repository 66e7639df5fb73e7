/*
 * A call record holding its peer's profile, talk time, amount and anchor id.
 */
package com.daltalin.blbl.model

data class CallOrderModel(
    val avatar: String = "",
    val nickName: String = "",
    val talkTime: Int = 0, // 秒
    val amount: Long = 0,
    val anchorId: Int = 0
)
