/*
 * Serves as the permission-result callback for a video call: when permission is granted it asks
 * judgeCanCall, with type "video", whether this anchor can be called, and hands the reply to
 * AvCallResponse.
 */
package app.callorder

import android.app.Activity
import com.daltalin.blbl.http.NetClient
import com.daltalin.blbl.http.NetworkScheduler
import com.daltalin.blbl.model.AnchorDetailModel
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import com.trello.rxlifecycle3.kotlin.bindToLifecycle

/** 获得权限后检查能否向主播发起视频通话 */
class VideoCallGate(private val activity: Activity?,val anchor: AnchorDetailModel) : (Boolean) -> Unit {
    override fun invoke(hasPermission: Boolean) {
        if (hasPermission) {
            // The activity must be an RxAppCompatActivity, since the request is bound to its
            // lifecycle.
            val uiActivity=activity as RxAppCompatActivity
            NetClient.api.judgeCanCall("${anchor.id}", "video").compose(NetworkScheduler.compose())
                .bindToLifecycle(uiActivity)
                .subscribe(AvCallResponse("video", uiActivity, anchor,uiActivity))
        }
    }
}
