/*
 * Opens the recharge screen from the gift dialog; activity!! throws if it is detached.
 */
package app.gift.dialog

import android.view.View
import com.daltalin.blbl.other.ActivityBuilder

class RechargeLambda(private val owner: GiftDialog) : (View) -> Unit {

    override fun invoke(v: View) {
        val activity = owner.activity!!
        ActivityBuilder.startRechargeActivity(activity)
    }
}
