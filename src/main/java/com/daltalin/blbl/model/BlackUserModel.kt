/*
 * A user's id, avatar and nickname, each with a default value.
 */
package com.daltalin.blbl.model

data class BlackUserModel(
    val userId: Int = 0,
    val avatar: String = "",
    val nickName: String = ""
)
