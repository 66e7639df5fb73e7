/*
 * Handles taps in a picture and video list. The add tile opens the image picker for a logged-in
 * user. An item whose isUpload is false opens the full-size viewer, or the VIP center when viewing
 * is not allowed.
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
 * 图片 视频列表 item 单击事件
 */
class PicVideoItemClickListener(private val owner: UserPicVideoFragment) :
        BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(
            adapter: BaseQuickAdapter<Any, BaseViewHolder>,
            view: View,
            position: Int
    ) {
        val item = adapter.getItem(position) as PicOrVideoModel

        if (item.isAdd) {
            //开启相册选中
            if (UserManager.instance.checkLogin(owner.context)) {
                PictureSelectorHelper.instance.openImagePickerWithCamera(
                        null,
                        owner,
                        1,
                        true, 9
                )
            }
            return
        }

        // Items with isUpload true get no action.
        if (!item.isUpload) {
            //自己查看自己，可以放大（不管是不是vip）
            //别人查看非公开的图片，非vip不可以放大
            if (item.userId == App.user?.id || item.isOvert || App.user!=null && App.user!!.isVip) {
                ActivityBuilder.startBigPicActivity(
                        owner.context!!,
                        arrayListOf(item.resourceUrl)
                )
            } else {
                // A viewer who is not allowed reaches the VIP center only after checkLogin passes.
                if(UserManager.instance.checkLogin(owner.context))
                    ActivityBuilder.startVipCenterActivity(owner.context!!)
            }
        }


    }


}
