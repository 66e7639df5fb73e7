/*
 * Expands the tag list on the UserOrderActivity screen. The tags beyond the first six are appended
 * to the activity's tagList, the tag adapter is refreshed, and layout_more is updated with
 * setGone(false).
 */
package app.ui.callback

import android.view.View
import android.widget.LinearLayout
import com.daltalin.blbl.R
import com.daltalin.blbl.model.TagModel
import com.daltalin.blbl.other.setGone
import com.daltalin.blbl.ui.activity.UserOrderActivity

internal class UserOrderMoreClickListener(
    private val activity: UserOrderActivity,
    private val tags: List<TagModel>
) : View.OnClickListener {

    override fun onClick(v: View) {
        // subList(6, size) throws if tags has fewer than 6 entries, and adds nothing with exactly
        // 6. For example, 10 tags append indices 6 to 9.
        activity.tagList.addAll(tags.subList(6, tags.size))
        activity.tagAdapter.notifyDataSetChanged()
        val layoutMore = activity.findViewById<LinearLayout>(R.id.layout_more)
        layoutMore.setGone(false)
    }
}
