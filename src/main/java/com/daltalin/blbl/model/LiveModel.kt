/*
 * Holds only a user name for live data, empty by default.
 */
package com.daltalin.blbl.model

data class LiveModel (
    val userName: String = ""
)
