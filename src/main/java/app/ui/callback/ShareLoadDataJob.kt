/*
 * Loads the invite summary for the share screen and shows it: the request runs behind a loading
 * dialog, then on the UI thread the totals fill two labels and the invite list is bound to the
 * RecyclerView with an empty-state view. The model is also kept in the activity's shareModel.
 */
package app.ui.callback

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daltalin.blbl.R
import com.daltalin.blbl.base.App
import com.daltalin.blbl.http.NetClient
import com.daltalin.blbl.http.RestResult
import com.daltalin.blbl.http.requestWithLoading
import com.daltalin.blbl.model.AnliModel
import com.daltalin.blbl.other.toast
import com.daltalin.blbl.ui.activity.InviteInfoAdapter
import com.daltalin.blbl.ui.activity.ShareActivity
import com.daltalin.blbl.R as UikitR

class ShareLoadDataJob(private val activity: ShareActivity) {

    // Loads the invite summary behind a loading dialog and binds it to the screen.
    suspend fun run() {
        val string: String = App.mContext.getString(UikitR.string.loading)
        // The loading text is shown by requestWithLoading while getAnliInfo2 runs; when it returns
        // null the screen is left unchanged and no toast appears.
        val result: RestResult<AnliModel>? = requestWithLoading(activity, true, string) { NetClient.api.getAnliInfo2() }
        if (result != null) {
            // Views are changed here, so the work is posted to the UI thread.
            activity.runOnUiThread {
                if (result.isSuccess && result.data != null) {
                    val anliModel: AnliModel = result.data!!
                    activity.shareModel = anliModel
                    val inviteNum: TextView = activity.findViewById(R.id.tv_invite_num)
                    inviteNum.text = anliModel.invitTotalNum.toString()
                    val rewardNum: TextView = activity.findViewById(R.id.tv_reward_num)
                    rewardNum.text = anliModel.currencyTotalNum.toString()
                    // When userInviteInfoVos has no rows the adapter shows the inflated empty
                    // layout, whose text is the invite_empty_tip string.
                    val adapter: BaseQuickAdapter<AnliModel.UserInviteInfoVosBean, BaseViewHolder> =
                        InviteInfoAdapter(anliModel, R.layout.item_invite_info, anliModel.userInviteInfoVos)
                    val string2: String = activity.getString(R.string.invite_empty_tip)
                    val inflate: View = View.inflate(activity, R.layout.layout_empty_invite, null)
                    val textView: TextView = inflate.findViewById(R.id.tv)
                    textView.text = string2
                    adapter.setEmptyView(inflate)
                    val rv: RecyclerView = activity.findViewById(R.id.rv)
                    rv.adapter = adapter
                } else {
                    // Reached when the request failed or returned no data; the server message is
                    // shown.
                    toast(result.message)
                }
            }
        }
    }
}
