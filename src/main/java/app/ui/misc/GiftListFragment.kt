package app.ui.misc

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daltalin.blbl.adapter.GiftAdapter
import com.daltalin.blbl.model.GiftModel

/**
 * One page of the gift panel (GiftDialog): a 4-column grid of the gifts in "params" for the anchor
 * in "anchor_id". A first tap selects a gift, a second one sends it (GiftClickListener).
 */
class GiftListFragment : Fragment() {
    var gifts: ArrayList<GiftModel>? = null
    var giftAdapter: GiftAdapter? = null
    var countDownTimer: CountDownTimer? = null
    var anchorId = ""

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        gifts = arguments?.getSerializable("params") as? ArrayList<GiftModel> ?: arrayListOf()
        anchorId = arguments?.getString("anchor_id") ?: ""
        val rv = RecyclerView(inflater.context)
        rv.layoutManager = GridLayoutManager(inflater.context, 4)
        giftAdapter = GiftAdapter(gifts!!).apply {
            bindToRecyclerView(rv)
            setOnItemClickListener(GiftClickListener(this@GiftListFragment))
        }
        return rv
    }

    override fun onDestroyView() {
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroyView()
    }
}
