package app.ui.callback

import android.view.View
import com.daltalin.blbl.ui.activity.PreviewBackgroundActivity

class BackgroundClickListener(val activity: PreviewBackgroundActivity) : View.OnClickListener{
    override fun onClick(view: View?) {
        // The clicked view is ignored, and every click runs compressAndLoad on the owning
        // activity.
        PreviewBackgroundActivity.compressAndLoad(activity)
    }
}
