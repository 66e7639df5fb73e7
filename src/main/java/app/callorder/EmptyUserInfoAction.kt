/*
 * A shared callback that accepts a UserInfoModel, or null, and ignores it.
 */
package app.callorder

import com.daltalin.blbl.model.UserInfoModel

/**
 * 空的用户信息处理
 */
object EmptyUserInfoAction : (UserInfoModel?) -> Unit {

    override fun invoke(model: UserInfoModel?) {
    }
}
