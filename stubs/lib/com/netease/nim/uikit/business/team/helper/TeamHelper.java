// Stands in for NetEase's NIM UIKit, which can't be had: a small replacement over the in-process IM stand-in.
package com.netease.nim.uikit.business.team.helper;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;

/** The IM stand-in has no groups, so a member's name is the user's name. */
public class TeamHelper {
    public static String getTeamMemberDisplayName(String teamId, String account) {
        return account != null && account.equals(NimUIKit.getAccount()) ? "我" : UserInfoHelper.getUserDisplayName(account);
    }

    public static String getDisplayNameWithoutMe(String teamId, String account) {
        return UserInfoHelper.getUserDisplayName(account);
    }
}
