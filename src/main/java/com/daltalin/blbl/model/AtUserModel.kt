package com.daltalin.blbl.model

/**
 * atType 0 is a mention in a trend, 1 in a comment.
 */
data class AtUserModel(
    val avatar: String = "",
    val nickName: String = "",
    val content: String = "",
    val atTime: String = "",
    val atType: Int = 0,
    val dynamicId: Long = 0,
    val commentOneLevelId: Long = 0,
    val commentTwoLevelId: Long = 0
)
