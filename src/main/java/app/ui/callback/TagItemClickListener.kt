/*
 * Toggles a tag's checked flag when it is tapped on the order screen, refusing to check a third
 * tag.
 */
package app.ui.callback

import com.daltalin.blbl.R
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.daltalin.blbl.model.TagModel
import com.daltalin.blbl.other.toast
import com.daltalin.blbl.ui.activity.UserOrderActivity

class TagItemClickListener(private val activity: UserOrderActivity) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        val tag = adapter.getItem(position) as TagModel
        val newChecked = !tag.checked
        // at most two tags may be checked
        if (newChecked && activity.getCheckedTags().size >= 2) {
            toast(activity.getString(R.string.max_select_tags, 2))
            return
        }
        tag.checked = newChecked
        activity.tagAdapter.notifyDataSetChanged()
    }
}
