/*
 * Handles taps on mention list rows by opening the trend detail for the row's dynamicId. Type 0
 * passes only the dynamic id. Type 1 also passes the first- and second-level comment ids, each
 * converted to a string. Any other type does nothing.
 */
package app.ui.callback

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.daltalin.blbl.model.AtUserModel
import com.daltalin.blbl.other.ActivityBuilder
import com.daltalin.blbl.ui.activity.AtListActivity

class AtItemClickListener(private val activity: AtListActivity) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // The cast requires every adapter item to be an AtUserModel.
        val model = adapter.getItem(position) as AtUserModel
        when (model.atType) {
            0 -> {
                ActivityBuilder.startTrendDetailActivity(activity, model.dynamicId.toString())
            }
            1 -> {
                ActivityBuilder.startTrendDetailActivity(
                    activity,
                    model.dynamicId.toString(),
                    model.commentOneLevelId.toString(),
                    model.commentTwoLevelId.toString()
                )
            }
            else -> {}
        }
    }
}
