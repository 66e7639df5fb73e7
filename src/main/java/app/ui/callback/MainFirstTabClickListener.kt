/*
 * Click handler that switches the main activity to tab index 1, passing false to selectTab.
 */
package app.ui.callback

import android.view.View
import com.daltalin.blbl.ui.activity.MainActivity

/** 主页切换到下标为1的tab的点击监听 */
class MainFirstTabClickListener(val activity: MainActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        MainActivity.selectTab(activity, 1, false)
    }
}
