/*
 * Returns the tapped user to the screen that started SearchAtActivity. The row is cast to
 * UserInfoModel, its nickName goes into a result intent under "params" with RESULT_OK, and the
 * activity finishes.
 */
package app.ui.callback

import android.app.Activity
import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daltalin.blbl.model.UserInfoModel
import com.daltalin.blbl.ui.activity.SearchAtActivity

internal class SearchAtUserClickListener(private val activity: SearchAtActivity) :
    BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(
        adapter: BaseQuickAdapter<Any, BaseViewHolder>,
        view: View,
        position: Int
    ) {
        val item = adapter.getItem(position)
        val user = item as UserInfoModel
        val intent = Intent()
        intent.putExtra("params", user.nickName)
        // The result is set before finish so that it is delivered to the caller.
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }
}
