/*
 * Handles the response that loads an anchor's own profile into the edit fragment. On a successful
 * result with data, it stores the model on the fragment and fills the profile views. It then asks
 * DictRepository to load connect modes through a ConnectModeListHandler, binds the comment list,
 * calls refreshInfo and marks the fragment loaded. Otherwise it shows the server message as a
 * toast.
 */
package app.ui.misc

import android.app.Activity
import android.widget.TextView
import com.daltalin.blbl.R
import com.daltalin.blbl.adapter.UserCommentAdapter
import com.daltalin.blbl.http.ErrorModel
import com.daltalin.blbl.http.NetResponse
import com.daltalin.blbl.http.RestResult
import com.daltalin.blbl.model.AnchorInfoModel
import com.daltalin.blbl.other.loadAvatar
import com.daltalin.blbl.other.toast
import app.callorder.DictRepository
import kotlinx.android.synthetic.main.fragment_self_anchor_info.*

class AnchorInfoResponse(
    private val fragment: AnchorEditFragment,
    activity: Activity?
) : NetResponse<RestResult<AnchorInfoModel>>(activity) {

    override fun success(data: RestResult<AnchorInfoModel>) {
        val result = data
        // Both the success flag and non-null data are needed; a success with null data falls to
        // the toast branch.
        if (result.isSuccess && result.data != null) {
            val model = ((result.data) as AnchorInfoModel).also {
                fragment.anchorInfo = it
            }

            fragment.run {
                et_info_height.setText(model.height.toString())
                // Weight always shows one decimal place, so 52 shows as 52.0.
                et_info_weight.setText("%.1f".format(model.weight))
                tv_sel_constellation.setText(model.constellation)
                tv_sel_city.setText(model.city.name)
                renderSkillTags()
                tv_last_login_time.setText(model.lastLoginTime)
                tv_sign.setText(model.signature ?: "")
                tv_introduction.setText(model.synopsis ?: "")
                iv_avatar.loadAvatar(model.avatar)
                tv_sel_nickname.setText(model.nickName)
            }

            DictRepository
                .loadConnectModes(ConnectModeListHandler(fragment))

            // A null comment list is replaced by an empty one and written back to the model, so
            // the adapter gets a list and can show its empty view.
            if (model.anchorEvaluateVos == null) {
                model.anchorEvaluateVos = ArrayList()
            }

            val adapter = UserCommentAdapter(model.anchorEvaluateVos)
            val emptyView = fragment
                .layoutInflater
                .inflate(R.layout.layout_empty_trend, null)
                .apply {
                    findViewById<TextView>(R.id.tv).setText(fragment.getString(R.string.user_comment_empty))
                }

            adapter.setEmptyView(emptyView)
            fragment.rv_user_comment.setAdapter(adapter)

            fragment.refreshInfo()

            fragment.isLoaded = true
        } else {
            result.message.toast()
        }
    }

    override fun failure(code: Int, errorModel: ErrorModel) {
    }
}
