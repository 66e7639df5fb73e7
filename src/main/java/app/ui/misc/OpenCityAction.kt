/*
 * When invoked with false, opens SelectCityActivity for a result under the owner's cityRequestCode
 * and hides the keyboard. When invoked with true, it does nothing.
 */
package app.ui.misc

import android.content.Intent
import com.daltalin.blbl.ui.activity.SelectCityActivity

class OpenCityAction(private val owner: OwnerClickHandler) : (kotlin.Boolean) -> kotlin.Unit {
    override fun invoke(p1: Boolean) {
        if (!p1) {
            owner.owner.run {
                // Show select city page
                startActivityForResult(
                    Intent(context, SelectCityActivity::class.java),
                    cityRequestCode
                )
                hideKeyboard()
            }
        }
    }
}
