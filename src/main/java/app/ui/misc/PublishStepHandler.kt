/*
 * Maps a chosen step to an action on one item: 0 changes its backdrop, 1 and 2 set overt to false
 * or true, and 3 deletes it; any other value does nothing.
 */
package app.ui.misc

import com.daltalin.blbl.model.PicOrVideoModel

class PublishStepHandler(private val fragment: PicOrVideoListFragment, private val model: PicOrVideoModel) : (Int) -> Unit {
        override fun invoke(step: Int) {
        when(step){
            0 -> fragment.updateBackdrop(model)
            1 -> fragment.setOvert(false, model)
            2 -> fragment.setOvert(true, model)
            3 -> fragment.deleteItem(model)
        }
    }
}
