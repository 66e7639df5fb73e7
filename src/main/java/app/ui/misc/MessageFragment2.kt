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
import com.daltalin.blbl.other.setOnLoginClickDelay
import com.netease.nim.uikit.business.recent.RecentContactsFragment
import unnamed.ListNavigationClickListener

/**
 * Messages tab of MainActivity: a row of entries to the fans, praise, @ and comment lists, and the
 * IM recent contacts below it (RecentContactsHandler). The unread badge gets totalUnread (notices)
 * plus the IM unread count (extraUnread).
 */
class MessageFragment2 : Fragment() {
    var onUnreadChanged: (Int) -> Unit = {}
    var totalUnread = 0
    var extraUnread = 0
    val contactsFragment = RecentContactsFragment()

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
                setOnLoginClickDelay(ListNavigationClickListener(i, this@MessageFragment2))
            }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
        root.addView(entries)
        root.addView(FrameLayout(context).apply { id = View.generateViewId() },
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        contactsFragment.setCallback(RecentContactsHandler(this))
        childFragmentManager.beginTransaction()
            .replace(((view as ViewGroup).getChildAt(1)).id, contactsFragment)
            .commit()
    }
}
