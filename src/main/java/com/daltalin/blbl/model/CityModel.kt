package com.daltalin.blbl.model

import java.io.Serializable

/**
 * pinyin must not be empty: the city list groups by its first letter.
 */
data class CityModel(
    var id: Int = 0,
    val name: String = "",
    val shortName: String = "",
    val pinyin: String = "",
    var city: String = ""
) : Serializable
