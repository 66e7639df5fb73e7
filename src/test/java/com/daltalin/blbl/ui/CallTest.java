/*
 * Covers the call flow: the gate on the anchor page's call buttons, the call screen with its
 * controls, messages and gifts, per-minute billing, unanswered calls, rating, and the anchor's
 * side. Tests log in through Backend.login, wait for the NIM client to log in too, open screens
 * from the Intents the app started, and play the other party through AVChatManager.peerAck,
 * peerCall, peerControl, peerHangUp and NIMClient.receiveFromPeer. recordAnswers swaps the app's
 * Api for a proxy that records callOrder and endCall answers. After each test, reset restores that
 * Api and RxJava's scheduler hooks so neither carries into the next test.
 */
package com.daltalin.blbl.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;
import app.callorder.CallOrderManager;
import app.callorder.UserManager;
import app.gift.dialog.GiftDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.daltalin.blbl.AppTest;
import com.daltalin.blbl.Backend;
import com.daltalin.blbl.R;
import com.daltalin.blbl.base.App;
import com.daltalin.blbl.http.Api;
import com.daltalin.blbl.http.NetClient;
import com.daltalin.blbl.http.RestResult;
import com.daltalin.blbl.im.DemoCache;
import com.daltalin.blbl.im.custom.order.OrderAttachment;
import com.daltalin.blbl.model.CallOrderModel;
import com.daltalin.blbl.model.GiftModel;
import com.daltalin.blbl.model.OrderResultModel;
import com.daltalin.blbl.other.MessageEvent;
import com.daltalin.blbl.ui.activity.AnchorDetailActivity;
import com.daltalin.blbl.ui.activity.AnchorOrderActivity;
import com.daltalin.blbl.ui.activity.CallActivity;
import com.daltalin.blbl.ui.activity.LoginActivity;
import com.daltalin.blbl.ui.activity.MainActivity;
import com.daltalin.blbl.ui.activity.PreviewBeautyActivity;
import com.daltalin.blbl.ui.activity.UserOrderActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class CallTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Read when the test instance is built, before recordAnswers swaps the Api, so reset can
     * restore it and the proxy can call through to it.
     */
    private final Api api = NetClient.INSTANCE.getApi();
    /**
     * Method name to the answers seen for it, in arrival order.
     */
    private final Map<String, List<RestResult<?>>> answers = new HashMap<>();

    @After
    public void reset() {
        // Undoes the computation-scheduler handler that the billing test points at its
        // TestScheduler.
        RxJavaPlugins.reset();
        NetClient.INSTANCE.setApi(api);
    }

    /** From now on notes the server's answers to callOrder and endCall, on the main thread after the app's own callback ran. */
    @SuppressWarnings("unchecked")
    private void recordAnswers() {
        Handler main = new Handler(Looper.getMainLooper());
        NetClient.INSTANCE.setApi((Api) Proxy.newProxyInstance(Api.class.getClassLoader(), new Class<?>[]{Api.class}, (p, m, args) -> {
            // Every call is passed on to the original Api.
            Object r = m.invoke(api, args);
            // Methods other than the two being recorded are returned unchanged.
            if (!m.getName().equals("callOrder") && !m.getName().equals("endCall")) return r;
            // doAfterNext runs after the app's own onNext, and posting to the main looper means
            // the map is only touched there, where Backend.await idles; the first callOrder answer
            // makes answered("callOrder") 1.
            return ((Observable<RestResult<?>>) r).doAfterNext(a -> main.post(() -> answers.computeIfAbsent(m.getName(), k -> new ArrayList<>()).add(a)));
        }));
    }

    private int answered(String method) {
        // 0 for a method that has not answered yet.
        return answers.getOrDefault(method, new ArrayList<>()).size();
    }

    private static void login(String phone) throws Exception {
        String id = String.valueOf(Backend.login(phone));
        // The NIM login is also awaited, and its account must equal the user's id as a string,
        // before the test goes on.
        Backend.await(() -> NIMClient.getStatus() == StatusCode.LOGINED && id.equals(DemoCache.getAccount()));
    }

    private AnchorDetailActivity anchorDetail(String anchorId) throws Exception {
        AnchorDetailActivity a = Robolectric.buildActivity(AnchorDetailActivity.class,
                new Intent(app, AnchorDetailActivity.class).putExtra("id", anchorId)).setup().get();
        // Waits for the anchor details to load, because the call buttons depend on them.
        Backend.await(() -> a.detailModel != null);
        return a;
    }

    /** The next screen of that class that the app started; others started before it are skipped. */
    private Intent next(Class<?> screen) throws Exception {
        // A one-element array lets the lambda store the Intent it popped.
        Intent[] next = new Intent[1];
        // Each poll pops one Intent, and any that is not the wanted screen is dropped, so a later
        // next call cannot find it; with no match the wait fails after 10 s.
        Backend.await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null && next[0].getComponent() != null
                && screen.getName().equals(next[0].getComponent().getClassName()));
        return next[0];
    }

    private static void awaitToast(String text) throws Exception {
        try {
            Backend.await(() -> text.equals(toast()));
        } catch (AssertionError e) {
            // After a timeout the text is compared once more with assertEquals, so the failure
            // shows the expected and the actual toast.
            assertEquals(text, toast());
        }
    }

    /** Opens the anchor's page, taps the voice call button and runs the call screen it opens. */
    private ActivityController<CallActivity> voiceCall(String anchorId) throws Exception {
        // A voice call only needs the microphone permission.
        shadowOf(app).grantPermissions("android.permission.RECORD_AUDIO");
        anchorDetail(anchorId).findViewById(R.id.layout_call_voice).performClick();
        // Robolectric does not launch started activities by itself, so the call screen is built
        // from the Intent the app started.
        ActivityController<CallActivity> call = Robolectric.buildActivity(CallActivity.class, next(CallActivity.class)).setup();
        // A non-zero chat id means that the outgoing call has been placed.
        Backend.await(() -> AVChatManager.getInstance().getCurrentChatId() != 0);
        return call;
    }

    /** Waits for the call order that the app files after the peer's answer or refusal. */
    private static String order(Runnable peer) throws Exception {
        // The order number held before the peer acts.
        String before = CallOrderManager.INSTANCE.getOrderNo();
        peer.run();
        // Waits for a number that is non-empty and differs from the earlier one, so one left from
        // an earlier call does not count.
        Backend.await(() -> !CallOrderManager.INSTANCE.getOrderNo().isEmpty() && !CallOrderManager.INSTANCE.getOrderNo().equals(before));
        return CallOrderManager.INSTANCE.getOrderNo();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The latest toast's text, also when it shows the text in its own view. */
    private static String msg(RecyclerView.Adapter<?> adapter) {
        // Returns the first item of the message list as a string; the tests expect the newest
        // message at index 0.
        return ((BaseQuickAdapter<?, ?>) adapter).getItem(0).toString();
    }

    private static HashMap<String, Object> callParams(String peer) {
        // Parameters for calling callOrder directly, without going through a call screen.
        HashMap<String, Object> p = new HashMap<>();
        p.put("connectModeDictCode", "audio");
        p.put("userId", peer);
        p.put("connect", true);
        return p;
    }

    @Test
    public void callButtonStartsCallAfterServerCheck() throws Exception {
        login("13800000011");
        shadowOf(app).grantPermissions("android.permission.RECORD_AUDIO", "android.permission.CAMERA");
        anchorDetail("1").findViewById(R.id.layout_call_video).performClick();
        Intent call = next(CallActivity.class);
        // The call Intent carries the IM account of anchor 1.
        assertEquals("10001", call.getStringExtra(CallActivity.KEY_ACCOUNT));
        assertEquals(AVChatType.VIDEO.getValue(), call.getIntExtra(CallActivity.KEY_CALL_TYPE, 0));
    }

    @Test
    public void callGateRefusesWithoutLoginPermissionBalanceOrOnlineAnchor() throws Exception {
        // Logged out, the first tap leads to LoginActivity.
        UserManager.INSTANCE.logout();
        anchorDetail("1").findViewById(R.id.layout_call_voice).performClick();
        next(LoginActivity.class);

        login("13900001401");
        AnchorDetailActivity detail = anchorDetail("1");
        detail.findViewById(R.id.layout_call_voice).performClick();
        // One second of looper time lets the app issue its permission request.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(app).getNextStartedActivity().getAction());
        // Exactly one request was issued, and no call screen was started.
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(app).grantPermissions("android.permission.RECORD_AUDIO", "android.permission.CAMERA");
        detail.findViewById(R.id.layout_call_video).performClick();
        // This user has permission now but too little balance.
        awaitToast("余额不足，请先充值");

        login("13800000011");
        anchorDetail("4").findViewById(R.id.layout_call_voice).performClick();
        // The other user gets past the balance check, but anchor 4 is offline.
        awaitToast("主播当前不在线");
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void callScreenRunsCallWithControlsMessagesAndGifts() throws Exception {
        login("13800000011");
        ActivityController<CallActivity> controller = voiceCall("1");
        CallActivity call = controller.get();
        assertEquals("正在等待对方接受邀请...", text(call, R.id.tv_calling_tip));
        // The app files the call order once the peer has agreed.
        String orderNo = order(() -> AVChatManager.peerAck(AVChatEventType.CALLEE_ACK_AGREE));
        // The timer text shows that the call is connected.
        Backend.await(() -> text(call, R.id.tv_duration_audio).startsWith("通话计时"));
        assertTrue(AVChatManager.getInstance().speakerEnabled());
        // The speaker button turns the speaker off, which was on at the start.
        call.findViewById(R.id.iv_yangshengqi).performClick();
        call.findViewById(R.id.iv_mute_voice).performClick();
        assertTrue(AVChatManager.getInstance().isLocalAudioMuted());
        assertFalse(AVChatManager.getInstance().speakerEnabled());

        RecyclerView.Adapter<?> msgs = ((RecyclerView) call.findViewById(R.id.rv_msg)).getAdapter();
        call.findViewById(R.id.tv_send_msg).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_content)).setText("你好");
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_send).performClick();
        // The user's own message is the first item.
        Backend.await(() -> msgs.getItemCount() == 1);
        NIMClient.receiveFromPeer(MessageBuilder.createTextMessage("10001", SessionTypeEnum.P2P, "嗨"));
        Backend.await(() -> msgs.getItemCount() == 2);
        // The peer's message now sits at index 0.
        assertTrue(msg(msgs).contains("嗨"));

        call.findViewById(R.id.layout_send_gift).performClick();
        ShadowLooper.idleMainLooper();
        // The gift button opens GiftDialog as the activity's first fragment.
        assertTrue(call.getSupportFragmentManager().getFragments().get(0) instanceof GiftDialog);
        GiftModel gift = new GiftModel(1, "玫瑰", "", 10, null, null, false, 2, 1, "路人甲", "", 0);
        // Posting send_gift on EventBus stands for the dialog's send action.
        EventBus.getDefault().post(new MessageEvent("send_gift", gift));
        // The gift message shows its name and a count of 2.
        assertTrue(msg(msgs).contains("送出礼物[玫瑰]x2"));

        call.findViewById(R.id.layout_hangup).performClick();
        assertTrue(call.isFinishing());
        // The summary screen is checked only after the lifecycle has been driven through to
        // destroy.
        controller.pause().stop().destroy();
        Intent summary = next(UserOrderActivity.class);
        assertEquals(orderNo, summary.getStringExtra("id"));
        // A chat id of 0 shows that the call has been cleared.
        assertEquals(0, AVChatManager.getInstance().getCurrentChatId());
    }

    @Test
    public void callIsBilledEachMinuteWarnsOnLowBalanceAndEndsWhenSpent() throws Exception {
        login("13900001402");
        HashMap<String, Object> recharge = new HashMap<>();
        recharge.put("rechargeTypeCode", "recharge_60");
        recharge.put("type", "recharge_type_alipay");
        // The recharge order is paid through the server, so the balance is funded before the call.
        NetClient.INSTANCE.getApi().recharge(recharge).blockingFirst();
        server.markRechargePaid(server.latestRechargeOrder());
        TestScheduler clock = new TestScheduler();
        // Every computation scheduler becomes the TestScheduler, so the per-minute timer moves
        // only when the test advances it.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        ActivityController<CallActivity> controller = voiceCall("3");
        String orderNo = order(() -> AVChatManager.peerAck(AVChatEventType.CALLEE_ACK_AGREE));
        // Per the assertions: 60 is recharged, the balance is 30 after the answer, then 0 after
        // the next tick, and the order's amount is 60.
        Backend.await(() -> App.user.balanceCurrency == 30);
        // the minute timer starts on an io thread: the clock moves a second per poll until its tick is seen
        Backend.await(() -> {
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            return "余额不足一分钟，请及时充值".equals(toast());
        });
        // The warning toast comes with the second charge, which empties the balance.
        assertEquals(0, App.user.balanceCurrency);
        Backend.await(() -> {
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            // With nothing left, the next tick ends the call.
            return controller.get().isFinishing();
        });
        awaitToast("余额不足，通话已结束");
        controller.pause().stop().destroy();
        assertEquals(orderNo, next(UserOrderActivity.class).getStringExtra("id"));
        assertEquals(60, NetClient.INSTANCE.getApi().queryCallDetail(orderNo).blockingFirst().getData().getAmount());
    }

    @Test
    public void unansweredCallFilesOrderWithoutSummary() throws Exception {
        login("13800000012");
        recordAnswers();
        ActivityController<CallActivity> rejected = voiceCall("1");
        // The peer rejects, and the app still files a call order.
        AVChatManager.peerAck(AVChatEventType.CALLEE_ACK_REJECT);
        Backend.await(() -> answered("callOrder") == 1);
        awaitToast("对方拒绝了通话");
        assertTrue(rejected.get().isFinishing());
        rejected.pause().stop().destroy();
        // the hang-up files a second order and ends the first
        Backend.await(() -> answered("callOrder") == 2 && answered("endCall") == 1);

        ActivityController<CallActivity> timedOut = voiceCall("1");
        // 45 s of looper time passes the point where the app stops waiting for an answer.
        ShadowLooper.idleMainLooper(45, TimeUnit.SECONDS);
        Backend.await(() -> answered("callOrder") == 3);
        awaitToast("对方无应答");
        assertTrue(timedOut.get().isFinishing());
        timedOut.pause().stop().destroy();
        // As with the rejected call, hanging up files a fourth order and a second endCall.
        Backend.await(() -> answered("callOrder") == 4 && answered("endCall") == 2);

        // None of the four orders has talk time or a charge.
        for (RestResult<?> a : answers.get("callOrder")) {
            CallOrderModel o = api.queryCallDetail(((OrderResultModel) a.getData()).getOrderNo()).blockingFirst().getData();
            assertEquals(0, o.getTalkTime());
            assertEquals(0, o.getAmount());
        }
        // Neither unanswered call opened a summary screen.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(0, AVChatManager.getInstance().getCurrentChatId());
    }

    @Test
    public void userRatesAnchorWithOneOrTwoTags() throws Exception {
        login("13800000012");
        // Files and ends an order directly through the Api, so the rating screen has an order
        // without any call.
        String orderNo = NetClient.INSTANCE.getApi().callOrder(callParams("10002")).blockingFirst().getData().getOrderNo();
        NetClient.INSTANCE.getApi().endCall(orderNo).blockingFirst();
        UserOrderActivity a = Robolectric.buildActivity(UserOrderActivity.class,
                new Intent(app, UserOrderActivity.class).putExtra("id", orderNo)).setup().get();
        RecyclerView tags = a.findViewById(R.id.rv_tag);
        // Waits for the anchor's name and four tags to be bound.
        Backend.await(() -> "阿星".equals(text(a, R.id.tv_username)) && tags.getAdapter().getItemCount() == 4);
        assertEquals("20", text(a, R.id.tv_currency));
        a.findViewById(R.id.layout_confirm).performClick();
        // Confirming without a tag is refused.
        awaitToast("请至少选择一个标签");
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < 3; i++) {
            // Taps three tags; the third is refused with a toast.
            tags.getChildAt(i).performClick();
            ShadowLooper.idleMainLooper();
        }
        awaitToast("最多选择2个标签");
        Thread.sleep(700);
        a.findViewById(R.id.layout_confirm).performClick();
        // With two tags chosen, confirming finishes the screen.
        Backend.await(() -> a.isFinishing());
        awaitToast("操作成功");
    }

    @Test
    public void anchorSeesDurationAndEarningsAfterCall() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        login("13800000012");
        // The user files an order for this call before the anchor logs in.
        String orderNo = NetClient.INSTANCE.getApi().callOrder(callParams("10002")).blockingFirst().getData().getOrderNo();
        login("13800000002");
        // The incoming audio call comes from account 10006.
        AVChatManager.peerCall("10006", AVChatType.AUDIO);
        ActivityController<CallActivity> controller = Robolectric.buildActivity(CallActivity.class, next(CallActivity.class)).setup();
        CallActivity call = controller.get();
        assertEquals("对方正在邀您语音通话...", text(call, R.id.tv_calling_tip));
        // The anchor accepts the call.
        call.findViewById(R.id.layout_connect).performClick();
        Backend.await(call::isCallEstablished);
        AVChatManager.peerControl((byte) 6); // the caller switches the voice call to video
        AVChatManager.peerControl((byte) 3); // and turns its camera on
        // One child view in small_size_preview once the caller's camera is on.
        Backend.await(() -> ((ViewGroup) call.findViewById(R.id.small_size_preview)).getChildCount() == 1);
        // The custom message carries the order number to the anchor.
        NIMClient.receiveFromPeer(MessageBuilder.createCustomMessage("10006", SessionTypeEnum.P2P, "", new OrderAttachment(orderNo)));
        // The app takes that order number as its room id.
        Backend.await(() -> orderNo.equals(CallOrderManager.INSTANCE.getRoomId()));
        AVChatManager.peerHangUp();
        Backend.await(() -> call.isFinishing());
        controller.pause().stop().destroy();
        Intent summary = next(AnchorOrderActivity.class);
        AnchorOrderActivity a = Robolectric.buildActivity(AnchorOrderActivity.class, summary).setup().get();
        // The anchor's summary shows 20 as earnings.
        Backend.await(() -> "20".equals(text(a, R.id.tv_currency)));
        a.findViewById(R.id.layout_confirm).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void beautyPreviewOpensWithoutCamera() {
        PreviewBeautyActivity a = Robolectric.buildActivity(PreviewBeautyActivity.class).setup().get();
        // The save button shows although no camera is used.
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_save).getVisibility());
        a.findViewById(R.id.iv_back).performClick();
        assertTrue(a.isFinishing());
    }
}
