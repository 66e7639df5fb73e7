package com.daltalin.blbl.model

/**
 * The invite page: the share link, the user's invite code and the friends invited so far.
 */
data class AnliModel(
    val shareUrl: String = "",
    val inviteCode: String = "",
    val invitTotalNum: Int = 0,
    val currencyTotalNum: Long = 0,
    val userInviteInfoVos: List<UserInviteInfoVosBean> = ArrayList()
) {
    data class UserInviteInfoVosBean(
        val id: Int = 0,
        val nickName: String = ""
    )
}
