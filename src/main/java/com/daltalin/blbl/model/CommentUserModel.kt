package com.daltalin.blbl.model

/**
 * commentType 0 is a comment on the user's trend, 1 a reply to the user's comment.
 */
data class CommentUserModel(
    val avatar: String = "",
    val nickName: String = "",
    val content: String = "",
    val beContent: String = "",
    val commentTime: String = "",
    val commentType: Int = 0,
    val dynamicId: Long = 0,
    val commentOneLevelId: Long = 0,
    val commentTwoLevelId: Long = 0
)
