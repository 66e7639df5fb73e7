/*
 * Called with success and isFollowing after a follow request. Calls setGone(false) on the
 * handler's follow view only when both flags are true.
 */
package app.ui.misc

import com.daltalin.blbl.other.setGone

/**
 * Callback executed when follow anchor completes
 */
class FollowCompleteCallback(private val follow: AnchorFollowClickHandler) : (Boolean, Boolean) -> Unit {
    override fun invoke(success: Boolean, isFollowing: Boolean) {
        if (success && isFollowing) {
            follow.v_follow.setGone(false)
        }
    }
}
