/*
 * Finishes the income activity on click, returning to the screen beneath it.
 */
package app.ui.callback

import android.view.View
import com.daltalin.blbl.ui.activity.MyIncomeActivity

class MyIncomeBackListener(val activity: MyIncomeActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.finish()
    }
}
