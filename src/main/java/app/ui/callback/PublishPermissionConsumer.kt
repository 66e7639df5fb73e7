/*
 * Takes a Boolean result on the publish screen. When true, it opens a bottom dialog of media
 * choices, and PublishTypeCallback handles the pick.
 */
package app.ui.callback

import com.daltalin.blbl.ui.activity.PublishTrendActivity
import com.daltalin.blbl.utils.DialogUtil
import io.reactivex.functions.Consumer

internal class PublishPermissionConsumer(val activity: PublishTrendActivity) : Consumer<Any> {
    override fun accept(o: Any) {
        if (o as Boolean) {
            val items = arrayListOf("相册")
            // The second option is offered only when the remaining count is exactly 9; with any
            // other count, only the first appears.
            if (PublishTrendActivity.getRemainingCountOf(activity) == 9) {
                items.add("视频")
            }
            DialogUtil.showBottomChooseItemDialog(activity, items, PublishTypeCallback(this))
        }
    }
}
