/*
 * An event carrying a type string, which is one of the companion constants, with an optional
 * payload in data and a mutable status flag that starts false.
 */
package com.daltalin.blbl.other

class MessageEvent constructor(val type: String, var data: Any? = null) {
    companion object {
        const val SEND_GIFT = "send_gift"

        const val LOGOUT = "logout"

        const val KICK_OUT = "kick_out"

        const val LIKE_TREND = "like_trend"

        const val LIKE_VIDEO = "like_video"

        const val UNLIKE_VIDEO = "unlike_video"

        const val FOCUS_ANCHOR= "focus_user" //关注主播

        const val USER_LOGIN = "user_login"

        const val REFRESH_USERINFO = "refresh_userinfo"

        const val IM_LOGIN = "im_login"

        const val LIVE_FILTER_CHANGE = "live_filter_change"

        const val WX_PAY = "wx_pay"

        const val GO_PAGE = "go_page"//跳tab 页面

    }

  var  status =false
}
