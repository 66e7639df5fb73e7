package app.ui.callback

import com.daltalin.blbl.ui.activity.SearchTopicActivity
import d.p.a.b.d.b.f
import d.p.a.b.d.d.e

class SearchTopicRefreshListener(val activity: SearchTopicActivity) : e {

    /**
     * Every refresh trigger reloads topics through refreshTopics, ignoring the passed argument.
     */
    override fun c(it: f) {
        activity.refreshTopics()
    }
}
