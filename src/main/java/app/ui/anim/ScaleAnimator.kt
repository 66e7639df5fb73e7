/*
 * Plays a bounce on a view by scaling it from 1.6 down to 1 on both axes over 400 ms, with an
 * overshoot. Only one bounce runs at a time, because any earlier one is stopped first.
 */
package app.ui.anim

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.OvershootInterpolator

class ScaleAnimator {

    private var animator: Animator? = null

    fun playBounce(target: View?) {
        animator?.run {
            // Listeners are removed before end() so that ending the old animation triggers none of
            // its callbacks.
            removeAllListeners()
            end()
            cancel()
        }
        val scaleX = ObjectAnimator.ofFloat(target, "scaleX", 1.6f, 1f)
        val scaleY = ObjectAnimator.ofFloat(target, "scaleY", 1.6f, 1f)
        AnimatorSet().also {
            animator = it
            it.duration = 400
            it.interpolator = OvershootInterpolator()
            it.playTogether(scaleX, scaleY)
            it.start()
        }
    }
}
