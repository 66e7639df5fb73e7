/*
 * Robolectric tests of the "Me" tab and the screens it opens, run against the test backend: the
 * user summary and ID copy, the anchor's online switch and its heartbeat service, real-name
 * certification leading to an anchor profile, the follow list, invite stats and VIP purchase. Most
 * tests make a new account through freshPhone so server state isn't shared, then log in through
 * me(), which clears App.user and waits for the tab to show the user. tap clears the click guard
 * before each click, and open takes the next started activity from the application's shadow, which
 * consumes it, so each started screen is read only once.
 */
package com.daltalin.blbl.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Activity;
import android.content.ClipboardManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.callorder.UserManager;
import app.ui.misc.CertificateFragment;
import app.ui.misc.EditProfileFragment;
import app.ui.misc.UserInfoFragment;
import com.daltalin.blbl.AppTest;
import com.daltalin.blbl.Backend;
import com.daltalin.blbl.R;
import com.daltalin.blbl.base.App;
import com.daltalin.blbl.http.NetClient;
import com.daltalin.blbl.model.AnchorInfoModel;
import com.daltalin.blbl.other.ViewClickDelay;
import com.daltalin.blbl.service.HeatService;
import com.daltalin.blbl.ui.activity.*;
import java.net.URL;
import java.time.Duration;
import java.util.HashMap;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class MeTest extends AppTest {
    /**
     * Added to the time so that calls within the same 10 ms still get different numbers.
     */
    private static int seq;

    /**
     * Takes the time in 10 ms units plus seq, modulo 10,000,000, and pads it to seven digits: a
     * value of 42 gives "13960000042". Numbers repeat only when that value wraps around.
     */
    static String freshPhone() {
        return "1396" + String.format("%07d", (System.currentTimeMillis() / 10 + seq++) % 10_000_000);
    }

    /** Logs in, starts the main screen and opens its "Me" tab, once the user's summary shows. */
    static UserInfoFragment me(String phone) throws Exception {
        // Cleared first so that a user left over from an earlier login cannot satisfy the wait
        // below.
        App.user = null;
        Backend.login(phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.layout_tab_mine).performClick();
        UserInfoFragment me = find(main, UserInfoFragment.class);
        Backend.await(() -> App.user.nickName.equals(text(me.requireView(), R.id.tv_user_name)));
        return me;
    }

    /**
     * Looks only at fragments in the activity's own support fragment manager, not child fragments;
     * returns null when none matches.
     */
    static <T extends Fragment> T find(FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Clicks a view as a user does, past the app's guard against double clicks. */
    static void tap(View v) {
        ViewClickDelay.INSTANCE.setHash(0);
        v.performClick();
    }

    /** Clicks an entry and returns the screen it starts. */
    static Intent open(View root, int id) {
        tap(root.findViewById(id));
        // Returns null when no activity was started; otherwise it removes the intent from the
        // queue.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the toast; the app's toasts carry their text in a view of their own. */
    static void toast(String text) throws Exception {
        // A toast without a view makes textIn return null, so the wait goes on rather than
        // failing.
        Backend.await(() -> ShadowToast.getLatestToast() != null && text.equals(textIn(ShadowToast.getLatestToast().getView())));
    }

    static String textIn(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        if (v instanceof android.view.ViewGroup)
            for (int k = 0; k < ((android.view.ViewGroup) v).getChildCount(); k++) {
                String s = textIn(((android.view.ViewGroup) v).getChildAt(k));
                if (s != null) return s;
            }
        return null;
    }

    /**
     * Reads the first item of the primary clip; fails when the clipboard is empty.
     */
    static String clip() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void meTabShowsSummaryEntriesAndCopiesId() throws Exception {
        UserInfoFragment me = me(freshPhone());
        View v = me.requireView();
        // A new user sees certification but not the anchor settings.
        assertEquals(String.valueOf(App.user.balanceCurrency), text(v, R.id.tv_user_currency_num));
        assertEquals(View.VISIBLE, v.findViewById(R.id.layout_certificate).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.layout_anchor_setting).getVisibility());
        tap(v.findViewById(R.id.layout_copy));
        assertEquals(String.valueOf(App.user.id), clip());
        assertEquals(SettingActivity.class.getName(), open(v, R.id.layout_setting).getComponent().getClassName());
        assertEquals(WalletActivity.class.getName(), open(v, R.id.layout_wallet).getComponent().getClassName());
        assertEquals(UserDetailActivity.class.getName(), open(v, R.id.iv_avatar).getComponent().getClassName());
    }

    @Test
    public void anchorGoesOfflineAndOnlineWhileTheHeartbeatRuns() throws Exception {
        // This account is an anchor; the permissions are granted before its tab loads.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        UserInfoFragment me = me("13800000003");
        View v = me.requireView();
        assertEquals(View.VISIBLE, v.findViewById(R.id.layout_anchor_setting).getVisibility());
        Switch sw = v.findViewById(R.id.switch_online);
        assertTrue(sw.isChecked());
        // The tab's two user-info loads (MainActivity's and its own) may land after a tap and show the switch
        // as they read it; each tap starts from what the switch then shows, and the server holds the result.
        tap(sw);
        // The first tap takes the anchor offline; the server's status 0 is the proof, not the
        // switch.
        Backend.await(() -> NetClient.INSTANCE.getApi().getUserInfo().blockingFirst().getData().onlineStatus == 0);
        // Forces the switch unchecked so that the next tap requests online, whatever a late load
        // has shown.
        sw.setChecked(false);
        tap(sw);
        Backend.await(() -> NetClient.INSTANCE.getApi().getUserInfo().blockingFirst().getData().onlineStatus == 1);
        // The local user must also catch up with the server's online status.
        Backend.await(() -> App.user.onlineStatus == 1);

        // Going online starts HeatService; the test runs that intent and expects the next alarm
        // 90,000 ms ahead on the elapsed-realtime clock.
        Intent heat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(HeatService.class.getName(), heat.getComponent().getClassName());
        Robolectric.buildService(HeatService.class, heat).create().startCommand(0, 1);
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        assertEquals(SystemClock.elapsedRealtime() + 90_000, shadowOf(alarms).getNextScheduledAlarm().triggerAtTime);
    }

    /** Picks an entry of the option picker's wheel and confirms it. */
    static void pick(int index) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((NumberPicker) shadowOf(d).getView()).setValue(index);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs queued main-thread work so the choice is shown before the caller checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void certifiesRealNameThenBecomesAnAnchor() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        String phone = freshPhone();
        Intent start = open(me(phone).requireView(), R.id.layout_certificate);
        ActivityController<CertificateActivity> c = Robolectric.buildActivity(CertificateActivity.class, start).setup();
        CertificateActivity cer = c.get();
        EditText name = cer.findViewById(R.id.et_name), idCard = cer.findViewById(R.id.et_idcard);
        // The first tap with empty fields must set an error on the name box.
        tap(cer.findViewById(R.id.btn_certificate));
        assertNotNull(name.getError());
        name.setText("李四");
        idCard.setText("12345");
        // A five-digit ID number is refused with a toast.
        tap(cer.findViewById(R.id.btn_certificate));
        toast("身份证号格式错误");
        idCard.setText("11010119900307123X");
        tap(cer.findViewById(R.id.btn_certificate));
        Intent browser;
        // Skips any other started activities until the ACTION_VIEW intent for the signing page;
        // each pass waits for one more intent.
        do {
            Backend.await(() -> shadowOf(cer).peekNextStartedActivity() != null);
            browser = shadowOf(cer).getNextStartedActivity();
        } while (!Intent.ACTION_VIEW.equals(browser.getAction()));
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // Resuming before the signing URL has been fetched reports that signing is not done.
        c.pause().resume();
        toast("尚未完成签约");
        // Fetches the signing URL once; on the next resume the certificate screen moves on to the
        // profile editor.
        new URL(browser.getDataString()).openStream().close();
        c.pause().resume();
        Backend.await(() -> find(cer, EditProfileFragment.class) != null);
        EditProfileFragment edit = find(cer, EditProfileFragment.class);
        View v = edit.requireView();
        // Waits for the 12 options and both call-way radio buttons before choosing anything.
        Backend.await(() -> edit.getOptions().size() == 12 && ((RadioGroup) v.findViewById(R.id.rg_callway)).getChildCount() == 2);
        tap(v.findViewById(R.id.tv_sel_constellation));
        pick(3);
        assertEquals("巨蟹座", text(v, R.id.tv_sel_constellation));

        tap(v.findViewById(R.id.tv_sel_city));
        Backend.await(() -> shadowOf(cer).peekNextStartedActivity() != null);
        Intent request = shadowOf(cer).getNextStartedActivity();
        SelectCityActivity city = Robolectric.buildActivity(SelectCityActivity.class, request).setup().get();
        // Filters the 8 cities by typing, picks row 1 and hands the result back to the certificate
        // screen through ProfileTest.answer.
        Backend.await(() -> city.getCities().size() == 8);
        ((EditText) city.findViewById(R.id.et_content)).setText("杭");
        ProfileTest.row(city.findViewById(R.id.rv), 1).performClick();
        ProfileTest.answer(cer, request, city);
        assertEquals("杭州市", text(v, R.id.tv_sel_city));

        tap(v.findViewById(R.id.layout_skill_tag));
        request = shadowOf(cer).getNextStartedActivity();
        SelectTagsActivity tags = Robolectric.buildActivity(SelectTagsActivity.class, request).setup().get();
        Backend.await(() -> tags.getAllTags().size() == 4);
        // Selects rows 0 and 2, then confirms with the title-bar button.
        ProfileTest.row(tags.findViewById(R.id.rv), 0).performClick();
        ProfileTest.row(tags.findViewById(R.id.rv), 2).performClick();
        tap(tags.findViewById(R.id.tv_title_right));
        ProfileTest.answer(cer, request, tags);
        // Tapping a chosen tag opens the tag picker again.
        tap(ProfileTest.row(v.findViewById(R.id.rv_skill_tag), 1));
        assertEquals(SelectTagsActivity.class.getName(), shadowOf(cer).getNextStartedActivity().getComponent().getClassName());

        // Submits the profile; it is done once the editor fragment is gone and a confirm button
        // shows again.
        tap(v.findViewById(R.id.btn_confirm));
        Backend.await(() -> cer.findViewById(R.id.btn_confirm) != null && find(cer, EditProfileFragment.class) == null);
        // Checks the anchor record stored on the server against the choices above.
        AnchorInfoModel a = ProfileTest.ownAnchor();
        assertEquals("巨蟹座", a.getConstellation());
        assertEquals("3", a.getTags().get(1).getId());
        assertEquals(330100, a.getCity().getId());
        assertEquals("audio", a.getConnectMode().getCode());
        // The second confirm closes the certificate screen, and a fresh login then shows the
        // anchor settings.
        cer.findViewById(R.id.btn_confirm).performClick();
        assertTrue(cer.isFinishing());
        assertEquals(View.VISIBLE, me(phone).requireView().findViewById(R.id.layout_anchor_setting).getVisibility());
    }

    @Test
    public void anchorApplicationIsRefusedBeforeTheRealNameSigning() throws Exception {
        Intent start = open(me(freshPhone()).requireView(), R.id.layout_certificate);
        CertificateActivity cer = Robolectric.buildActivity(CertificateActivity.class, start).setup().get();
        // Reports success straight through the fragment's result callback without the signing
        // page, so the server still refuses the application.
        find(cer, CertificateFragment.class).getMResultCallBack().invoke(true, "", "李四", "11010119900307123X");
        Backend.await(() -> find(cer, EditProfileFragment.class) != null);
        tap(cer.findViewById(R.id.btn_confirm));
        toast("请先完成实名认证");
        assertNotNull(find(cer, EditProfileFragment.class));
        // The server must not have made this user an anchor.
        assertFalse(NetClient.INSTANCE.getApi().getUserInfo().blockingFirst().getData().isAnchor);
    }

    @Test
    public void followListUnfollowsAndOpensTheAnchor() throws Exception {
        UserInfoFragment me = me(freshPhone());
        // Follows one anchor through the API before the list opens, so the list has exactly one
        // row.
        NetClient.INSTANCE.getApi().followAnchor("2").blockingFirst();
        FocusListActivity list = Robolectric.buildActivity(FocusListActivity.class, open(me.requireView(), R.id.layout_focus)).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Backend.await(() -> list.getUsers().size() == 1);
        loadMoreOffline(list.getWindow().getDecorView());
        assertEquals(2, list.getPage()); // a failed page is asked for again
        // Measures and lays out the list by hand so that row 0 exists as a view.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        View row = rv.getLayoutManager().findViewByPosition(0);
        assertEquals("ID:10002", text(row, R.id.tv_uid));
        tap(row.findViewById(R.id.tv_focus));
        // Unfollowing clears the row's flag, and the server's follow list becomes empty.
        Backend.await(() -> !list.getUsers().get(0).follow);
        assertEquals(0, NetClient.INSTANCE.getApi().getFocusList(new HashMap<>()).blockingFirst().getData().getRecords().size());
        tap(row);
        assertEquals(AnchorDetailActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void invitesFriendsAndShowsTheInviteStats() throws Exception {
        // Registers a second account with this user's invite code, using the SMS code the test
        // server recorded, so the inviter's stats show one invite.
        App.user = null;
        Backend.login(freshPhone());
        String code = App.user.inviteCode, inviter = App.user.phone;
        String friend = freshPhone();
        NetClient.INSTANCE.getApi().getVerify(friend, 0).blockingFirst();
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", friend);
        params.put("code", server.smsCode(friend));
        params.put("inviteCode", code);
        App.user = null;
        UserManager.INSTANCE.login2(null, false, params, ok -> kotlin.Unit.INSTANCE);
        Backend.await(() -> App.user != null);

        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, open(me(inviter).requireView(), R.id.layout_anli)).setup().get();
        // One invite and a reward of 10 are shown.
        Backend.await(() -> "1".equals(text(share.getWindow().getDecorView(), R.id.tv_invite_num)));
        assertEquals("10", text(share.getWindow().getDecorView(), R.id.tv_reward_num));
        tap(share.findViewById(R.id.layout_share_link));
        // The copied link is the share URL with the device and invite code appended as query
        // parameters.
        assertEquals(share.shareModel.getShareUrl() + "?device=android&inviteCode=" + code, clip());
        tap(share.findViewById(R.id.layout_share_wechat));
        // Sharing to that app is expected to end with the failure toast here.
        toast("分享失败");
    }

    @Test
    public void vipCentreOpensVipOnlyOnceTheRechargeIsPaid() throws Exception {
        UserInfoFragment me = me(freshPhone());
        ActivityController<VipCenterActivity> c = Robolectric.buildActivity(VipCenterActivity.class, open(me.requireView(), R.id.layout_vip)).setup();
        VipCenterActivity vip = c.get();
        Backend.await(() -> vip.getDictList().size() == 3);
        tap(vip.findViewById(R.id.layout_open_vip));
        View dialog = vip.getOpenDialog().findViewById(R.id.layout_open_vip);
        // Tapping open in the dialog with no type chosen only shows the prompt to pick one.
        tap(dialog);
        toast(vip.getString(R.string.select_vip_type));
        RecyclerView rv = vip.getOpenDialog().findViewById(R.id.rv_dict);
        // Lays out the dialog's list so that its first row exists and can be clicked.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        rv.getLayoutManager().findViewByPosition(0).performClick();
        assertEquals("vip_month", vip.getCurrentSelModel().getCode());
        tap(dialog);
        Backend.await(() -> shadowOf(vip).peekNextStartedActivity() != null);
        Intent recharge = shadowOf(vip).getNextStartedActivity();
        assertEquals(RechargeActivity.class.getName(), recharge.getComponent().getClassName());
        // Choosing a type only starts the recharge screen; the user is not VIP yet.
        assertFalse(App.user.isVip);

        // Places a recharge order through the API and marks the server's latest order as paid,
        // then returns RESULT_OK to the VIP screen, which must reload and show the expiry date.
        HashMap<String, Object> order = new HashMap<>();
        order.put("rechargeTypeCode", "recharge_300");
        order.put("type", "recharge_type_alipay");
        NetClient.INSTANCE.getApi().recharge(order).blockingFirst();
        assertTrue(server.markRechargePaid(server.latestRechargeOrder()));
        shadowOf(vip).receiveResult(recharge, Activity.RESULT_OK, new Intent());
        Backend.await(() -> text(vip.getWindow().getDecorView(), R.id.tv_vip_desc).startsWith("VIP到期时间："));
        assertTrue(App.user.isVip);
        // Once VIP, the open button reads as a renewal.
        assertEquals(vip.getString(R.string.renew), text(vip.getWindow().getDecorView(), R.id.layout_open_vip));
    }
}
