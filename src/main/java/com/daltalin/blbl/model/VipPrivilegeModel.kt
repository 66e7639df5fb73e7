/*
 * Describes one labelled privilege with an image resource id, locked by default.
 */
package com.daltalin.blbl.model

import com.daltalin.blbl.R

data class VipPrivilegeModel(
    var label: String = "",
    var pic: Int = R.mipmap.icon_member_head,
    var lock: Boolean = true
)
