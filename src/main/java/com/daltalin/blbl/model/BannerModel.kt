package com.daltalin.blbl.model

/**
 * linkType 1 opens a page of the app, 2 a web page.
 */
data class BannerModel(
    val cover: String = "",
    val linkType: Int = 0,
    val linkUrl: String = ""
)
