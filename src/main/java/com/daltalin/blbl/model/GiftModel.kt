package com.daltalin.blbl.model

import java.io.Serializable

/**
 * The fields after svgaEffect are client-only: a sent gift carries its sender and combo count.
 */
data class GiftModel(
    val id: Int = 0,
    val showName: String = "",
    val cover: String = "",
    val currency: Int = 0, // 价格
    val gifEffect: String? = null,
    val svgaEffect: String? = null,
    var checked: Boolean = false,
    var number: Int = 0,
    var combo: Int = 0,
    var userName: String = "",
    var avatar: String = "",
    var sendTime: Long = 0
) : Serializable
