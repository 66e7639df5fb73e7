package app.ui.callback

import com.daltalin.blbl.ui.activity.PublishTrendActivity
import com.daltalin.blbl.utils.DialogUtil
import d.r.b.d.f
import g0.a.o.c

/**
 * Acts only when the received value is true; a non-Boolean value throws on the cast.
 */
internal class PublishPermissionConsumer(val activity: PublishTrendActivity) : c<Any> {
    override fun accept(o: Any) {
        if (o as Boolean) {
            val items = f.v("相册")
            // Video is offered only while the remaining count is exactly 9.
            if (PublishTrendActivity.getRemainingCountOf(activity) == 9) {
                items.add("视频")
            }
            DialogUtil.showBottomChooseItemDialog(activity, items, PublishTypeCallback(this))
        }
    }
}
