/*
 * Replaces the fragment's option list with the received menus. It opens the option picker
 * afterwards only if showOnSuccess was set.
 */
package app.ui.misc

class ListUpdater(
    private val editFragment: EditProfileFragment,
    private val showOnSuccess: Boolean
) : (List<String>) -> Unit {
    override fun invoke(menus: List<String>) {
        editFragment.options.clear()
        editFragment.options.addAll(menus)
        if (showOnSuccess) {
            editFragment.showOptionPicker()
        }
    }
}
