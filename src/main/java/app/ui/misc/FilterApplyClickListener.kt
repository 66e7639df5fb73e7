package app.ui.misc

import android.view.View
import android.widget.RadioGroup
import com.blankj.utilcode.util.SPUtils
import com.daltalin.blbl.R
import com.daltalin.blbl.other.MessageEvent
import org.greenrobot.eventbus.EventBus

/**
 * "Apply" of the home filter dialog: stores the chosen sex ("" all, "1" female, "0" male) and
 * connect mode ("" all, "video", "audio") where the anchor lists read them, posts
 * live_filter_change and closes the dialog.
 */
class FilterApplyClickListener(
    private val fragment: LiveTabFragment,
    private val sexGroup: RadioGroup,
    private val connectGroup: RadioGroup
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val sex = when (sexGroup.checkedRadioButtonId) {
            R.id.rb_sex_female -> "1"
            R.id.rb_sex_male -> "0"
            else -> ""
        }
        val connect = when (connectGroup.checkedRadioButtonId) {
            R.id.rb_connect_video -> "video"
            R.id.rb_connect_audio -> "audio"
            else -> ""
        }
        SPUtils.getInstance().put("sp_live_filter_sex", sex)
        SPUtils.getInstance().put("sp_live_filter_connect", connect)
        EventBus.getDefault().post(MessageEvent(MessageEvent.LIVE_FILTER_CHANGE))
        fragment.loadingDialog?.dismiss()
    }
}
