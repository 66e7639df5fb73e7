/*
 * Back-button click handler that simply finishes the topic search activity.
 */
package app.ui.callback

import android.view.View
import com.daltalin.blbl.ui.activity.SearchTopicActivity

/** 搜索话题页面返回按钮点击监听 */
class SearchTopicBackListener(val activity: SearchTopicActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.finish()
    }

}
