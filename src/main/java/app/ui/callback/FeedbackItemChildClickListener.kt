/*
 * Handles taps inside the feedback upload grid. A tap on the cover of the placeholder add item
 * requests camera and storage permissions for ImagePermissionConsumer. A tap on delete removes
 * that item and restores the placeholder when room frees up.
 */
package app.ui.callback

import android.Manifest
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.daltalin.blbl.R
import com.daltalin.blbl.ui.activity.FeedbackActivity
import com.tbruyelle.rxpermissions2.RxPermissions

class FeedbackItemChildClickListener(val activity: FeedbackActivity) : BaseQuickAdapter.OnItemChildClickListener {
  override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    when (view.id) {
      R.id.iv_cover -> {
        val item = activity.uploads[position]
        if (item == activity.addModel) {
          RxPermissions(activity).request(Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(ImagePermissionConsumer(activity))
        }
      }
      R.id.iv_delete -> {
        activity.uploads.remove(adapter.getItem(position))
        activity.mAdapter.notifyDataSetChanged()
        val size = activity.uploads.size
        // The contains check keeps at most one placeholder; with maxCount 3 and three uploads,
        // deleting one leaves 2, so the placeholder is appended.
        if (size < activity.maxCount && !activity.uploads.contains(activity.addModel)) {
          activity.uploads.add(activity.addModel)
        }
      }
    }
  }
}
