/*
 * Runs the app's main screen: a four-page pager with a custom bottom tab bar, plus a match panel
 * with its own two-page pager and indicator. onCreate wires the click handlers and builds both
 * pagers. It registers NIM message and online-status observers and an app foreground/background
 * listener, and starts an hourly tick, a version check and an activity report. Tab state lives in
 * currentTab: selectTab sets it, then updateTabs repaints the bar from it. Match state (matching,
 * the countdown, avatar animations) goes back to idle through resetMatchView on every pause, and
 * onDestroy undoes the EventBus, message observer, app-status listener, heartbeat timer, service
 * and media player.
 */
package com.daltalin.blbl.ui.activity

import android.animation.AnimatorSet
import android.content.Intent
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationSet
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.daltalin.blbl.R
import com.daltalin.blbl.http.LoadingDialog
import com.daltalin.blbl.http.NetClient
import com.daltalin.blbl.http.NetworkScheduler
import com.daltalin.blbl.other.MessageEvent
import com.daltalin.blbl.other.OtherUtil
import com.daltalin.blbl.other.getResColor
import com.daltalin.blbl.other.setGone
import com.daltalin.blbl.other.setOnLoginClickDelay
import com.daltalin.blbl.other.toast
import com.daltalin.blbl.service.HeatService
import com.daltalin.blbl.utils.GlideUtils
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.auth.AuthServiceObserver
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import app.core.BaseActivity
import app.ui.misc.LiveTabFragment
import app.ui.misc.MessageTabFragment
import app.ui.misc.RotatingDollFragment
import app.ui.misc.SearchTabsFragment
import app.ui.misc.UserInfoFragment
import app.ui.callback.AnchorDetailResponse2
import app.ui.callback.IncomingSoundObserver
import app.ui.callback.KickOutObserver
import app.ui.callback.MainActivityClickListener
import app.ui.callback.MainFirstTabClickListener
import app.ui.callback.MainPageChangeListener
import app.ui.callback.MainPagerAdapter
import app.ui.callback.MainSecondTabClickListener
import app.ui.callback.MainTabClickHandler
import app.ui.callback.MainTabClickListener
import app.ui.callback.MainUnreadCountHandler
import app.ui.callback.MatchButtonClickHandler
import app.ui.callback.MatchPageChangeListener
import app.ui.callback.MatchTabAdapter
import app.ui.callback.EmptyClickListener
import app.ui.callback.TickConsumer
import app.ui.callback.UserInfoCallback
import app.ui.callback.UserStatusRefreshTask
import app.callorder.DictRepository
import app.callorder.EmptyDictListCallback
import app.callorder.EmptyStringListCallback
import app.callorder.LocationPermissionHelper
import app.callorder.NoopResponse
import app.callorder.SensitiveLoadSuccess
import app.callorder.SensitiveWordLoader
import app.callorder.UserManager
import app.callorder.VersionCheckResponse
import app.rx.lifecycle.ext.bindLifecycle
import de.hdodenhof.circleimageview.CircleImageView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Timer
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlinx.android.synthetic.main.activity_main.*
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class MainActivity : BaseActivity() {

    /**
     * Index of the selected bottom tab, read by updateTabs; besides pages 0 to 3, -1 is a case
     * there that switches the status bar and calls setGone(true) on the match layout.
     */
    var currentTab = 0
    /**
     * Set in initImg to the first match page; resetMatchView cancels its rotationAnimator, and the
     * null check covers calls before initImg has run.
     */
    var matchImgFragment: RotatingDollFragment? = null
    /**
     * Prepared once in initImg from the bl.wav asset and released in onDestroy; being lateinit, it
     * must not be touched before initImg runs.
     */
    lateinit var soundPlayer: MediaPlayer
    /**
     * Kept so onDestroy can unregister the same observer instance that initImg registered with
     * NIM.
     */
    private var soundObserver: IncomingSoundObserver? = null

    var matching = false

    val matchIconIds = arrayListOf(
            R.mipmap.user_match_1,
            R.mipmap.user_match_2,
            R.mipmap.user_match_3,
            R.mipmap.user_match_4,
            R.mipmap.user_match_5,
            R.mipmap.user_match_6,
            R.mipmap.user_match_7,
            R.mipmap.user_match_8,
            R.mipmap.user_match_9,
            R.mipmap.user_match_0
    )

    /**
     * Cancelled by resetMatchView, and cancelled then set to null in onDestroy.
     */
    var countDownTimer: CountDownTimer? = null

    /**
     * Created by startHeartbeat and cancelled in onDestroy.
     */
    var heartbeatTimer: Timer? = null

    /**
     * Filled in initListener with the five match avatar views; resetMatchView clears the animation
     * of each one.
     */
    var avatarViews: ArrayList<CircleImageView> = arrayListOf()
    /**
     * resetMatchView cancels every AnimatorSet in this list.
     */
    var avatarAnimators: ArrayList<AnimatorSet> = arrayListOf()
    var avatarAnimation: AnimationSet? = null

    /**
     * setContentView must come first because mi_match and every view that initListener and initImg
     * use are looked up from this layout; the EventBus registration here pairs with the unregister
     * in onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        EventBus.getDefault().register(this)
        BarUtils.setStatusBarColor(window, Color.WHITE)
        // Pushes the match indicator below the status bar, which updateTabs can make transparent.
        BarUtils.addMarginTopEqualStatusBarHeight(mi_match)

        initListener()

        initImg()

        // Passing true registers the listener that toggles NIM notifications; onDestroy passes
        // false to remove the same instance.
        registerAppStatusListener(true)

        //申请地理位置信息
        LocationPermissionHelper.requestLocationPermission(this)

        // The first tick fires at start, then once every hour, on an io thread.
        Observable.interval(0, 1, TimeUnit.HOURS)
                .subscribeOn(Schedulers.io())
                .bindLifecycle(this)
                .subscribe(TickConsumer)

        UserManager.fetchUserInfo(complete = UserInfoCallback(this))

        //检查新版本
        NetClient.api.getNewVersion()
                .compose(NetworkScheduler.compose())
                .bindLifecycle(this)
                .subscribe(VersionCheckResponse(this, false, null))

        //处理intent
        checkCallingIntent(intent)

        //上报活跃
        if (!UserManager.token.isNullOrEmpty()) {
            // Sent only when a non-empty token exists; unlike the version check, this request is
            // not bound to the lifecycle.
            NetClient.api.uploadDau()
                    .compose(NetworkScheduler.compose())
                    .subscribe(NoopResponse())
        }
    }

    /**
     * SensitiveWordLoader is the Observable's source and runs on an io thread; its result reaches
     * SensitiveLoadSuccess on the main thread, with no lifecycle binding.
     */
    private fun loadSensitiveWords() {
        Observable.create(SensitiveWordLoader<List<String>>(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SensitiveLoadSuccess)
    }

    /**
     * Called from onCreate and onNewIntent, so both a fresh launch and a redelivered intent with
     * isCalling=true show the loading dialog; a null intent or a missing extra does nothing.
     */
    fun checkCallingIntent(intent: Intent?) {
        intent?.let {
            val isCalling = it.getBooleanExtra("isCalling", false)
            if (isCalling) {
                LoadingDialog.show(this,"接通中...")
            }
        }
    }

    /**
     * Gives each of the four bottom tabs its own listener built with this activity; the fab and
     * the match button use setOnLoginClickDelay instead of a plain click listener.
     */
    private fun initListener() {
        findViewById<View>(R.id.layout_tab_home).setOnClickListener(
                MainActivityClickListener(this)
        )
        findViewById<View>(R.id.layout_tab_dynamic).setOnClickListener(
                MainFirstTabClickListener(this)
        )
        findViewById<View>(R.id.layout_tab_msg).setOnClickListener(
                MainSecondTabClickListener(this)
        )
        findViewById<View>(R.id.layout_tab_mine).setOnClickListener(
                MainTabClickListener(this)
        )


        // Setting a listener makes the background clickable, so taps on it are consumed and do not
        // fall through to views beneath it.
        iv_bg.setOnClickListener(EmptyClickListener)

        // fab shows ic_match_sel until the animated gif service_match_btn has loaded.
        val matchOption = GlideUtils.getDefaultOption().placeholder(R.mipmap.ic_match_sel)
        Glide.with(this).asGif().load(R.mipmap.service_match_btn).apply(matchOption).into(fab)
        fab.setOnLoginClickDelay(
                MainTabClickHandler(this)
        )
        avatarViews = arrayListOf(
                iv_match_avatar1, iv_match_avatar2, iv_match_avatar3, iv_match_avatar4, iv_match_avatar5
        )
        btn_match.setOnLoginClickDelay(
                MatchButtonClickHandler(this)
        )

    }



    /**
     * Builds the main pager and the match pager, registers the NIM observers, prepares the
     * notification sound and starts the dictionary loads. The order of the fragment list fixes
     * page indexes 0 to 3 (home, dynamic, message, user info), and these must match the cases in
     * updateTabs and the index passed to selectTab.
     */
    private fun initImg() {
        val homeFrg = LiveTabFragment()
        val dynamicFrg = SearchTabsFragment()
        val messageFrg = MessageTabFragment()
        // The message tab reports unread-count changes through this handler, which holds the
        // activity.
        messageFrg.onUnreadChanged = MainUnreadCountHandler(this)
        val fragments = ArrayList<Fragment>()
        fragments.add(homeFrg)
        fragments.add(dynamicFrg)
        fragments.add(messageFrg)
        fragments.add(UserInfoFragment())
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches the resumed
        // state, and the other pages stop at started.
        val pAdapter = MainPagerAdapter(this, fragments, supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
        vp.addOnPageChangeListener(
                MainPageChangeListener(
                        this
                )
        )
        vp.adapter = pAdapter
        // A limit equal to the page count (4) keeps every page attached once it has been created,
        // instead of destroying pages that are scrolled away.
        vp.offscreenPageLimit = fragments.size


        // Registers KickOutObserver for online-status changes.
        NIMClient.getService(AuthServiceObserver::class.java).observeOnlineStatus(KickOutObserver, true)
        soundPlayer = MediaPlayer()
        // openFd works only for assets stored uncompressed; the descriptor is open just long
        // enough to hand its offset and length to the player, and is closed before prepare.
        val afd = assets.openFd("bl.wav");
        soundPlayer.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
        afd.close()
        // Synchronous prepare, so the player is ready to start as soon as initImg returns.
        soundPlayer.prepare()

        // A mutable boolean box, starting false, shared with IncomingSoundObserver.
        val isRecevinng = Ref.BooleanRef()
        isRecevinng.element = false
        // 注册网易nim消息监听
        val msgServiceObserver = IncomingSoundObserver(this, isRecevinng)
        soundObserver = msgServiceObserver

        // true registers the observer; onDestroy calls the same method with false and the kept
        // soundObserver.
        NIMClient.getService(MsgServiceObserve::class.java).observeReceiveMessage(msgServiceObserver, true)

        loadSensitiveWords()

        DictRepository.loadConnectModes(EmptyDictListCallback)
        DictRepository.loadConstellationNames(EmptyStringListCallback)

        // 匹配
        val titleList = arrayListOf(R.mipmap.match_video, R.mipmap.match_audio)
        // Indexes 0 and 1 pair with the titleList entries match_video and match_audio, and each
        // page is a RotatingDollFragment with its own image.
        val matchTabFrg = arrayListOf<Fragment>(

                RotatingDollFragment(R.mipmap.video_match_voice),
                RotatingDollFragment(R.mipmap.video_match_radio)
        )
        val titleLuts = arrayListOf("", "")
        val commonNavigator = CommonNavigator(this)
        commonNavigator.setAdapter(MatchTabAdapter(this, titleList, titleLuts))
        // In adjust mode the two tabs split the indicator's width equally.
        commonNavigator.isAdjustMode = true
        vp_match.addOnPageChangeListener(
                MatchPageChangeListener(
                        this,
                        matchTabFrg
                )
        )
        vp.currentItem = 0
        // The cast is needed because the list is typed as Fragment; this page becomes the one
        // whose rotation resetMatchView cancels.
        matchImgFragment = matchTabFrg[0] as RotatingDollFragment
        OtherUtil.setVpAndIndicator(supportFragmentManager, matchTabFrg, titleLuts, mi_match, vp_match, commonNavigator)
    }


    companion object {


        /**
         * Requests an anchor for the current matchType ("video" unless it has been changed), bound
         * to the activity's lifecycle, with the result going to AnchorDetailResponse2.
         */
        @JvmStatic
        fun requestMatch(mActivity: MainActivity) {
            NetClient.api.matchAnchor(mActivity.matchType)
                    .compose(NetworkScheduler.compose())
                    .bindLifecycle(mActivity)
                    .subscribe(AnchorDetailResponse2(mActivity))
        }

        /**
         * Runs UserStatusRefreshTask at once and then every 90000 ms (90 s) on the Timer's own
         * thread, and starts HeatService; onDestroy cancels the timer and stops the service.
         */
        @JvmStatic
        fun startHeartbeat(activity: MainActivity) {
            activity.heartbeatTimer = Timer()
            activity.heartbeatTimer?.schedule(UserStatusRefreshTask(), 0, 90000)
            activity.startService(Intent(activity, HeatService::class.java))

        }




        @JvmStatic
        fun onMatchReset(activity: MainActivity) {
            activity.resetMatchView()
        }

        /**
         * currentTab must be set before updateTabs, because updateTabs repaints from it; for
         * example, index 2 scrolls to the message page, highlights its tab and runs the login
         * check.
         */
        @JvmStatic
        fun selectTab(activity: MainActivity, index: Int, smoothScroll: Boolean) {
            activity.currentTab = index
            activity.vp.setCurrentItem(index, smoothScroll)
            activity.updateTabs()
        }

    }

  
    /**
     * First resets all four tabs to their normal icon and grey text, clears keep-screen-on and
     * calls setGone(false) on the match layout, then applies only the selected case, so each call
     * starts from the same base. Only index 3 keeps the screen on, and an index outside -1 to 3
     * leaves every tab unselected.
     */
    fun updateTabs() {
        iv_tab_home.setImageResource(R.mipmap.tab_home_normal)
        tv_tab_home.setTextColor(getResColor(R.color._333))
        iv_tab_dynamic.setImageResource(R.mipmap.tab_dynamic_normal)
        tv_tab_dynamic.setTextColor(getResColor(R.color._333))
        iv_tab_msg.setImageResource(R.mipmap.tab_msg_normal)
        tv_tab_msg.setTextColor(getResColor(R.color._333))
        iv_tab_mine.setImageResource(R.mipmap.tab_mine_normal)
        tv_tab_mine.setTextColor(getResColor(R.color._333))
        layout_match.setGone(false)
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        when (this.currentTab) {
            -1 -> {
                BarUtils.setStatusBarLightMode(this, false)
                BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
                layout_match.setGone(true)
            }
            0 -> {
                iv_tab_home.setImageResource(R.mipmap.tab_home_select)
                tv_tab_home.setTextColor(getResColor(R.color.colorPrimary))
                BarUtils.setStatusBarColor(window, Color.WHITE)
                BarUtils.setStatusBarLightMode(this, true)
            }
            1 -> {
                iv_tab_dynamic.setImageResource(R.mipmap.tab_dynamic_select)
                tv_tab_dynamic.setTextColor(getResColor(R.color.colorPrimary))
                BarUtils.setStatusBarColor(window, Color.TRANSPARENT)
                BarUtils.setStatusBarLightMode(this, true)
            }
            2 -> {
                // Selecting the message tab runs a login check before the tab is highlighted.
                UserManager.checkLogin(this)
                iv_tab_msg.setImageResource(R.mipmap.tab_msg_select)
                tv_tab_msg.setTextColor(getResColor(R.color.colorPrimary))
                BarUtils.setStatusBarColor(window, Color.WHITE)
                BarUtils.setStatusBarLightMode(this, true)
            }
            3 -> {
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                iv_tab_mine.setImageResource(R.mipmap.tab_mine_select)
                tv_tab_mine.setTextColor(getResColor(R.color.colorPrimary))
                BarUtils.setStatusBarColor(window, Color.TRANSPARENT)
                BarUtils.setStatusBarLightMode(this, false)
            }
        }
    }

    /**
     * 0 means there was no earlier press, so the first press always takes the toast branch.
     */
    var lastBackPressTime = 0L

    /**
     * Two presses within 2000 ms move the task to the background instead of finishing the
     * activity: presses at 10000 and 11500 differ by 1500, so the second one leaves. A later press
     * shows the hint again and starts a new window; with false, moveTaskToBack acts only when this
     * activity is the root of its task.
     */
    override fun onBackPressed() {
        val now = System.currentTimeMillis()
        if (now - lastBackPressTime > 2000) {
            toast(getString(R.string.press_again_exit))
            lastBackPressTime = now
        } else {
            moveTaskToBack(false)
        }
    }

    /**
     * Sent by requestMatch.
     */
    var matchType = "video"

    /**
     * Resetting before super.onPause stops any running countdown and match animations whenever the
     * screen leaves the foreground.
     */
    override fun onPause() {
        resetMatchView()
        super.onPause()
    }


    /**
     * Returns the match panel to idle: cancels the countdown, restores the button's text, colour
     * and background, stops the circle, the doll rotation and every avatar animation, calls
     * setGone(false) on each avatar, then clears matching. When nothing is running, it only
     * reapplies the idle state.
     */
    fun resetMatchView() {
        countDownTimer?.cancel()
        btn_match.text = getString(R.string.text_match)
        btn_match.setTextColor(getResColor(R.color.colorPrimary))

        btn_match.setBackgroundResource(R.drawable.btn_bg2)
        iv_match_circle.clearAnimation()
        matchImgFragment?.rotationAnimator?.cancel()
        for (anim in avatarAnimators) anim.cancel()

        for (view in avatarViews) {
            view.clearAnimation()
            view.setGone(false)
        }

        matching = false
    }

    /**
     * Turns NIM notifications off while the app is in the foreground and back on when it moves to
     * the background.
     */
    class AppStatusListener : Utils.OnAppStatusChangedListener {
        override fun onForeground(activity: android.app.Activity?) {
            NIMClient.toggleNotification(false)
        }

        override fun onBackground(activity: android.app.Activity?) {
            NIMClient.toggleNotification(true)
        }
    }

    var appStatusListener: Utils.OnAppStatusChangedListener? = null
    /**
     * Creates the listener once and reuses it, so a call with false removes the same instance that
     * a call with true added.
     */
    fun registerAppStatusListener(register: Boolean) {
        if (appStatusListener == null) {
            appStatusListener = AppStatusListener()
        }
        if (register) {
            AppUtils.registerAppStatusChangedListener(appStatusListener!!)
        } else {
            AppUtils.unregisterAppStatusChangedListener(appStatusListener!!)
        }
    }


    /**
     * No threadMode is given, so EventBus delivers on the posting thread.
     */
    @Subscribe
    fun onEvent(event: MessageEvent) {
        when (event.type) {
            "kick_out", "logout" -> {
                tv_unread_num.setGone(false)
            }
            "go_page" -> {
                when (event.data) {
                    "trend" -> {
                        // Closes the activities above this one without finishing it, then after
                        // 200 ms selects the dynamic tab (index 1) with a smooth scroll.
                        ActivityUtils.finishToActivity(MainActivity::class.java, false)
                        Handler().postDelayed({
                            runOnUiThread {

                                selectTab(this, 1, true)
                            }
                        }, 200)
                    }
                }
            }
        }
    }

    /**
     * Releases what onCreate, initImg and startHeartbeat set up; because soundPlayer is lateinit,
     * its release assumes initImg ran.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        countDownTimer?.cancel()
        countDownTimer = null
        heartbeatTimer?.cancel()
        stopService(Intent(this, HeatService::class.java))
        registerAppStatusListener(false)
        soundObserver?.let { NIMClient.getService(MsgServiceObserve::class.java).observeReceiveMessage(it, false) }
        soundObserver = null
        soundPlayer.release()
    }

    /**
     * Repeats the isCalling check for an intent delivered to the existing instance.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        checkCallingIntent(intent)
    }

}
