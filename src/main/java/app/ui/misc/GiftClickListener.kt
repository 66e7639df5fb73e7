/*
 * Handles taps in the gift list in two steps. The first tap on a gift selects only that gift. A
 * tap on the already selected gift sends one of it to the panel's anchor. The send result reaches
 * SendGiftResponse, which passes it to a GiftProgressStarter for this gift.
 */
package app.ui.misc

import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daltalin.blbl.http.NetClient
import com.daltalin.blbl.http.NetworkScheduler
import com.daltalin.blbl.model.GiftModel
import com.daltalin.blbl.ui.activity.CallActivity
import app.callorder.SendGiftResponse
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import com.trello.rxlifecycle3.kotlin.bindToLifecycle

class GiftClickListener(
    private val panel: GiftListFragment
) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View?, position: Int) {
        val model = adapter.getItem(position) as GiftModel
        if (model.checked) {
            val isFromCall = ActivityUtils.getTopActivity() is CallActivity
            // The panel must be hosted by an RxAppCompatActivity, or this cast throws.
            val activity = panel.activity as RxAppCompatActivity
            val anchorId = panel.anchorId
            val onResult = GiftProgressStarter(panel, model)
            val params = HashMap<String, Any>()
                .apply {
                    put("anchorId", anchorId)
                    put("giftId", model.id)
                    put("giftNum", 1)
                    // 0 when sent during a call, 1 otherwise
                    put("type", if (isFromCall) 0 else 1)
                }
            val task = NetClient.api
                .sendGift(params)
                .compose(NetworkScheduler.compose())
            // The request is bound to the activity's lifecycle.
            task
                .bindToLifecycle(activity)
                .subscribe(SendGiftResponse(model, onResult, activity, activity))
        } else {
            // Selecting a gift cancels any running countdown, clears every other selection and
            // redraws the whole list.
            panel.countDownTimer?.cancel()
            panel.gifts?.forEach { it.checked = false }
            model.checked = true
            panel.giftAdapter?.notifyDataSetChanged()
        }
    }
}
