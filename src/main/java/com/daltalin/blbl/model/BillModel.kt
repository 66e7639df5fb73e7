/*
 * A bill entry with a default for every field, so BillModel() builds an empty record.
 */
package com.daltalin.blbl.model

data class BillModel(
    val createTime: String = "",
    val amount: Long = 0,
    val typeCode: String = "",
    val beUserName: String = "",
    val giftName: String = "",
    val number: Int = 0,
    val memo: String = "",
    val talkTime: Int = 0 // 秒
)
