/*
 * Loads more inner comments for one trend comment as its nested list nears the end. On each scroll
 * event, it asks the activity to load when fewer than two items remain after the last visible one.
 */
package app.ui.callback

import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daltalin.blbl.model.TrendCommentModel
import com.daltalin.blbl.ui.activity.TrendDetailActivity

class TrendCommentScrollListener(
    private val activity: TrendDetailActivity,
    private val layoutManager: LinearLayoutManager,
    private val model: TrendCommentModel,
    private val recyclerView: RecyclerView,
    private val progressBar: ProgressBar,
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // With 10 items, last visible position 8 gives 2, so nothing loads; position 9 gives 1, so
        // it loads. The check repeats on every scroll event.
        if (layoutManager.itemCount - layoutManager.findLastVisibleItemPosition() < 2) {
            activity.loadInnerComments(model, activity.innerCommentAdapter!!, this.recyclerView, progressBar)
        }
    }
}
