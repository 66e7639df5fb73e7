/*
 * Adapts the chat kit's team data provider to the NIM UIKit TeamHelper. It passes the team id and
 * account straight through and returns the helper's display names unchanged.
 */
package app.core

import com.daltalin.blbl.im.avchatkit.model.ITeamDataProvider
import com.netease.nim.uikit.business.team.helper.TeamHelper

class NimTeamDataProvider : ITeamDataProvider() {

    override fun getDisplayNameWithoutMe(teamId: String, account: String): String {
        val name = TeamHelper.getDisplayNameWithoutMe(teamId, account)
        return name
    }

    override fun getTeamMemberDisplayName(teamId: String, account: String): String {
        val name = TeamHelper.getTeamMemberDisplayName(teamId, account)
        return name
    }
}
