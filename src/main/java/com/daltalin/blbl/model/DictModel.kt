package com.daltalin.blbl.model

/**
 * One entry of a server dictionary; checked is client-only.
 */
data class DictModel(
    val code: String = "",
    val showName: String = "",
    val value: String = "",
    var checked: Boolean = false
)
