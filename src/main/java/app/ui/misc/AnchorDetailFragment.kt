/*
 * Shows a read-only profile of one anchor passed in the fragment arguments: text fields, a skill
 * tag list and a user comment list with an empty view. All the work happens once in initViews, and
 * initData does nothing. Without the argument the layout stays unfilled.
 */
package app.ui.misc

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import d.a.a.a.fragments.BaseLifecycleFragment
import com.daltalin.blbl.R
import com.daltalin.blbl.adapter.TagAdapter
import com.daltalin.blbl.adapter.UserCommentAdapter
import com.daltalin.blbl.model.AnchorDetailModel
import com.daltalin.blbl.other.judgeNull

class AnchorDetailFragment : BaseLifecycleFragment() {

    private var anchorDetail: AnchorDetailModel? = null

    override fun initViews() {
        val serializable = arguments?.getSerializable("params")
        // A non-null argument of any other type makes this cast throw ClassCastException.
        if (serializable != null) anchorDetail = serializable as AnchorDetailModel
        anchorDetail?.let { anchorDetail ->
            requireView().findViewById<TextView>(R.id.tv_height).text = getString(R.string.anchor_height, anchorDetail.height)
            // Weight is rounded to one decimal in the default locale, so 48.46 shows as 48.5, and
            // some locales use a comma separator.
            requireView().findViewById<TextView>(R.id.tv_weight).text = getString(R.string.anchor_weight, String.format("%.1f", anchorDetail.weight))
            requireView().findViewById<TextView>(R.id.tv_constellation).text = anchorDetail.constellation
            requireView().findViewById<TextView>(R.id.tv_last_login_time).text = anchorDetail.lastLoginTime

            // Signature and synopsis pass the same placeholder text to judgeNull.
            requireView().findViewById<TextView>(R.id.tv_sign).text = anchorDetail.signature.judgeNull("太懒了,啥也没写~")

            val rvTag = requireView().findViewById<RecyclerView>(R.id.rv_skill_tag)
            val tagAdapter = TagAdapter(anchorDetail.tags)
            rvTag.adapter = tagAdapter

            requireView().findViewById<TextView>(R.id.tv_desc).text = anchorDetail.synopsis.judgeNull("太懒了,啥也没写~")

            // A missing comment list is replaced with an empty one, so the adapter always gets a
            // list and the empty view below can show.
            if (anchorDetail.anchorEvaluateVos == null) anchorDetail.anchorEvaluateVos = ArrayList()
            val commentAdapter = UserCommentAdapter(anchorDetail.anchorEvaluateVos)
            val emptyView = layoutInflater.inflate(R.layout.layout_empty_view, null)
            emptyView.findViewById<TextView>(R.id.tv).text = getString(R.string.anchor_no_comment)
            commentAdapter.emptyView = emptyView
            val rvComment = requireView().findViewById<RecyclerView>(R.id.rv_user_comment)
            rvComment.adapter = commentAdapter
        }
    }

    override fun initData() {}

    override fun getLayoutId(): Int = R.layout.layout_anchor_detail


}
