/*
 * Restarts the topic search on each text change by resetting the activity's page to 1 and
 * reloading topics.
 */
package app.ui.callback

import com.daltalin.blbl.simple.SimpleTextWatcher
import com.daltalin.blbl.ui.activity.SearchTopicActivity

class SearchTopicTextWatcher(private val activity: SearchTopicActivity) : SimpleTextWatcher() {

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
        activity.page = 1
        activity.loadTopics()
    }
}
