package app.ui.callback

import com.daltalin.blbl.model.UserInfoModel
import com.daltalin.blbl.ui.activity.VipCenterActivity

class VipUserInfoCallback(private val activity: VipCenterActivity) :
    Function1<UserInfoModel?, Unit> {

    /**
     * The value is ignored; updateUserInfo runs even when the value is null.
     */
    override fun invoke(p1: UserInfoModel?) {
        activity.updateUserInfo()
    }

}
