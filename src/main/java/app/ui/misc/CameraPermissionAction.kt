/*
 * Requests the camera permission through RxPermissions when a view is clicked. The Boolean result
 * goes to a BoolConsumerTwo built around a BeautyPreviewCallback for this action.
 */
package app.ui.misc

import android.Manifest
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.callorder.BoolConsumerTwo
import com.tbruyelle.rxpermissions2.RxPermissions

class CameraPermissionAction(
    val owner: UserInfoFragment
) : (View) -> Unit {

    override fun invoke(view: View) {
        // The cast throws if the owner has no activity or it is not a FragmentActivity.
        val activity = owner.activity as FragmentActivity
        val listener = BoolConsumerTwo<Boolean>(BeautyPreviewCallback(this))
        RxPermissions(activity)
            .request(Manifest.permission.CAMERA)
            .subscribe(listener)
    }

}
