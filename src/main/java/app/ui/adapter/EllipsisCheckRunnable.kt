/*
 * Runnable that reads the TextView's layout, so it must run after layout. It shows
 * tv_show_content_all only when the last allowed line of text is ellipsized.
 */
package app.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.daltalin.blbl.R

class EllipsisCheckRunnable(private val tvContent: TextView, private val holder: BaseViewHolder) :
    Runnable {
    override fun run() {
        var ellipsisCount = 0
        // With fewer lines than maxLines, the count stays 0 and the view is hidden.
        if (tvContent.lineCount >= tvContent.maxLines) {
            val layout = tvContent.layout
            // Example: with maxLines 3 and longer text, line index 2 is checked, and any positive
            // count makes setGone show the view.
            ellipsisCount = layout.getEllipsisCount(tvContent.maxLines - 1)
        }
        holder.setGone(R.id.tv_show_content_all, ellipsisCount > 0)
    }
}
