/*
 * On true, finishes the fragment's host activity; false or a detached fragment does nothing.
 */
package app.ui.misc

class FinishActivityOnTrue(private val dialog: PhoneLoginFragment) : (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
        if (confirmed) dialog.activity?.finish()
    }
}
