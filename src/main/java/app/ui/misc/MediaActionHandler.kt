/*
 * Maps a menu action index to a UserPicVideoFragment call on the resource it was built with: 0
 * sets the backdrop, 1 sets the cover, 2 and 3 call setResourceOvert2 with false and true, and 4
 * calls deleteResource2.
 */
package app.ui.misc

import com.daltalin.blbl.model.PicOrVideoModel

class MediaActionHandler(
    private val fragment: UserPicVideoFragment,
    private val model: PicOrVideoModel
) : (Int) -> Unit {
    /** Runs the action picked from the menu on the given resource. **/
    override fun invoke(actionType: Int) {
        // Any other index does nothing.
        when (actionType) {
            0 -> {
                fragment.setBackdrop(model)
            }
            1 -> {
                fragment.setCover(model)
            }
            2 -> {
                fragment.setResourceOvert2(false, model)
            }
            3 -> {
                fragment.setResourceOvert2(true, model)
            }
            4 -> {
                fragment.deleteResource2(model)
            }
        }
    }
}
