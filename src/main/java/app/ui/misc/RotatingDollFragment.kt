/*
 * Shows an icon passed through the arguments and prepares a small back-and-forth rotation animator
 * for it.
 */
package app.ui.misc

import android.animation.ObjectAnimator
import android.os.Bundle
import d.a.a.a.fragments.BaseLifecycleFragment
import com.daltalin.blbl.R
import kotlinx.android.synthetic.main.dialog_doll.*

class RotatingDollFragment() : BaseLifecycleFragment() {

    constructor(iconRes: Int) : this() {
        arguments = Bundle().apply { putInt("iconRes", iconRes) }
    }

    // Kept in the arguments, so a fragment that the system recreates shows the same icon.
    private val iconRes: Int get() = arguments?.getInt("iconRes") ?: 0

    var rotationAnimator: ObjectAnimator? = null

    override fun getLayoutId(): Int  = R.layout.dialog_doll

    override fun initViews() {
        iv_match_doll.setImageResource(iconRes)
        // Created once per instance and reused on later initViews calls. It swings 5 degrees each
        // way and, with repeatCount 1, plays twice, 2000 ms in all. It is configured here but not
        // started.
        if (rotationAnimator == null) {
            rotationAnimator = ObjectAnimator.ofFloat(iv_match_doll, "rotation", 0f, 5f, 0f, -5f, 0f)
        }
        rotationAnimator!!.duration = 1000
        rotationAnimator!!.repeatCount = 1
    }

    override fun initData() {}

}
