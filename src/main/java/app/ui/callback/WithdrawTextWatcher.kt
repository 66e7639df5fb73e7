/*
 * Watches the withdrawal amount field on MyIncomeActivity. It caps the amount at the cash balance
 * and shows the converted price. Nothing changes while currency is null.
 */
package app.ui.callback

import android.widget.EditText
import android.widget.TextView
import com.daltalin.blbl.R
import com.daltalin.blbl.other.selEnd
import com.daltalin.blbl.simple.SimpleTextWatcher
import com.daltalin.blbl.ui.activity.MyIncomeActivity

class WithdrawTextWatcher(private val activity: MyIncomeActivity) : SimpleTextWatcher() {

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (s.isNullOrEmpty()) {
            // An empty field shows a price of 0.
            activity.findViewById<TextView>(R.id.tv_price).text = "0"
        } else {
            val str = s.toString()

            activity.currency?.also {
                // toLong throws NumberFormatException for text that is not a whole number or is
                // too large for a Long.
                val balance = str.toLong()
                if (balance > it.balanceCashCurrency) {
                    // Writing the balance back fires this watcher again with the capped value,
                    // which then reaches the price branch.
                    activity.findViewById<EditText>(R.id.et_draw_count)
                        .setText(it.balanceCashCurrency.toString())
                    activity.findViewById<EditText>(R.id.et_draw_count)
                        .selEnd()
                } else {
                    // For example, with extractCashProportion 80 and an amount of 500,
                    // 80/100*500/100 gives 4.00.
                    activity.findViewById<TextView>(R.id.tv_price).text = String.format(
                        "%.2f",
                        it.extractCashProportion / 100f * balance / 100f
                    )
                }
            }

        }
    }
}
