/*
 * Builds its layout in code. Under the entry row come a reconnect tip and a frame with a generated
 * id that hosts the recent-contacts child fragment. The tip's visibility follows the IM online
 * status through one observer, registered when the view is created and removed when it is
 * destroyed. On each resume with a token, the notice counts are fetched and the sum with
 * extraUnread goes to onUnreadChanged. This class never assigns extraUnread.
 */
package app.ui.misc

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.callorder.UserManager
import com.daltalin.blbl.http.ErrorModel
import com.daltalin.blbl.http.NetClient
import com.daltalin.blbl.http.NetResponse
import com.daltalin.blbl.http.NetworkScheduler
import com.daltalin.blbl.http.RestResult
import com.daltalin.blbl.model.UnreadModel
import com.daltalin.blbl.other.setGone
import com.daltalin.blbl.other.setOnClickDelay
import com.daltalin.blbl.other.setOnLoginClickDelay
import com.netease.nim.uikit.business.recent.RecentContactsFragment
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.auth.AuthServiceObserver
import unnamed.ListNavigationClickListener

/**
 * Messages tab of MainActivity: a row of entries to the fans, praise, @ and comment lists, and the
 * IM recent contacts below it (RecentContactsHandler). The unread badge gets totalUnread (notices,
 * loaded whenever the tab shows) plus the IM unread count (extraUnread). While the IM is not
 * logged in, a tip row offers to log in again (AutoLoginClickListener).
 */
class MessageTabFragment : Fragment() {
    /**
     * Defaults to a no-op, so counts are dropped until the host assigns a listener.
     */
    var onUnreadChanged: (Int) -> Unit = {}
    var totalUnread = 0
    var extraUnread = 0
    /**
     * One instance lives as long as the fragment and is placed into the new container each time
     * the view is created.
     */
    val contactsFragment = RecentContactsFragment()
    private var imTip: TextView? = null
    /**
     * Hides the tip for LOGINED and shows it for every other status. The ?. skips the update while
     * imTip is still null.
     */
    private val imStatusObserver = Observer<StatusCode> { imTip?.setGone(it != StatusCode.LOGINED) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val entries = LinearLayout(context)
        // Index i opens list i of ListNavigationClickListener.
        listOf("粉丝", "赞", "@我", "评论").forEachIndexed { i, label ->
            entries.addView(TextView(context).apply {
                text = label
                gravity = Gravity.CENTER
                setPadding(0, 32, 0, 32)
                setOnLoginClickDelay(ListNavigationClickListener(i, this@MessageTabFragment))
            }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
        root.addView(entries)
        imTip = TextView(context).apply {
            text = "聊天未连接，点击重新连接"
            gravity = Gravity.CENTER
            setPadding(0, 16, 0, 16)
            // Initial visibility is read from the current status here rather than waiting for the
            // observer.
            setGone(NIMClient.getStatus() != StatusCode.LOGINED)
            setOnClickDelay(AutoLoginClickListener)
        }
        root.addView(imTip)
        // Kept as a field so that onDestroyView can unregister the same observer instance.
        NIMClient.getService(AuthServiceObserver::class.java).observeOnlineStatus(imStatusObserver, true)
        // Must stay at index 2 of root, because onViewCreated finds this container by position. A
        // generated id is needed since the transaction targets its container by id.
        root.addView(FrameLayout(context).apply { id = View.generateViewId() },
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback is set before the transaction adds the fragment.
        contactsFragment.setCallback(RecentContactsHandler(this))
        childFragmentManager.beginTransaction()
            .replace(((view as ViewGroup).getChildAt(2)).id, contactsFragment)
            .commit()
    }

    override fun onResume() {
        super.onResume()
        // 未登录时不请求：服务器的 403 会让 NetResponse 登出
        if (UserManager.token.isNullOrEmpty()) return
        NetClient.api.getUnreadNum()
            .compose(NetworkScheduler.compose())
            .subscribe(object : NetResponse<RestResult<UnreadModel>>(showDialog = false) {
                override fun success(data: RestResult<UnreadModel>) {
                    // A null payload leaves totalUnread and the badge unchanged.
                    val n = data.data ?: return
                    // For example, 2 fans, 1 praise, 0 @ and 3 comments give 6, and with
                    // extraUnread at 4 the listener receives 10.
                    totalUnread = n.fansNum + n.praiseNum + n.atNum + n.commentNum
                    onUnreadChanged.invoke(totalUnread + extraUnread)
                }

                // Failures are ignored, so the badge keeps its last value.
                override fun failure(statusCode: Int, errorModel: ErrorModel) {
                }
            })
    }

    override fun onDestroyView() {
        // Passing false removes the registration made in onCreateView, so later status changes no
        // longer touch this view's tip.
        NIMClient.getService(AuthServiceObserver::class.java).observeOnlineStatus(imStatusObserver, false)
        super.onDestroyView()
    }
}
