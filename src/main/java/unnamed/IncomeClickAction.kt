package unnamed

import android.content.Intent
import android.view.View
import com.daltalin.blbl.ui.activity.DrawListActivity
import com.daltalin.blbl.ui.activity.MyIncomeActivity

// Click handler of MyIncomeActivity: 0 opens the withdrawal records, 1 submits the withdrawal.
class IncomeClickAction(val action: Int, val target: MyIncomeActivity) : (View) -> Unit {
    override fun invoke(p1: View) {
        when (action) {
            0 -> target.startActivity(Intent(target, DrawListActivity::class.java))
            1 -> MyIncomeActivity.withdraw(target)
        }
    }
}
