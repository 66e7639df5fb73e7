/*
 * Handles a version-check response. When the server's versionCode is above the installed app's, it
 * shows an update dialog; otherwise it can report that the app is up to date. showError gates
 * every toast, so when it is false, only the update dialog can ever appear. hostActivity goes to
 * the NetResponse base, while activity hosts the dialog.
 */
package app.callorder

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.AppUtils
import com.daltalin.blbl.R
import com.daltalin.blbl.http.ErrorModel
import com.daltalin.blbl.http.NetResponse
import com.daltalin.blbl.http.RestResult
import com.daltalin.blbl.model.VersionModel
import com.daltalin.blbl.other.setGone
import com.daltalin.blbl.other.toast
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

/** 检查新版本 - 内部响应类 */
class VersionCheckResponse(
    private val activity: RxAppCompatActivity,
    private val showError: Boolean,
    hostActivity: Activity?
) : NetResponse<RestResult<VersionModel>>(hostActivity) {
    override fun failure(code: Int, errorModel: ErrorModel) {
        if (showError) {
            toast(errorModel.message)
        }
    }

    override fun success(result: RestResult<VersionModel>) {
        if (result.isSuccess && result.data != null) {
            // The server's version code is compared as an Int with AppUtils' installed version
            // code. For example, 15 against 14 shows the dialog, while 14 against 14 takes the
            // up-to-date branch.
            if ((result.data as VersionModel).versionCode.toInt() > AppUtils.getAppVersionCode()) {
                val versionModel = result.data as VersionModel
                // For a mandatory update, isMust stops both the back key and outside touches from
                // closing the dialog.
                val dialog = Dialog(activity, R.style.customDialogStyle).apply {
                    setCanceledOnTouchOutside(!versionModel.isMust)
                    setCancelable(!versionModel.isMust)
                }
                val view = View.inflate(activity, R.layout.dialog_update_version, null)
                dialog.setContentView(view)
                view.run {
                    // The exit view's visibility depends on isMust through setGone, and tapping it
                    // dismisses the dialog.
                    findViewById<ImageView>(R.id.layoutExit)
                        .apply {
                            setGone(!versionModel.isMust)
                        }.setOnClickListener {
                            dialog.dismiss()
                        }
                    // A null update text or version name is shown as empty text.
                    findViewById<TextView>(R.id.tvContext)
                        .setText(versionModel.updateContent ?: "")
                    findViewById<TextView>(R.id.tvVersion)
                        .setText(versionModel.versionName ?: "")
                    findViewById<Button>(R.id.btnConfirm).apply {
                        // The confirm button passes itself, the host activity and the version
                        // model to ApkUpdateClickListener.
                        setOnClickListener(ApkUpdateClickListener(this, activity, versionModel))
                    }
                }
                dialog.show()
            } else {
                if (showError) {
                    toast(R.string.tips_latest_version)
                }
            }
        } else {
            // A failed or empty result toasts the server message only when showError is true.
            if (showError) {
                toast(result.message)
            }
        }
    }
}
