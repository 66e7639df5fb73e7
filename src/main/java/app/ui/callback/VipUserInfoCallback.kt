package app.ui.callback

import com.daltalin.blbl.model.UserInfoModel
import com.daltalin.blbl.ui.activity.VipCenterActivity

class VipUserInfoCallback(private val listener: VipCenterActivity.Listener) :
    Function1<UserInfoModel?, Unit> {

    /**
     * The value is ignored; callUpdateUserInfo runs even when the value is null.
     */
    override fun invoke(p1: UserInfoModel?) {
        VipCenterActivity.callUpdateUserInfo(listener.activity)
    }

}
