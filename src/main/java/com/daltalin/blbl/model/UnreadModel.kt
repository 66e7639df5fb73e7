package com.daltalin.blbl.model

/**
 * The unread notice counts, one per notification list (fans, praise, @ and comment).
 */
data class UnreadModel(
    val fansNum: Int = 0,
    val praiseNum: Int = 0,
    val atNum: Int = 0,
    val commentNum: Int = 0
)
