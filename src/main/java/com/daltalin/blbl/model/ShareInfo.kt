package com.daltalin.blbl.model

import com.daltalin.blbl.R
import com.umeng.socialize.bean.SHARE_MEDIA

/**
 * What a share sends; with no imgUrl the thumbnail is the bundled localImgId.
 */
class ShareInfo(@JvmField val shareMedia: SHARE_MEDIA) {
    @JvmField var url = ""
    @JvmField var title = ""
    @JvmField var desc = ""
    @JvmField var imgUrl: String? = null
    @JvmField var localImgId = R.mipmap.default_img
}
