/*
 * Turns grid taps in PicOrVideoListFragment into navigation. It reads the tapped PicOrVideoModel
 * by position and checks login and VIP state through UserManager and App.user.
 */
package app.ui.misc

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daltalin.blbl.base.App
import com.daltalin.blbl.model.PicOrVideoModel
import com.daltalin.blbl.other.ActivityBuilder
import app.callorder.PictureSelectorHelper
import app.callorder.UserManager

/**
 * 视频列表项点击监听器
 *
 * 根据视频模型状态执行相应的操作：
 * 1. 添加视频（isAdd=true）：登录后打开视频选择器
 * 2. 未上传的视频：
 *    - 当前用户的视频、公开视频或VIP用户：跳转到视频详情页面
 *    - 其他情况：登录后跳转到VIP中心页面
 * 3. 已上传的视频：不处理
 */
class VideoListClickListener(
    private val host: PicOrVideoListFragment
) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
        // Every item in the adapter must be a PicOrVideoModel; any other type makes this cast
        // throw.
        val model = adapter.getItem(position) as PicOrVideoModel
        if (model.isAdd) {
            //选择视频
            if (UserManager.checkLogin(host.context)) {
                PictureSelectorHelper.openVideoSelector(null, host, 1, 1)
            }
        } else {
            if (!model.isUpload) {
                // Any one of the three checks grants access. With no App.user, the VIP check falls
                // back to false, so a guest gets through only on the other two.
                if (model.userId == App.user?.id || model.isOvert || (App.user?.isVip ?: false)) {
                    ActivityBuilder.starVideoDetailActivity(host.context!!, model.id.toString())
                } else {
                    if (UserManager.checkLogin(host.context)) {
                        ActivityBuilder.startVipCenterActivity(host.context!!)
                    }
                }
            }
        }
    }
}
