package com.daltalin.blbl.gift

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.daltalin.blbl.model.GiftModel

/**
 * Gift banner area of the call screen: each put() shows a line "sender: gift xcount" that goes away
 * after three seconds; at most three lines show at once, the oldest leaving first. RewardLayoutUtil
 * sets it up.
 */
class RewardLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    fun put(model: GiftModel) {
        if (childCount >= 3) removeViewAt(0)
        val line = TextView(context)
        line.text = "${model.userName}: ${model.showName} x${model.number * model.combo}"
        addView(line)
        postDelayed({ removeView(line) }, 3000)
    }
}
