/*
 * Makes a FlexboxLayoutManager give every child flexbox-specific layout params, whatever kind of
 * params the child arrived with.
 */
package com.daltalin.blbl.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager

class MyFlexboxLayoutManager @JvmOverloads constructor(
    context: Context?,
    attributeSet: AttributeSet,
    flexDirection: Int,
    flexWrap: Int
) : FlexboxLayoutManager(context, attributeSet, flexDirection, flexWrap) {

    /**
     * In each branch a smart cast picks a different FlexboxLayoutManager.LayoutParams constructor
     * (RecyclerView, margin or plain params), so whatever the source params carry is copied.
     */
    override fun generateLayoutParams(lp: ViewGroup.LayoutParams): RecyclerView.LayoutParams {
        return if (lp is RecyclerView.LayoutParams) {
            FlexboxLayoutManager.LayoutParams(lp)
        } else if (lp is ViewGroup.MarginLayoutParams) {
            FlexboxLayoutManager.LayoutParams(lp)
        } else {
            FlexboxLayoutManager.LayoutParams(lp)
        }
    }

}
