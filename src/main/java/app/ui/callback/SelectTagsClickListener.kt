/*
 * Click handler that makes the tag selection screen confirm the selection.
 */
package app.ui.callback

import android.view.View
import com.daltalin.blbl.ui.activity.SelectTagsActivity

class SelectTagsClickListener(val activity: SelectTagsActivity) : View.OnClickListener {
  override fun onClick(view: View) {
    SelectTagsActivity.confirmSelection(activity)
  }
}
