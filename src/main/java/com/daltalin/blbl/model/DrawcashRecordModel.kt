/*
 * A record that keeps currency as a Long but amount, times and state as strings.
 */
package com.daltalin.blbl.model

data class DrawcashRecordModel(
    val currency: Long = 0,
    val amount: String = "",
    val createTime: String = "",
    val handleTime: String = "",
    val remarks: String = "",
    val state: String = ""
)
