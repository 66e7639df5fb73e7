package app.ui.callback

import android.animation.Animator
import android.widget.ImageView
import com.daltalin.blbl.R
import com.daltalin.blbl.other.setGone
import com.daltalin.blbl.simple.SimpleAnimatorListener
import com.daltalin.blbl.ui.activity.MainActivity

/**
 * Passes false to setGone on iv_match_dialog when the animation ends; other animation events use
 * SimpleAnimatorListener's handlers.
 */
class MatchDialogAnimListener(val activity: MainActivity) : SimpleAnimatorListener() {
    override fun onAnimationEnd(animator: Animator?) {
        activity.findViewById<ImageView>(R.id.iv_match_dialog)
            .setGone(false)
    }
}
