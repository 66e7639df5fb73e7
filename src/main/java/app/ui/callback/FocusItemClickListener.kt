package app.ui.callback

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.daltalin.blbl.R
import com.daltalin.blbl.http.NetClient
import com.daltalin.blbl.http.NetworkScheduler
import com.daltalin.blbl.model.FocusUserModel
import com.daltalin.blbl.ui.activity.FocusListActivity
import app.callorder.FocusUserResponse

/**
 * Only clicks on tv_focus are handled; other child views of a row are ignored.
 */
class FocusItemClickListener(val activity: FocusListActivity) : BaseQuickAdapter.OnItemChildClickListener{
    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // The row item is cast to FocusUserModel before the view id is checked, so the cast runs
        // on every child click.
        val model = adapter.getItem(position) as FocusUserModel
        if (view.id == R.id.tv_focus) {
            val anchorId = model.anchorId.toString()
            // The callback runs only when complete is true. It copies the new follow state and
            // changes beFollowNum by one, then redraws the whole list. For example, 10 followers
            // with follow true becomes 11.
            val callback = { complete: Boolean, follow: Boolean ->
                if (complete) {
                    model.follow = follow
                    if (follow) {
                        model.beFollowNum = model.beFollowNum + 1
                    } else {
                        model.beFollowNum = model.beFollowNum - 1
                    }
                    activity.mAdapter.notifyDataSetChanged()
                }
            }
            // Follow requests are keyed by anchorId as a string, and FocusUserResponse gets the
            // same id together with the callback.
            NetClient.api.followAnchor(anchorId)
                .compose(NetworkScheduler.compose())
                .subscribe(FocusUserResponse(callback, anchorId))
        }
    }
}
