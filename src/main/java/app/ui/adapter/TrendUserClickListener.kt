/*
 * Click handler that opens the user detail screen for the trend's anchorId, as a string, using the
 * adapter's context.
 */
package app.ui.adapter

import android.view.View
import com.daltalin.blbl.adapter.TrendAdapter
import com.daltalin.blbl.model.TrendModel
import com.daltalin.blbl.other.ActivityBuilder

class TrendUserClickListener(private val adapter: TrendAdapter, private val model: TrendModel) :
    (View) -> Unit {

    override fun invoke(v: View) {
        ActivityBuilder.startUserDetailActivity(adapter.mContext, model.anchorId.toString())
    }
}
