/*
 * Presents a bottom dialog with the user's balance and a swipeable, paged gift picker for one
 * anchor. showForAnchor stores the anchor id before showing, so every gift page later receives it.
 * onActivityCreated fills in the balance from App.user and requests the gift list in one call;
 * setupGiftPages then builds GiftListFragment pages inside a ViewPager linked to a
 * CircleIndicator. The dialog is registered on EventBus from onCreate to onDestroy, and
 * "send_gift" and "refresh_userinfo" events re-read the balance. onStart places the dialog through
 * DialogUtil and wires the recharge button.
 */
package app.gift.dialog

import com.daltalin.blbl.other.ActivityBuilder
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.daltalin.blbl.R
import com.daltalin.blbl.base.App
import com.daltalin.blbl.http.NetClient
import com.daltalin.blbl.http.NetResponse
import com.daltalin.blbl.http.NetworkScheduler
import com.daltalin.blbl.http.RestResult
import com.daltalin.blbl.http.ErrorModel
import com.daltalin.blbl.model.BasePageModel
import com.daltalin.blbl.model.GiftModel
import com.daltalin.blbl.other.MessageEvent
import com.daltalin.blbl.other.setOnLoginClickDelay
import com.daltalin.blbl.other.toast
import com.daltalin.blbl.utils.DialogUtil
import app.core.RxLifecycleFragment
import app.ui.misc.GiftListFragment
import me.relex.circleindicator.CircleIndicator
import com.trello.rxlifecycle3.kotlin.bindToLifecycle
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class GiftDialog : RxLifecycleFragment() {
    /**
     * Holds an empty string until showForAnchor sets it, which must happen before show so the
     * pages built later carry it.
     */
    private var anchorId: String = ""

    private fun refreshBalance() {
        requireView().findViewById<TextView>(R.id.tv_balance).text =
            (App.user?.balanceCurrency ?: 0L).toString()
    }

    fun showForAnchor(
        manager: FragmentManager,
        anchorId: String,
        draftOrderId: String?,
    ) {
        this.anchorId = anchorId
        show(manager, null)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        refreshBalance()
        // Asks for page 1 with size 999, so the whole gift list arrives in a single response.
        HashMap<String, Any>().apply {
            put("rank", "")
            put("current", 1)
            put("size", 999)
        }.let { NetClient.api.getGiftList(it) }.compose(NetworkScheduler.compose())
            .let { it.bindToLifecycle(this) }
            .subscribe(object : NetResponse<RestResult<BasePageModel<GiftModel>>>() {
                override fun failure(statusCode: Int, errorModel: ErrorModel) {}

                override fun success(data: RestResult<BasePageModel<GiftModel>>) {
                    if (data.isSuccess) {
                        setupGiftPages(data.data?.records)
                    } else {
                        toast(data.message)
                    }
                }
            })
    }

    // Splits the gifts into pages of eight, one fragment per page
    fun setupGiftPages(list: List<Any>?) {
        val fragmentList =
            ArrayList<Fragment>()
        if (list != null && list.isNotEmpty()) {
            // The page count is rounded up: 17 gifts give 17 / 8 = 2 with remainder 1, so there
            // are 3 pages.
            val max = if (list.size % 8 == 0) list.size / 8 else list.size / 8 + 1
            for (i in 0 until max) {
                val start = i * 8
                var end = (i + 1) * 8
                // With 17 gifts, page 2 would end at 24; that end is clamped to 17, so the page
                // holds one gift.
                if (end > list.size) {
                    end = list.size
                }
                val listOneGroup = ArrayList<Any>()
                // The items are copied into an ArrayList because putSerializable needs a
                // Serializable value, and a subList view is not guaranteed to be one.
                listOneGroup.addAll(list.subList(start, end))
                val fragment: Fragment = GiftListFragment()
                val bundle = Bundle()
                bundle.putSerializable("params", listOneGroup)
                bundle.putString("anchor_id", anchorId)
                fragment.arguments = bundle
                fragmentList.add(fragment)
            }
        }
        // A null or empty list leaves the pager without an adapter and the indicator unbound.
        if (fragmentList.isNotEmpty()) {
            val giftPagerAdapter = GiftPagerAdapter(
                this,
                fragmentList, childFragmentManager, 1
            )
            requireView().findViewById<ViewPager>(R.id.vp)
                .addOnPageChangeListener(GiftPageChangeListener(fragmentList as ArrayList<GiftListFragment>))
            // Keeping every page offscreen means no gift page fragment is destroyed and rebuilt
            // while swiping.
            requireView().findViewById<ViewPager>(R.id.vp).offscreenPageLimit =
                fragmentList.size
            requireView().findViewById<ViewPager>(R.id.vp).adapter = giftPagerAdapter
            requireView().findViewById<ViewPager>(R.id.vp).currentItem = 0

            // The indicator is bound after the adapter is set, and the observer keeps its dots
            // matched to later adapter changes.
            requireView().findViewById<CircleIndicator>(R.id.ci)
                .setViewPager(requireView().findViewById(R.id.vp))
            giftPagerAdapter.registerDataSetObserver(
                requireView().findViewById<CircleIndicator>(R.id.ci)

                    .getDataSetObserver()
            )
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // This throws if the fragment is not attached to an activity.
        return Dialog(activity!!, R.style.myBottomDialogStyle2)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_gift, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Both the dialog and the view exist by onStart, so the non-null assertions hold here.
        DialogUtil.setDialogBottom(dialog!!)
        requireView().findViewById<TextView>(R.id.layout_recharge).setOnLoginClickDelay {
            // Opens the recharge screen and closes the dialog.
            ActivityBuilder.startRechargeActivity(requireActivity())
            dismiss()
        }
    }

    @Subscribe
    fun onMessageEvent(event: MessageEvent) {
        when (event.type) {
            "send_gift", "refresh_userinfo" -> if (view != null) refreshBalance()
        }
    }
}
