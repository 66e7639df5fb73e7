/*
 * Shows a like count and like state on a TextView. The text is the count or a placeholder string,
 * and the text colour and the start-side icon follow whether the item is liked.
 */
package app.callorder

import android.view.Gravity
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.daltalin.blbl.R
import com.daltalin.blbl.base.App
import com.daltalin.blbl.other.getResColor

/** 点赞数与点赞状态显示 */
object TextDrawableHelper {
    fun setCountWithState(tv: TextView, selected: Boolean, count: Int) {
        // A count of zero or below shows the tips_like string instead of a number: 0 shows the
        // placeholder, and 12 shows "12".
        tv.text = if (count > 0) count.toString() else App.context.getString(R.string.tips_like)
        // The two branches differ only in colour and icon: liked uses colorPrimary with
        // icon_liked, and unliked uses color_like_count with icon_like.
        when (selected) {
            true -> {
                tv.setTextColor(getResColor(R.color.colorPrimary))
                // drawableGravity is fixed to START, so the icon lands on the start side and the
                // top, end and bottom drawables are cleared.
                val drawableGravity = Gravity.START
                // If getDrawable returns null, the start side is cleared as well, and the view
                // shows no icon.
                val drawable = ContextCompat.getDrawable(tv.context, R.mipmap.icon_liked)
                drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                when (drawableGravity) {
                    Gravity.START -> tv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                    Gravity.TOP -> tv.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)
                    Gravity.END -> tv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
                    Gravity.BOTTOM -> tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable)
                }
            }
            else -> {
                tv.setTextColor(getResColor(R.color.color_like_count))
                val drawableGravity = Gravity.START
                val drawable = ContextCompat.getDrawable(tv.context, R.mipmap.icon_like)
                drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                when (drawableGravity) {
                    Gravity.START -> tv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                    Gravity.TOP -> tv.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)
                    Gravity.END -> tv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
                    Gravity.BOTTOM -> tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable)
                }
            }
        }
    }
}
