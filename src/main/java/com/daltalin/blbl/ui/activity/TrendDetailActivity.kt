/*
 * Shows one trend post with its media player and a paged comment list, and opens bottom dialogs
 * for replying and for a comment's inner replies. initData reads the ids from the intent, then
 * requests the post detail and the first comment page. Listener and response objects call back
 * into the public fields and companion functions, so those are shared state: currentPage, the
 * commentLoaded and singleCommentLoaded flags that decide whether excludeCommentId is sent, and
 * the two reply targets that choose the reply hint until clearReplyTargets runs. Playback follows
 * pause and resume, and onDestroy releases the player and unregisters the EventBus registration
 * made in initView.
 */
package com.daltalin.blbl.ui.activity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callorder.EditTextFormatWatcher
import app.callorder.MentionTopicHelper
import app.callorder.TextDrawableHelper
import app.core.TitleBarActivity
import app.ui.callback.DialogDismissListener
import app.ui.callback.OpenSearchAtAction
import app.ui.callback.PraiseCommentAction
import app.ui.callback.ReportCommentAction
import app.ui.callback.SendReplyAction
import app.ui.callback.TrendCommentChildClickListener
import app.ui.callback.TrendCommentClickListener
import app.ui.callback.TrendCommentClickListener2
import app.ui.callback.TrendCommentClickListener3
import app.ui.callback.TrendCommentItemClickListener
import app.ui.callback.TrendCommentReportListener
import app.ui.callback.TrendCommentResponse
import app.ui.callback.TrendCommentScrollListener
import app.ui.callback.TrendDetailClickListener
import app.ui.callback.TrendDetailMoreMenu
import app.ui.callback.TrendDetailResponse
import app.ui.callback.TrendDetailResponse2
import app.ui.callback.TrendDismissListener
import app.ui.callback.InnerCommentDismissListener
import app.ui.callback.TrendRefreshListener
import com.blankj.utilcode.util.KeyboardUtils
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.daltalin.blbl.R
import com.daltalin.blbl.adapter.TrendCommentAdapter
import com.daltalin.blbl.http.ErrorModel
import com.daltalin.blbl.http.NetClient
import com.daltalin.blbl.http.NetResponse
import com.daltalin.blbl.http.NetworkScheduler
import com.daltalin.blbl.http.RestResult
import com.daltalin.blbl.model.BasePageModel
import com.daltalin.blbl.model.TrendCommentModel
import com.daltalin.blbl.model.TrendModel
import com.daltalin.blbl.other.ActivityBuilder
import com.daltalin.blbl.other.MessageEvent
import com.daltalin.blbl.other.OtherUtil
import com.daltalin.blbl.other.loadAvatar
import com.daltalin.blbl.other.setGone
import com.daltalin.blbl.other.setOnClickDelay
import com.daltalin.blbl.other.setOnLoginClickDelay
import com.daltalin.blbl.other.toast
import com.daltalin.blbl.utils.DateUtil
import com.daltalin.blbl.utils.DialogUtil
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.google.android.exoplayer2.SimpleExoPlayer
import kotlin.jvm.internal.Ref
import com.trello.rxlifecycle3.kotlin.bindToLifecycle
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/** 动态详情页：展示作者信息、媒体内容、评论列表和回复弹窗。 */
class TrendDetailActivity : TitleBarActivity(){

    /**
     * Nullable so the lifecycle callbacks can skip it with ?. until a player is assigned;
     * onDestroy nulls it after release.
     */
    var player: SimpleExoPlayer? = null
    var playerView: PlayerView? = null
    var trendModel: TrendModel? = null
    /**
     * While false, loadComments sends commentId as excludeCommentId.
     */
    var commentLoaded = false
    /**
     * While false, loadInnerComments excludes secondCommentId, and showInnerCommentDialog requests
     * that single comment.
     */
    var singleCommentLoaded = false
    lateinit var mCommentAdapter: TrendCommentAdapter
    /**
     * When both targets are set, showReplyDialog checks innerReplyTarget first, so the hint names
     * the inner target.
     */
    var topReplyTarget: TrendCommentModel? = null
    var innerReplyTarget: TrendCommentModel? = null
    var innerCommentAdapter: TrendCommentAdapter? = null
    /**
     * Guards against overlapping inner-comment requests; it is set before the request and cleared
     * in end().
     */
    var loadingInnerComments = false
    /**
     * The input of the most recently shown reply dialog; onActivityResult inserts the chosen
     * mention here.
     */
    var replyInput: EditText? = null

