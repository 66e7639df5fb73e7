package app.ui.misc

import android.widget.ImageView
import com.daltalin.blbl.other.loadAvatar

class CoverLoadListener(
    private val outer: CoverUploadScope,
    private val coverUrl: String?
) : (Boolean) -> Unit {

    /**
     * On success the url is stored as-is, null included, unlike the avatar, which becomes empty.
     * The local image is then shown.
     */
    override fun invoke(success: Boolean) {
        if (success) {
            outer.fragment.anchorInfo?.cover = coverUrl
            val cover: ImageView = outer.fragment.iv_cover
            cover.loadAvatar(outer.imagePath)
        }
    }
}
