package app.ui.misc

import com.daltalin.blbl.model.UserInfoModel

/**
 * End of the profile load of UserInfoFragment: the views are filled by the "refresh_userinfo"
 * event, so a loaded user only marks the page loaded; without one the next resume tries again.
 */
class UserInfoCallback(private val fragment: UserInfoFragment) : (UserInfoModel?) -> Unit {
    override fun invoke(userInfo: UserInfoModel?) {
        if (userInfo != null) {
            fragment.isLoaded = true
        }
    }
}
