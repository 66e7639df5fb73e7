/*
 * Sends a profile-screen click to one of nine screens, chosen by the integer action fixed at
 * construction. Target is cast to UserInfoFragment to supply the context or activity to launch
 * from. Six actions start an activity with an explicit Intent, while actions 3, 5 and 8 go through
 * ActivityBuilder. Any other action throws NullPointerException.
 */
package unnamed

import android.content.Intent
import android.view.View
import com.daltalin.blbl.base.App
import com.daltalin.blbl.other.ActivityBuilder
import com.daltalin.blbl.ui.activity.AnchorUserInfoActivity
import com.daltalin.blbl.ui.activity.FocusListActivity
import com.daltalin.blbl.ui.activity.PersonUserInfoActivity
import com.daltalin.blbl.ui.activity.SettingActivity
import com.daltalin.blbl.ui.activity.WalletActivity
import app.ui.misc.UserInfoFragment

// Click handler shared by the profile entries; action selects which entry was clicked.
class ProfileClickHandler(val action: Int, val target: Any) : (View) -> Unit {
    /**
     * The clicked view is ignored, and target is cast again in each branch, so a wrong target type
     * fails with ClassCastException at click time rather than at construction.
     */
    override fun invoke(p1: View) {
        when (action) {
            // The !! throws if the fragment has no context, such as when it is detached.
            0 -> (target as UserInfoFragment).startActivity(Intent((target as UserInfoFragment).context!!, SettingActivity::class.java))
            // Unlike action 0, the nullable context is passed straight to Intent without a !!
            // check.
            1 -> (target as UserInfoFragment).startActivity(
                Intent(
                    (target as UserInfoFragment).context,
                    PersonUserInfoActivity::class.java
                )
            )

            2 -> (target as UserInfoFragment).startActivity(
                Intent(
                    (target as UserInfoFragment).context,
                    AnchorUserInfoActivity::class.java
                )
            )

            3 -> {
                // With no signed-in user the click does nothing.
                var user = App.user
                if (user != null) {
                    // Anchors are opened by anchorId with the flag true and other users by id with
                    // false, so an anchor with anchorId 42 passes "42" and true.
                    if (user.isAnchor) {
                        ActivityBuilder.startUserDetailActivity(
                            (target as UserInfoFragment).context!!,
                            user.anchorId.toString(),
                            "",
                            true
                        )
                    } else {
                        ActivityBuilder.startUserDetailActivity(
                            (target as UserInfoFragment).context!!,
                            user.id.toString(),
                            "",
                            false
                        )
                    }
                }
            }

            4 -> (target as UserInfoFragment).startActivity(Intent((target as UserInfoFragment).context!!, FocusListActivity::class.java))
            // Recharge is started from the host activity rather than the context, and !! throws if
            // there is none.
            5 -> ActivityBuilder.startRechargeActivity((target as UserInfoFragment).activity!!)
            6 -> (target as UserInfoFragment).startActivity(Intent((target as UserInfoFragment).context!!, WalletActivity::class.java))
            7 -> (target as UserInfoFragment).startActivity(Intent((target as UserInfoFragment).context!!, WalletActivity::class.java))
            8 -> ActivityBuilder.startVipCenterActivity((target as UserInfoFragment).context!!)
            else -> throw NullPointerException()
        }

    }

}
