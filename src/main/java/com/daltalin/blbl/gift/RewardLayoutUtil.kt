package com.daltalin.blbl.gift

import android.app.Activity
import android.widget.LinearLayout

/**
 * Sets up the call screen's gift banner area: lines stack from the top, newest last.
 */
object RewardLayoutUtil {
    fun init(activity: Activity, layout: RewardLayout) {
        layout.orientation = LinearLayout.VERTICAL
    }
}
