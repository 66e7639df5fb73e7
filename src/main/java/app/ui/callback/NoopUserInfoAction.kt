package app.ui.callback

import com.daltalin.blbl.model.UserInfoModel

/**
 * A shared singleton action that accepts a UserInfoModel and ignores it.
 */
object NoopUserInfoAction : (UserInfoModel) -> Unit {
    override fun invoke(user: UserInfoModel) {
        // do nothing
    }
}
