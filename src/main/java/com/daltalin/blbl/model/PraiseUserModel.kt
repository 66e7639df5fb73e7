package com.daltalin.blbl.model

/**
 * praiseType 1 is a like of a trend (dataId), 2 of a comment (dataId) under trend beDataId.
 */
data class PraiseUserModel(
    val avatar: String = "",
    val nickName: String = "",
    val praiseTime: String = "",
    val content: String = "",
    val praiseType: Int = 0,
    val dataId: Long = 0,
    val beDataId: Long = 0
)
