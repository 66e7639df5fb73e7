/*
 * A ranking entry: anchor id, profile, an amount and an integer online status.
 */
package com.daltalin.blbl.model

data class RankUserModel(
    val anchorId: Int = 0,
    val nickName: String = "",
    val avatar: String = "",
    val amount: Long = 0,
    val onlineStatus: Int = 0
)
