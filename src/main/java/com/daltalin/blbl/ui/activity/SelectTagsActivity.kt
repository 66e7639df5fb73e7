/*
 * Lets the user pick video tags from a list loaded from the server, starting from tags passed in
 * and returning the checked ones. Tags from the "params" extra go into selectedTags. The server
 * response is handed to onTagsLoaded, which pre-checks matching tags and appends them to allTags,
 * the list the adapter renders. Item taps go to SelectTagsItemClickListener. confirmSelection
 * collects the checked tags with getCheckedTags and returns them under the same "params" key.
 */
package com.daltalin.blbl.ui.activity

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.TitleBarActivity
import app.ui.callback.SelectTagsClickListener
import app.ui.callback.SelectTagsResponse
import app.ui.callback.SelectTagsItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daltalin.blbl.R
import com.daltalin.blbl.http.NetClient
import com.daltalin.blbl.http.NetworkScheduler
import com.daltalin.blbl.model.TagModel
import com.daltalin.blbl.other.setGone
import com.daltalin.blbl.other.toast
import com.daltalin.blbl.ui.widget.HighLightTextView
import app.rx.lifecycle.ext.bindLifecycle

class SelectTagsActivity : TitleBarActivity() {
    /**
     * Read only by onTagsLoaded, to pre-check tags that came back from the server.
     */
    val selectedTags = ArrayList<TagModel>()
    val allTags = ArrayList<TagModel>()

    lateinit var mAllTagAdapter: BaseQuickAdapter<TagModel, BaseViewHolder>

    override fun getLayoutId(): Int {
        return R.layout.activity_select_tags
    }

    override fun initData() {
        // The extra is cast to a list of TagModel without a check; when it is absent, nothing is
        // preselected.
        intent.getSerializableExtra("params")?.let {
            selectedTags.addAll(it as ArrayList<TagModel>)
        }
        NetClient.api.getTags("0")
            .compose(NetworkScheduler.compose())
            .bindLifecycle(this)
            .subscribe(SelectTagsResponse(this, this))

        mAllTagAdapter = object : BaseQuickAdapter<TagModel, BaseViewHolder>(
            R.layout.item_tag_simple, allTags
        ) {
            // Each bind sets the background for both states, because recycled rows may still show
            // the previous tag's look; only checked tags are tinted with their own color through
            // setBackColor.
            override fun convert(holder: BaseViewHolder, item: TagModel) {
                val tv = holder.getView<HighLightTextView>(R.id.text)
                tv.text = item.label

                tv.showHighLight = false
                tv.isChecked = item.checked
                if (item.checked) {
                    tv.setBackgroundResource(R.drawable.bg_tag_checked)
                    tv.setBackColor(item.color)
                } else {
                    tv.setBackgroundResource(R.drawable.bg_tag_unchecked)
                }
            }
        }


        mAllTagAdapter.setOnItemClickListener(SelectTagsItemClickListener(this))

        val rv = findViewById<RecyclerView>(R.id.rv)
        rv.adapter = mAllTagAdapter
    }

    override fun initView() {
        findViewById<TextView>(R.id.tv_title_right).setGone(true)
        findViewById<TextView>(R.id.tv_title_right).text = this.getString(R.string.confirm)
        findViewById<TextView>(R.id.tv_title_right).setOnClickListener(SelectTagsClickListener(this))
        findViewById<TextView>(R.id.tv_tip).text = this.getString(R.string.select_video_tag_tip)
    }

    /**
     * Walks allTags in order, so the result keeps the list order: with A, B and C loaded and only
     * C and A checked, it returns [A, C].
     */
    fun getCheckedTags(): ArrayList<TagModel> {
        val list = ArrayList<TagModel>()
        for (item in allTags) {
            if (item.checked) {
                list.add(item)
            }
        }
        return list
    }

    companion object {
        fun checkedTagsOf(activity: SelectTagsActivity): ArrayList<TagModel> { return activity.getCheckedTags() }

        // Marks loaded tags that were already selected, then adds them to the list
        fun onTagsLoaded(activity: SelectTagsActivity, data: List<TagModel>) {
            for (item in data) {
                // contains relies on TagModel's equals, so a preselected tag is checked only if it
                // compares equal to the freshly loaded instance.
                if (activity.selectedTags.contains(item)) {
                    item.checked = true
                }
            }
            activity.allTags.addAll(data)
        }

        fun confirmSelection(activity: SelectTagsActivity) {
            val checked = activity.getCheckedTags()
            // With nothing checked, the screen stays open and no result is set.
            if (checked.isEmpty()) {
                toast(R.string.please_select_tag)
                return
            }
            activity.setResult(Activity.RESULT_OK, Intent().apply {
                putExtra("params", checked)
            })
            activity.finish()
        }
    }
}
