/*
 * Opens the skill tag picker on the edit profile fragment for a click on any item, whatever the
 * position.
 */
package app.ui.misc

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter

class ItemClickListener(
    private val context: EditProfileFragment
) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        context.startSkillTagPicker()
    }

}