    var dynamicId: String = ""
    /**
     * Declared nullable, but initData always stores a non-null value through ?: "".
     */
    var commentId: String? = ""
    var secondCommentId: String? = ""
    /**
     * Pages are 1-based; page 1 also resets the refresh layout's no-more-data state in
     * loadComments.
     */
    var currentPage: Int = 1
    /**
     * The same list backs mCommentAdapter, so changes to it show after the adapter is notified.
     */
    val comments = arrayListOf<TrendCommentModel>()


    /**
     * Expects trendModel to be set before a like_trend event arrives, because every access uses
     * !!.
     */
    @Subscribe
    fun onEvent(event: MessageEvent) {
        when (event.type) {
            "like_trend" -> {
                // Both sides are compared as strings, so event.data of any type matches when its
                // toString equals the id.
                if (event.data.toString() == trendModel!!.id.toString()) {
                    // A true status adds one like and sets praise, and false removes one, so a
                    // count of 5 becomes 6 or 4.
                    if (event.status) {
                        trendModel!!.likeNum++
                        trendModel!!.praise = true
                    } else {
                        trendModel!!.likeNum--
                        trendModel!!.praise = false
                    }
                    TextDrawableHelper.setCountWithState(
                        findViewById<TextView>(R.id.tv_praise_count),
                        trendModel!!.praise, trendModel!!.likeNum
                    )
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_trend_detail
    }

    override fun initData() {
        // Missing extras become empty strings, so later requests send "" rather than null.
        dynamicId = intent.getStringExtra("id")?:""
        commentId = intent.getStringExtra("commentId")?:""
        secondCommentId=intent.getStringExtra("secondCommentId")?:""
        // Bound to the activity lifecycle, so the subscription ends with the screen.
        NetClient.api.getTrendDetail(dynamicId).compose(NetworkScheduler.compose()).bindToLifecycle(this)
            .subscribe(TrendDetailResponse(this,this))
        // Runs with the default currentPage of 1, so the first page is requested alongside the
        // detail.
        loadComments(this)
    }

    override fun initView() {
        EventBus.getDefault().register(this)
        findViewById<FrameLayout>(R.id.fl_comment_count).visibility = View.GONE
        findViewById<ImageView>(R.id.layout_more).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_avatar).setOnClickDelay {
            trendModel?.let {
                ActivityBuilder.startUserDetailActivity(
                    this,
                    it.anchorId.toString()
                )
            }

        }
        findViewById<ImageView>(R.id.layout_quanping).setOnClickDelay {
            // Plays the first source URL full screen, starting from the current position or from 0
            // when no player exists.
            var url: String = OtherUtil.getSourceUrls(trendModel!!.resourceUrl)[0]
            ActivityBuilder.starFullPlayActivity(this, url, player?.getCurrentPosition() ?: 0L)
        }
        // The adapter wraps the shared comments list directly instead of copying it.
        mCommentAdapter = TrendCommentAdapter(comments)

        mCommentAdapter.setOnItemClickListener(TrendCommentItemClickListener(this))
        mCommentAdapter.setOnItemChildClickListener(TrendCommentChildClickListener(this))


        mCommentAdapter.bindToRecyclerView(findViewById<RecyclerView>(R.id.rv))
        // One listener object handles both pull-to-refresh and load-more.
        findViewById<SmartRefreshLayout>(R.id.srl).setOnRefreshLoadMoreListener(TrendRefreshListener(this))
        findViewById<TextView>(R.id.tv_reply).setOnClickListener(TrendDetailClickListener(this))
        findViewById<ImageView>(R.id.iv_title_right).setImageResource(R.drawable.svg_title_more)
        findViewById<ImageView>(R.id.iv_title_right).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_title_right).setOnLoginClickDelay(TrendDetailMoreMenu(this))
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 carries a picked name in "params", which is inserted as a mention.
        if (resultCode == Activity.RESULT_OK && data != null) {
            when (requestCode) {
                1 -> {
                    val mention = "@" + data.getStringExtra("params") + " "
                    val et = replyInput
                    if (et != null) {
                        val oldText = et.text.toString()
                        val selectionStart = et.selectionStart
                        // Inserts at the cursor; with text "hi there", cursor 3 and params "bob",
                        // the result is "hi @bob there".
                        val newText =
                            if (oldText.isEmpty()) mention else oldText.substring(0, selectionStart) + mention + oldText.substring(
                                selectionStart
                            )
                        et.setText(newText)
                        // Places the cursor just after the mention and its space: 3 + 5 = 8 in the
                        // example.
                        et.setSelection(mention.length + selectionStart)
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // The player is stopped with reset before play is turned off and it is released.
        val current = player
        if (current != null) {
            // stop and reset playback before the player is released
            current.stop(true)
        }
        player?.setPlayWhenReady(false)
        player?.release()
        // Clearing both references lets the released player and its view be collected.
        player= null
        playerView = null
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Playback stops while the screen is in the background and restarts on resume.
     */
    override fun onPause() {
        player?.setPlayWhenReady(false)
        super.onPause()
    }
    override fun onResume() {
        player?.setPlayWhenReady(true)
        super.onResume()
    }

    /**
     * Loads the next page of replies for one comment into that comment's innerCommentList, which
     * the dialog adapter displays.
     */
    fun loadInnerComments(comment: TrendCommentModel, adapter: TrendCommentAdapter, rvComment: RecyclerView, pb: ProgressBar){
        // Skips the call while a request is running or when the rows minus headers already reach
        // commentNum; with the dialog's 2 headers, 12 rows and commentNum 10 give 10 >= 10, so
        // nothing is requested.
        if (loadingInnerComments||adapter.itemCount-adapter.headerLayoutCount>=comment.commentNum){
            return
        }
        var map=HashMap<String, Any?>()
        map["commentId"]=comment.id
        // While the single comment is not loaded, it is excluded from this page.
        if (!singleCommentLoaded)map["excludeCommentId"]=secondCommentId ?: ""
        map["dynamicId"]=dynamicId
        // The page number comes from the comment itself, so each comment keeps its own paging.
        map["current"]=comment.innerCommentPage.toString()
        map["size"]="10"
        loadingInnerComments=true
        NetClient.api.getTrendComment(map).compose(NetworkScheduler.compose()).bindToLifecycle(this)
            .subscribe(object : NetResponse<RestResult<BasePageModel<TrendCommentModel>>>(this@TrendDetailActivity, false) {
                // The progress bar shows for the request; end() hides it and releases the loading
                // guard.
                override fun start() {
                    pb.setGone(true)
                }

                override fun end() {
                    pb.setGone(false)
                    loadingInnerComments=false
                }

                override fun success(restResult: RestResult<BasePageModel<TrendCommentModel>>) {
                    if (restResult.isSuccess){
                        // A first page replaces any replies left from an earlier opening of the
                        // dialog.
                        if (comment.innerCommentPage==1){
                            comment.innerCommentList.clear()
                        }
                        if (!restResult.data?.records.isNullOrEmpty()){
                            comment.innerCommentList.addAll(restResult.data!!.records)
                        }
                        // An empty page or a full list ends paging: the end footer replaces any
                        // existing footer and loadComplete is set.
                        if (restResult.data?.records.isNullOrEmpty()||comment.innerCommentList.size>=comment.commentNum){
                            var footerView = View.inflate(this@TrendDetailActivity, R.layout.layout_load_comment_end, null)
                            adapter.removeAllFooterView()
                            adapter.addFooterView(footerView)
                            comment.loadComplete=true
                        }
                        adapter.notifyDataSetChanged()
                        // The page advances only after a successful response, so a failed page is
                        // requested again next time.
                        comment.innerCommentPage=comment.innerCommentPage+1
                        comment.innerCommentPage=comment.innerCommentPage
                        rvComment.visibility=View.VISIBLE
                    }else{
                        // A non-success result only shows its message, and the page stays
                        // unchanged.
                        toast(restResult.message)
                    }
                }

                override fun failure(code: Int, errorModel: ErrorModel) {
                    // failures are ignored when loading inner comments
                }
            })
    }

    companion object {

        /**
         * Builds the reply dialog and stores its input in replyInput so mention results from
         * onActivityResult land there.
         */
        @JvmStatic
        fun showReplyDialog(activity: TrendDetailActivity){
            val dialog = Dialog(activity,R.style.BottomDialog)
            val view = activity.layoutInflater.inflate(R.layout.dialog_reply, null)
            val etInputContent = view.findViewById<EditText>(R.id.et_inputContent)
            activity.replyInput = etInputContent
            // A mutable flag object shared with the format watcher.
            var firstChange=Ref.BooleanRef()
            firstChange.element=true
            etInputContent.addTextChangedListener(EditTextFormatWatcher(firstChange,etInputContent,false,true,false))
            // Uses the generic reply hint when there is no target, otherwise "回复@name:" for the
            // inner target or else the top target.
            when{
                activity.topReplyTarget == null&&activity.innerReplyTarget==null->{
                    etInputContent.hint = activity.getString(R.string.reply)
                }
                activity.innerReplyTarget!=null->{
                    etInputContent.hint = "回复@${activity.innerReplyTarget?.nickName}:"
                }
                activity.topReplyTarget != null->{
                    etInputContent.hint = "回复@${activity.topReplyTarget?.nickName}:"
                }
            }
            // Focuses the input and opens the keyboard so typing can start right away.
            etInputContent.requestFocus()
            KeyboardUtils.showSoftInput(etInputContent)
            view.findViewById<View>(R.id.view1)
            val ivSearchAt = view.findViewById<View>(R.id.iv_search_at)
            ivSearchAt.setOnLoginClickDelay(OpenSearchAtAction(activity))
            val btnSendReply = view.findViewById<View>(R.id.layout_send)
            // SendReplyAction receives the dialog as well as the activity.
            btnSendReply.setOnLoginClickDelay(SendReplyAction(activity,dialog))

            dialog.setOnDismissListener(TrendDismissListener(activity))
            dialog.setContentView(view)
            // Applied after setContentView and before show.
            DialogUtil.setDialogBottom(dialog)
            dialog.show()
        }

        /**
         * Requests page currentPage of top-level comments, 10 per page, and passes the result to
         * TrendCommentResponse.
         */
        @JvmStatic
        fun loadComments(activity: TrendDetailActivity){
            // A fresh first page lets load-more run again after an earlier end of data.
            if (activity.currentPage == 1) {
                activity.findViewById<SmartRefreshLayout>(R.id.srl).setNoMoreData(false)
            }
            var map = HashMap<String, Any?>()
            // Sent empty, unlike loadInnerComments, which sends a parent comment id here.
            map["commentId"] = ""
            map["dynamicId"] =activity.dynamicId
            if (!activity.commentLoaded) {
                map["excludeCommentId"] = activity.commentId ?: ""
            }
            map["current"] = activity.currentPage
            map["size"] = "10"
            NetClient.api.getTrendComment(map).compose(NetworkScheduler.compose()).bindToLifecycle(activity)
                .subscribe(TrendCommentResponse(activity,activity,false))
        }

        /**
         * Opens a bottom sheet for one comment's replies: a new adapter over
         * comment.innerCommentList, two headers (the comment itself and its reply count), and a
         * scroll listener that loads later pages. Paging is reset to page 1 before the first load,
         * and secondCommentId is fetched once if it has not been loaded yet.
         */
        @JvmStatic
        fun showInnerCommentDialog(activity: TrendDetailActivity,comment: TrendCommentModel) {
            val dialog = BottomSheetDialog(activity)
            val view = activity.layoutInflater.inflate(R.layout.dialog_single_comment, null)
            view.findViewById<View>(R.id.iv_close).setOnClickListener(DialogDismissListener(dialog))
            val rvComment = view.findViewById<RecyclerView>(R.id.rv_comment)
            val pb = view.findViewById<ProgressBar>(R.id.pb)
            dialog.setContentView(view)
            // Clears the background of the bottom sheet container so the dialog layout's own
            // background shows.
            val bottomSheet = dialog.findViewById<View>(com.daltalin.blbl.R.id.design_bottom_sheet)
            bottomSheet?.setBackgroundResource(android.R.color.transparent)
            dialog.setOnDismissListener(InnerCommentDismissListener(activity))
            dialog.show()
            // Replaces any adapter from an earlier dialog; the activity's listeners reach it
            // through this field.
            activity.innerCommentAdapter=TrendCommentAdapter(comment.innerCommentList,true)
            activity.innerCommentAdapter?.setOnItemClickListener(TrendCommentClickListener(activity))
            activity.innerCommentAdapter?.setOnItemChildClickListener(TrendCommentReportListener(activity))
            rvComment.adapter=activity.innerCommentAdapter
            var headerView = activity.layoutInflater.inflate(R.layout.layout_trend_comment, null)
            headerView.run {
                val iv_avatar = findViewById<ImageView>(R.id.iv_avatar)
                iv_avatar.loadAvatar(comment.avatar)
                // The creation time is formatted as "yyyy-MM-dd HH:mm:ss" and then passed to
                // getSimpleTime for display.
                findViewById<TextView>(R.id.tv_time).text =
                    DateUtil.getSimpleTime(DateUtil.format(comment.createTime, "yyyy-MM-dd HH:mm:ss"))
                setOnClickListener(TrendCommentClickListener2(activity,comment))
                val iv_more = findViewById<View>(R.id.tv_report)
                iv_more.setOnClickDelay(ReportCommentAction(activity,comment))
                val tv_praise_count = findViewById<TextView>(R.id.tv_praise_count)
                TextDrawableHelper.setCountWithState(tv_praise_count,comment.isPraise,comment.likeNum)
                tv_praise_count.setOnClickDelay(PraiseCommentAction(activity,tv_praise_count,comment))

                findViewById<TextView>(R.id.tv_name).text = comment.nickName
                findViewById<TextView>(R.id.tv_content).run {
                    this.text = comment.content
                    val content = this.text
                    MentionTopicHelper.setRichText(this,content)

                }
                findViewById<TextView>(R.id.tv_layer).text= activity.getString(R.string.floor, comment.layer)
                // The find-more view stays hidden in this header.
                findViewById<View>(R.id.tv_findmore).setGone(false)
                findViewById<TextView>(R.id.tv_all_content).setOnClickListener(TrendCommentClickListener3(activity,comment))
            }
            // The comment header goes first and the count header second, which gives the header
            // count of 2 that loadInnerComments subtracts.
            activity.innerCommentAdapter?.addHeaderView(headerView)
            var titleView = activity.layoutInflater.inflate(R.layout.layout_comment_count, null)
            titleView.run {
                val tv_count = findViewById<TextView>(R.id.tv_comment_num)
                tv_count.text = comment.commentNum.toString()
            }
            activity.innerCommentAdapter?.addHeaderView(titleView)
            val layoutManager=rvComment.layoutManager as LinearLayoutManager
            rvComment.addOnScrollListener(TrendCommentScrollListener(activity,layoutManager,comment,rvComment,pb))
            // Resetting to page 1 makes the first load clear the old replies.
            comment.innerCommentPage=1
            activity.innerCommentAdapter?.let{activity.loadInnerComments(comment, it, rvComment,pb)}
            // Requests the single comment only when secondCommentId is non-empty, is not "0" and
            // has not been loaded yet.
            if (!activity.secondCommentId.isNullOrEmpty()&&activity.secondCommentId!!.toInt()!=0&&!activity.singleCommentLoaded) {
                NetClient.api.getSingleComment(activity.secondCommentId!!).compose(NetworkScheduler.compose()).bindToLifecycle(activity)
                    .subscribe(TrendDetailResponse2(activity,activity))
            }
        }

        /**
         * Lets the external listener classes reach the main adapter.
         */
        @JvmStatic
        fun getCommentAdapter(activity: TrendDetailActivity)=activity.mCommentAdapter


        /**
         * Clears both targets so the next reply dialog shows the generic hint.
         */
        @JvmStatic
        fun clearReplyTargets(activity: TrendDetailActivity) {
            activity.topReplyTarget = null
            activity.innerReplyTarget = null
        }
    }
}
