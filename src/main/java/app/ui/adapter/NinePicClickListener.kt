/*
 * Click listener for a picture grid item. It opens the big-picture viewer with all of the
 * adapter's items, starting at the clicked holder's position.
 */
package app.ui.adapter

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.daltalin.blbl.adapter.NinePicAdapter
import com.daltalin.blbl.other.ActivityBuilder

class NinePicClickListener(
    private val adapter: NinePicAdapter,
    private val holder: BaseViewHolder
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // layoutPosition is read at click time, so it reflects where the holder is now rather than
        // where it was bound.
        val pos = holder.layoutPosition
        // A new list is filled, so later changes to adapter.mList do not change the list handed to
        // the viewer.
        val infos = arrayListOf<Any>().also {
            it.addAll(adapter.mList)
        }
        ActivityBuilder.startBigPicActivity(adapter.mContext, infos, pos)
    }
}
