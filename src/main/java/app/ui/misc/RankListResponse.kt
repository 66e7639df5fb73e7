/*
 * Turns a ranking reply into RankListFragment's podium views and list.
 */
package app.ui.misc

import android.app.Activity
import com.daltalin.blbl.http.ErrorModel
import com.daltalin.blbl.http.NetResponse
import com.daltalin.blbl.http.RestResult
import com.daltalin.blbl.model.RankUserModel
import com.daltalin.blbl.other.toast

/**
 * 排行榜列表请求回调
 */
class RankListResponse(private val fragment: RankListFragment, activity: Activity?) : NetResponse<RestResult<List<RankUserModel>>>(activity){
    override fun success(data: RestResult<List<RankUserModel>>) {
        val rr = data as RestResult<List<RankUserModel>>
        if (rr.isSuccess) {
            // users is cleared first, so a reload replaces the list. For example, five entries put
            // entries 0 to 2 on the podium and entries 3 and 4 in users, while three or fewer
            // entries leave users empty.
            fragment.users.clear()
            if (!rr.data.isNullOrEmpty()) {
                if (rr.data!!.size <= 3) fragment.showTopThree(rr.data!!)
                else if (rr.data!!.size > 3){// 前三名特殊显示
                    fragment.showTopThree(rr.data!!)
                    fragment.users.addAll(rr.data!!.subList(3, rr.data!!.size))
                }
            }
            fragment.mAdapter.notifyDataSetChanged()
            // isLoaded is set only on a successful reply; a failure or error status leaves it
            // unchanged.
            fragment.isLoaded = true
        } else toast(rr.message)
    }
    override fun failure(code: Int, model: ErrorModel) {}
}
