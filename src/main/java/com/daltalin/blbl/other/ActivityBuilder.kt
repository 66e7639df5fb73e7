/*
 * Opens the app's screens from anywhere in the code. Each function builds an explicit Intent for
 * one activity, stores its arguments as extras, and starts it from the given context. Most extras
 * use keys from Constants, and a few use literal keys, so the target activity must read back the
 * same key and the same value type. Some functions pick between two targets: one by an anchor
 * flag, one by the logged-in user's role. The recharge route opens only after an asynchronous
 * phone-binding check. The object holds no state of its own.
 */
package com.daltalin.blbl.other

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.callorder.UserManager
import com.daltalin.blbl.base.App
import com.daltalin.blbl.ui.activity.AnchorDetailActivity
import com.daltalin.blbl.ui.activity.AnchorOrderActivity
import com.daltalin.blbl.ui.activity.AnchorUserInfoActivity
import com.daltalin.blbl.ui.activity.BillListActivity
import com.daltalin.blbl.ui.activity.ChatActivity
import com.daltalin.blbl.ui.activity.FullPlayActivity
import com.daltalin.blbl.ui.activity.LoginActivity
import com.daltalin.blbl.ui.activity.MultiPicActivity
import com.daltalin.blbl.ui.activity.MyIncomeActivity
import com.daltalin.blbl.ui.activity.PersonUserInfoActivity
import com.daltalin.blbl.ui.activity.RechargeActivity
import com.daltalin.blbl.ui.activity.SetDealPwdActivity
import com.daltalin.blbl.ui.activity.TopicDetailActivity
import com.daltalin.blbl.ui.activity.TrendDetailActivity
import com.daltalin.blbl.ui.activity.UserDetailActivity
import com.daltalin.blbl.ui.activity.UserOrderActivity
import com.daltalin.blbl.ui.activity.VideoDetailActivity
import com.daltalin.blbl.ui.activity.VipCenterActivity
import com.daltalin.blbl.ui.activity.WebActivity

object ActivityBuilder {


    /**
     * The position goes in as a Long, so the player must read it with a long getter; a caller who
     * omits it starts at 0.
     */
    fun starFullPlayActivity(context: Context, url: String, position: Long = 0) {
        Intent(context, FullPlayActivity::class.java).apply {
            putExtra(Constants.PARAMS, url)
            putExtra(Constants.POSITION, position)
        }.run {
            context.startActivity(this)
        }
    }

    fun starVideoDetailActivity(context: Context, id: String) {
        Intent(context, VideoDetailActivity::class.java).apply {
            putExtra(Constants.ID, id)
        }.run {
            context.startActivity(this)
        }
    }

    /**
     * An ArrayList<Any> matches putExtra(String, Serializable), so every element must itself be
     * serializable for the intent to be delivered. Position here is an Int, unlike the Long used
     * by the full-play screen.
     */
    fun startBigPicActivity(context: Context, photos: ArrayList<Any>, position: Int = 0) {
        Intent(context, MultiPicActivity::class.java).apply {
            putExtra(Constants.PARAMS, photos)
            putExtra(Constants.POSITION, position)
        }.run {
            context.startActivity(this)
        }
    }

    /**
     * The chat screen reads the id under the literal key "account", not a Constants key.
     */
    fun startChatActivity(context: Context, id: String) {
        Intent(context, ChatActivity::class.java).apply {
            putExtra("account", id)
        }.run {
            context.startActivity(this)
        }
    }

    fun startLoginActivity(context: Context) {
        Intent(context, LoginActivity::class.java)
            .run {
                context.startActivity(this)
            }
    }

    fun startOrderActivity(context: Context?, orderNo: String, isAnchor: Boolean) {
        // A null context ends the call silently, so callers holding a possibly detached fragment
        // context can call without checking.
        context ?: return
        val intent = if (isAnchor) {
            Intent(context, AnchorOrderActivity::class.java)
        } else {
            Intent(context, UserOrderActivity::class.java)
        }
        intent.putExtra(Constants.ID, orderNo)
        context?.startActivity(intent)
    }

