package common.util

import android.content.Context

/** dp to px on this context's screen. */
fun Context.dpToPx(dp: Double): Int = (dp * resources.displayMetrics.density + 0.5).toInt()
