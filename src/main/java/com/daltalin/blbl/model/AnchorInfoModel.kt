/*
 * Holds one anchor's profile, call prices, follow state and evaluations as a Serializable data
 * class; its var fields, such as nickName, tags, beFollowNum and isFollow, can be changed in place
 * after construction.
 */
package com.daltalin.blbl.model

import java.io.Serializable

/**
 * Serializing it also needs CityModel and AnchorEvaluateVo to be Serializable; only the last three
 * parameters have defaults.
 */
data class AnchorInfoModel(
    var anchorEvaluateVos: List<AnchorEvaluateVo>,
    var avatar: String,
    val backdrop: String, // 背景
    val backdropType: Int,
    val city: CityModel,
    val connectMode: ConnectMode,
    val constellation: String, // 星座
    var cover: String,
    val height: Int,
    val id: Int,
    val isAnchor: Boolean, // 是主播
    val isVip: Boolean,
    val lastLoginTime: String,
    var nickName: String,
    val onlineStatus: Int, // 是否在线
    val sex: Int, // 性别
    var signature: String,
    var synopsis: String, // 简介
    var tags: ArrayList<TagModel>,
    val userId: Int,
    val weight: Double,
    val audioPrice: Int, // 语音聊天价格
    val videoPrice: Int, // 视频聊天价格
    var beFollowNum: Int, // 关注量
    var isFollow: Boolean = false,
    val distance: Double = 0.0, // km
    val connectRate: String = "", // 接通率
) : Serializable {
}
