package app.ui.misc

import com.daltalin.blbl.other.loadAvatar

/**
 * 上传头像是否成功
 */
class AvatarLoadListener(
    private val outer: AvatarUploadScope,
    private val avatarUrl: String?
) : (Boolean) -> Unit {
    /**
     * On failure nothing changes. On success the url is stored, or empty if null, and the local
     * image is shown.
     */
    override fun invoke(success: Boolean) {
        if (success) {
            outer.fragment.anchorInfo?.avatar = avatarUrl ?: ""
            outer.fragment.iv_avatar.loadAvatar(outer.imagePath)
        }
    }
}
