/*
 * On a successful avatar upload, stores the remote url on the loaded profile and shows the local
 * image; failure changes nothing.
 */
package app.ui.misc

import com.daltalin.blbl.other.loadAvatar
import kotlinx.android.synthetic.main.fragment_self_anchor_info.*

/**
 * 上传头像是否成功
 */
class AvatarLoadListener(
    private val fragment: AnchorEditFragment,
    private val avatarUrl: String?,
    private val imagePath: String
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            fragment.anchorInfo?.avatar = avatarUrl ?: ""
            fragment.iv_avatar.loadAvatar(imagePath)
        }
    }
}
