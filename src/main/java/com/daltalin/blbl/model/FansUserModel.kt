/*
 * A follower entry; Gson fills isIsAnchor from the JSON key isAnchor through @SerializedName.
 */
package com.daltalin.blbl.model

import com.google.gson.annotations.SerializedName

data class FansUserModel(
    val userId: Int = 0,
    val avatar: String = "",
    val nickName: String = "",
    val followTime: String = "",
    @SerializedName("isAnchor") val isIsAnchor: Boolean = false
)
