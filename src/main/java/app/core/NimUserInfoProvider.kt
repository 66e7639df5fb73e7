/*
 * Answers avchatkit's user lookups from NIM UIKit: the profile comes from the UIKit user-info
 * provider, and the display name comes from UserInfoHelper.
 */
package app.core

import com.daltalin.blbl.im.avchatkit.model.IUserInfoProvider
import com.netease.nim.uikit.api.NimUIKit
import com.netease.nim.uikit.business.uinfo.UserInfoHelper
import com.netease.nimlib.sdk.uinfo.model.UserInfo

/**
 * Forwards avchatkit user lookups to the NIM UIKit provider and helper.
 */
class NimUserInfoProvider : IUserInfoProvider() {

    override fun getUserInfo(account: String): UserInfo {
        // Whatever the UIKit provider holds for the account is passed straight back.
        val uinfo = NimUIKit.getUserInfoProvider().getUserInfo(account)
        return uinfo
    }

    override fun getUserDisplayName(account: String): String {
        return UserInfoHelper.getUserDisplayName(account)
    }
}
