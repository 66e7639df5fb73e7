package com.daltalin.blbl.model

/**
 * An anchor as the lists and the profile show it: the same model as the anchor's own info.
 */
typealias AnchorDetailModel = AnchorInfoModel
