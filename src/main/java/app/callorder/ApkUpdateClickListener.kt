/*
 * Turns a button into an APK update trigger. A click disables the button and starts
 * FileDownLoad.downloadApk, and each progress callback rewrites the label as a percentage. On
 * completion the label is restored and the button re-enabled, then the file goes to the installer
 * only when the download succeeded.
 */
package app.callorder

import android.view.View
import android.widget.Button
import com.blankj.utilcode.util.AppUtils
import com.daltalin.blbl.R
import com.daltalin.blbl.http.download.FileDownLoad
import com.daltalin.blbl.http.download.FileDownloadListener
import com.daltalin.blbl.model.VersionModel
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

/**
 * APK下载或安装点击监听器
 * 功能说明：
 * 1. 开始下载时禁用按钮并更新按钮文字
 * 2. 下载过程中显示百分比进度
 * 3. 下载完成后自动触发APK安装
 */
class ApkUpdateClickListener(
    private val updateButton: Button,
    private val activity: RxAppCompatActivity,
    private val version: VersionModel
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Disabling first keeps repeat clicks from starting a second download while this one runs.
        updateButton.isEnabled = false
        updateButton.text = activity.getString(R.string.update__downloading)
        FileDownLoad.downloadApk(version, object : FileDownloadListener {
            /**
             * 下载完成回调
             * @param success 是否下载成功
             * @param path 下载文件路径
             */
            override fun onComplete(success: Boolean, path: String?) {
                // Button changes are posted to the UI thread, the only thread allowed to touch
                // views.
                activity.runOnUiThread(object : Runnable {
                    override fun run() {
                        updateButton.isEnabled = true
                        updateButton.text = activity.getString(R.string.update__update)
                        // The button comes back on either outcome so a failed download can be
                        // retried.
                        if (success) {
                            AppUtils.installApp(path)
                        }
                    }
                })
            }

            /**
             * 下载进度回调
             * @param loadSize 已下载大小
             * @param allSize 总大小
             */

            override fun onProgress(loadSize: Long, allSize: Long) {
                // Converting allSize to Float avoids integer division: 512 of 2048 bytes gives
                // 25.0, formatted with no decimals as "25".
                val progress = String.format("%.0f", loadSize / allSize.toFloat() * 100)
                activity.runOnUiThread(object : Runnable {
                    override fun run() {
                        updateButton.text = "$progress%"
                    }
                })
            }
        })
    }
}
