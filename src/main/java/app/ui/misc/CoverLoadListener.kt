package app.ui.misc

import android.widget.ImageView
import com.daltalin.blbl.other.loadAvatar
import kotlinx.android.synthetic.main.fragment_self_anchor_info.*

class CoverLoadListener(
    private val fragment: AnchorEditFragment,
    private val coverUrl: String,
    private val imagePath: String
) : (Boolean) -> Unit {

    /**
     * On success the url is stored on the model, and the local image is then shown.
     */
    override fun invoke(success: Boolean) {
        if (success) {
            fragment.anchorInfo?.cover = coverUrl
            val cover: ImageView = fragment.iv_cover
            cover.loadAvatar(imagePath)
        }
    }
}
