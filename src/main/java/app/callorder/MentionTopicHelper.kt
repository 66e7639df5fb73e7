/*
 * Styles TextViews for social content. It turns the @mentions and topics that RegexUtil finds into
 * clickable spans that open the user or topic screen. It also sets online-status, follow-button
 * and compound-drawable styling. setStatusText and setFollowState both route their icons through
 * setDrawable, which puts a single drawable on the side named by a Gravity value.
 */
package app.callorder

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.ui.indicator.SpannableTouchListener
import com.daltalin.blbl.R
import com.daltalin.blbl.base.App
import com.daltalin.blbl.other.ActivityBuilder
import com.daltalin.blbl.other.getResColor
import com.daltalin.blbl.utils.RegexUtil

/** 富文本（@用户、话题）及状态显示 */
object MentionTopicHelper {
    /**
     * The spans are built on a new builder over content: at spans first, then topic spans, each
     * over its match's start..end range. If an at match and a topic match overlap, both spans stay
     * on the text. With linkTouch false, the text keeps the link colours, but no
     * SpannableTouchListener is attached here.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun setRichText(
        tv: TextView,
        content: CharSequence,
        showTopics: Boolean = true,
        showAts: Boolean = true,
        linkTouch: Boolean = true
    ) {
        val sb = SpannableStringBuilder(content).apply {
            if (showAts) {
                RegexUtil.ats(content)
                    .forEach {
                        // SPAN_INCLUSIVE_EXCLUSIVE lets text inserted at the match start join the
                        // span, but not text inserted at its end.
                        setSpan(
                            AtMentionSpan(it, tv, this),
                            it.start, it.end,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }
            }
            if (showTopics) {
                RegexUtil.topics(content)
                    .forEach {
                        setSpan(
                            TopicSpan(it, tv, this),
                            it.start, it.end,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }
            }
        }
        tv.text = sb
        if (linkTouch) {
            tv.setOnTouchListener(SpannableTouchListener(sb))
        }
    }

    /** 设置在线状态文字和图标 */
    fun setStatusText(tv: TextView, status: Int) {
        // Values 0 to 3 each pick a string resource and an icon: 0 offline, 1 online, 2 busy, 3
        // working. Codes 2 and 3 share icon_status_off, and any other value leaves the text and
        // the drawable unchanged.
        when (status) {
            0 -> {
                tv.text = App.context.getString(R.string.tab_offline)
                setDrawable(tv, R.mipmap.icon_status_offline, Gravity.START)
            }
            1 -> {
                tv.text = App.context.getString(R.string.online)
                setDrawable(tv, R.mipmap.icon_status_online, Gravity.START)
            }
            2 -> {
                tv.text = App.context.getString(R.string.tab_busy)
                setDrawable(tv, R.mipmap.icon_status_off, Gravity.START)
            }
            3 -> {
                tv.text = App.context.getString(R.string.tab_working)
                setDrawable(tv, R.mipmap.icon_status_off, Gravity.START)
            }
        }
    }

    /**
     * A resource id of 0 clears all four compound drawables. Otherwise the drawable goes on the
     * one side matching START, TOP, END or BOTTOM, and the other three sides are cleared. A null
     * gravity, or any other gravity, changes nothing. If getDrawable returns null, the chosen side
     * is cleared too.
     */
    fun setDrawable(tv: TextView, drawableResId: Int, drawableGravity: Int?) {
        if (drawableResId == 0) {
            tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        } else {
            val drawable = ContextCompat.getDrawable(tv.context, drawableResId)
            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            when (drawableGravity) {
                Gravity.START -> tv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                Gravity.TOP -> tv.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)
                Gravity.END -> tv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
                Gravity.BOTTOM -> tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable)
            }
        }
    }

    /**
     * When followed is true, the view shows the following label in white with icon_followed;
     * otherwise it shows follow in colorPrimary with icon_follow. In both cases the icon goes on
     * the start side.
     */
    fun setFollowState(tv: TextView, followed: Boolean) {
        tv.apply {
            val drawableGravity = Gravity.START
            when (followed) {
                true -> {
                    text = App.context.getString(R.string.following)
                    setTextColor(Color.WHITE)
                    setDrawable(this, R.mipmap.icon_followed, drawableGravity)
                }
                else -> {
                    text = App.context.getString(R.string.follow)
                    setTextColor(getResColor(R.color.colorPrimary))
                    setDrawable(this, R.mipmap.icon_follow, drawableGravity)
                }
            }
        }
    }

    /** At Span - 内部类 */
    class AtMentionSpan(
        private val bean: RegexUtil.FindBean,
        private val tv: TextView,
        builder: SpannableStringBuilder
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            val userPhone = bean.content!!.trim().substring(1)
            ActivityBuilder.startUserDetailActivity(tv.context, userName = userPhone)
        }

        /**
         * Both span types draw in color_user_name with no underline, which overrides the default
         * link look.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.color = getResColor(R.color.color_user_name)
            ds.isUnderlineText = false
        }
    }

    /** Topic Span - 内部类 */
    class TopicSpan(
        private val bean: RegexUtil.FindBean,
        private val tv: TextView,
        builder: SpannableStringBuilder
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            // Passes the whole matched text unchanged, unlike the at span, which strips the first
            // character.
            ActivityBuilder.startTopicDetailActivity(tv.context, bean.content)
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = getResColor(R.color.color_user_name)
            ds.isUnderlineText = false
        }
    }
}
