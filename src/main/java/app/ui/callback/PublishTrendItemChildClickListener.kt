/*
 * Handles taps on the media grid of PublishTrendActivity. The add tile asks for camera and storage
 * permissions, and PublishPermissionConsumer then continues with the picking. A video tile plays
 * full screen. A close button removes its item and puts the add tile back at the end when needed.
 */
package app.ui.callback

import android.Manifest
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.daltalin.blbl.R
import com.daltalin.blbl.model.UploadModel
import com.daltalin.blbl.other.ActivityBuilder
import com.daltalin.blbl.ui.activity.PublishTrendActivity
import com.tbruyelle.rxpermissions2.RxPermissions

/**
 * PublishTrendActivity 媒体条目点击：添加块申请权限后选择相册/视频，视频全屏播放，关闭按钮移除该条目。
 */
class PublishTrendItemChildClickListener(val activity: PublishTrendActivity) : BaseQuickAdapter.OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Every grid item is an UploadModel, the add tile included.
        val item = adapter.getItem(position) as UploadModel
        when (view.id) {
            R.id.iv_image, R.id.iv_play -> {
                // The add tile is told apart by equality with activity.addButton, not by a flag on
                // the item.
                if (item == activity.addButton) {
                    // All three permissions are asked for in one request. What happens once they
                    // are granted is left to PublishPermissionConsumer.
                    RxPermissions(activity).request(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(PublishPermissionConsumer(activity))
                } else if (item.isVideo) {
                    // Image tiles other than the add tile do nothing on tap.
                    ActivityBuilder.starFullPlayActivity(activity, item.local.toString())
                }
            }
            R.id.iv_close -> {
                activity.selectedMedia.remove(item)
                // A freed slot brings the add tile back at the end.
                if (!activity.selectedMedia.contains(activity.addButton)) {
                    activity.selectedMedia.add(activity.addButton)
                }
                // The whole grid is redrawn, because both the removal and the re-added tile move
                // items.
                activity.mAdapter.notifyDataSetChanged()
            }
        }
    }
}
