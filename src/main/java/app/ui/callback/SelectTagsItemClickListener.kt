/*
 * Toggles a tag's checked flag on tap, allowing at most four checked tags. Unchecking is always
 * allowed.
 */
package app.ui.callback

import com.daltalin.blbl.R
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daltalin.blbl.model.TagModel
import com.daltalin.blbl.other.toast
import com.daltalin.blbl.ui.activity.SelectTagsActivity

class SelectTagsItemClickListener(private val activity: SelectTagsActivity) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
        val tag = adapter.getItem(position) as TagModel
        val checked = !tag.checked
        if (checked) {
            // With four already checked, tapping an unchecked tag shows a toast and leaves it
            // unchecked.
            if (SelectTagsActivity.checkedTagsOf(activity).size >= 4) {
                toast(activity.getString(R.string.max_select_tags, 4))
                return
            }
        }
        tag.checked = checked
        // Refreshes the activity's all-tags adapter, not necessarily the adapter that was clicked.
        activity.mAllTagAdapter.notifyDataSetChanged()
    }
}
