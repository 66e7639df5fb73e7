/*
 * Passes true to setGone on the given avatar view both when the animation starts and when it ends.
 */
package app.ui.callback

import android.animation.Animator
import com.daltalin.blbl.other.setGone
import com.daltalin.blbl.simple.SimpleAnimatorListener
import de.hdodenhof.circleimageview.CircleImageView

class AvatarHideAnimListener(val view: CircleImageView) : SimpleAnimatorListener(){

    override fun onAnimationEnd(animator: Animator?) {
        view.setGone(true)
    }

    override fun onAnimationStart(animator: Animator?) {
        view.setGone(true)
    }

}
