package app.ui.misc

import android.Manifest
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.callorder.BoolConsumerTwo

class CameraPermissionAction(
    private val context: UserInfoFragment
) : (View) -> Unit {

    override fun invoke(view: View) {
        // The host activity must be a FragmentActivity, or this cast throws.
        val activity = context.activity as FragmentActivity
        val listener = BoolConsumerTwo(BeautyPreviewCallback(this))
        d.q.a.e(activity)
            .a(Manifest.permission.CAMERA)
            .i(listener)
    }

}
