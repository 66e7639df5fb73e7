/*
 * Finishes the given fragment's host activity when called with true, if the fragment is attached.
 */
package app.ui.misc

class FinishActivityOnConfirm(private val shareFragment: LoginFragment) :
    (Boolean) -> Unit {
    override fun invoke(b: Boolean) {
        if (b && shareFragment.activity != null)
            shareFragment.activity!!.finish()
    }
}
