/*
 * On a true result, closes the activity's open dialog; openDialog!! throws if none is set.
 */
package app.ui.callback

class DialogDismissLambda(private val owner: VipCenterClickFunction) : (Boolean) -> Unit {

    override fun invoke(success: Boolean) {
        if (success) {
            owner.activity.openDialog!!.dismiss()
        }
    }
}