    /**
     * The result comes back to this activity's onActivityResult with requestCode, which is 0 if
     * the caller omits it. The recharge screen opens only when the checkBindPhone callback passes
     * true; with false nothing is started here.
     */
    fun startRechargeActivity(activity: Activity, requestCode: Int = 0) {
        UserManager.checkBindPhone {
            if (it)
                Intent(activity, RechargeActivity::class.java).run {
                    activity.startActivityForResult(this, requestCode)
                }
        }
    }

    /** The bill list (income and spending) of the wallet. */
    fun startPayActivity(context: Context) {
        context.startActivity(Intent(context, BillListActivity::class.java))
    }

    /** The anchor's income, where it is withdrawn. */
    fun startWithdrawActivity(context: Context) {
        context.startActivity(Intent(context, MyIncomeActivity::class.java))
    }

    fun startSetDealActivity(context: Context) {
        Intent(context, SetDealPwdActivity::class.java)
            .run {
                context.startActivity(this)
            }
    }

    fun startTopicDetailActivity(context: Context, topicName: String) {
        Intent(context, TopicDetailActivity::class.java).apply {
            putExtra(Constants.PARAMS, topicName)
        }.run {
            context.startActivity(this)
        }
    }

    fun startTrendDetailActivity(context: Context, id: String, newTask: Boolean = false) {
        // Delegates with empty comment ids, so the detail screen gets "" for both commentId and
        // secondCommentId.
        startTrendDetailActivity(context, id, "", "", newTask)
    }

    fun startUserDetailActivity(
        context: Context,
        id: String = "",
        userName: String = "",
        isAnchor: Boolean = true
    ) {
        // isAnchor defaults to true. The anchor screen receives both ID and NAME, while the plain
        // user screen receives only ID.
        if (isAnchor) {
            Intent(context, AnchorDetailActivity::class.java).apply {
                putExtra(Constants.ID, id)
                putExtra(Constants.NAME, userName)
            }.run {
                context.startActivity(this)
            }
        } else {
            Intent(context, UserDetailActivity::class.java).apply {
                putExtra(Constants.ID, id)
            }.run {
                context.startActivity(this)
            }
        }

    }

    fun startUserInfoActivity(context: Context) {
        val user = App.user

        // With no logged-in user (App.user null), the personal info screen is opened.
        if (user != null && user.isAnchor()) {
            Intent(context, AnchorUserInfoActivity::class.java)
        } else {
            Intent(context, PersonUserInfoActivity::class.java)
        }.run {
            context.startActivity(this)
        }

    }

    fun startVipCenterActivity(context: Context) {
        Intent(context, VipCenterActivity::class.java).run {
            context.startActivity(this)
        }
    }

    fun startWebActivity(context: Context, type: Int, title: String, content: String) {
        val intent = Intent(context, WebActivity::class.java)
        intent.putExtra(Constants.TITLE, title)
        // TYPE is stored as an Int, while TITLE and PARAMS are Strings.
        intent.putExtra(Constants.TYPE, type)
        intent.putExtra(Constants.PARAMS, content)
        context.startActivity(intent)
    }

    fun startTrendDetailActivity(
        context: Context,
        id: String,
        commentId: String,
        secondCommentId: String,
        newTask: Boolean = false
    ) {
        val intent = Intent(context, TrendDetailActivity::class.java)
        intent.putExtra(Constants.ID, id)
        intent.putExtra("commentId", commentId)
        intent.putExtra("secondCommentId", secondCommentId)
        // FLAG_ACTIVITY_NEW_TASK is needed when context is not an Activity, since Android rejects
        // starting an activity from such a context without it. The assignment replaces any
        // existing flags on the intent.
        if (newTask)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

        context.startActivity(intent)
    }


}
