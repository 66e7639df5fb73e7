/*
 * Drives the account screens in Robolectric against the test backend: phone login by SMS code,
 * third-party login, session restore and logout, the update download, phone binding and the trade
 * password. The static helpers type into fields, tap views while keeping taps spaced past the
 * click debounce, follow started activities into new ones and read the latest toast. Before each
 * test, the app, IM and share SDK sessions are cleared so that no test inherits a login. The
 * static last view is shared by every test in the class.
 */
package com.daltalin.blbl;

import static com.daltalin.blbl.StartTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import app.callorder.UserManager;
import app.gift.dialog.BindPhoneDialog;
import com.daltalin.blbl.base.App;
import com.daltalin.blbl.http.download.FileDownLoad;
import com.daltalin.blbl.http.download.FileDownloadListener;
import com.daltalin.blbl.model.VersionModel;
import com.daltalin.blbl.http.NetClient;
import com.daltalin.blbl.im.avchatkit.AVChatKit;
import com.daltalin.blbl.ui.activity.BindPhoneActivity;
import com.daltalin.blbl.ui.activity.LoginActivity;
import com.daltalin.blbl.ui.activity.MainActivity;
import com.daltalin.blbl.ui.activity.SetDealPwdActivity;
import com.daltalin.blbl.ui.activity.SettingActivity;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.umeng.socialize.UMShareAPI;
import java.io.File;
import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends AppTest {
    /**
     * With the platform user reset to null, a third-party login gets no user, which
     * thirdPartyLogin relies on for its first tap.
     */
    @Before
    public void loggedOut() {
        UserManager.INSTANCE.logout();
        NIMClient.getService(AuthService.class).logout();
        UMShareAPI.setPlatformUserForTest(null);
    }

    /**
     * Sets the text directly, with no key events, so only listeners that react to text changes see
     * it.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Compared by identity, so the same id in a newly built activity is a different view and
     * causes no wait.
     */
    private static View last;

    /** Taps the view; a second tap on the same view waits out the app's 600 ms click debounce. */
    static void click(Activity a, int id) throws InterruptedException {
        if (a.findViewById(id) == last) Thread.sleep(650);
        (last = a.findViewById(id)).performClick();
        // Advancing the main looper by 700 ms runs the click's posted work and any delayed task
        // due within that time before the test goes on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
    }

    /**
     * getNextStartedActivity removes the intent it returns; if nothing was started, the null
     * intent throws a NullPointerException at getComponent. Building with that intent passes its
     * extras to the new screen.
     */
    static <T extends Activity> T follow(Activity from, Class<T> to) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(to.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(to, intent).setup().get();
    }

    /** Asks the code through the screen's own button and types what the server sent. */
    static void code(Activity a, String phone) throws Exception {
        click(a, R.id.tv_get_vcode);
        // The button disabling is taken as the sign that the request went out, so the code is read
        // from the server only after that.
        Backend.await(() -> !a.findViewById(R.id.tv_get_vcode).isEnabled());
        type(a, R.id.et_vcode, server.smsCode(phone));
    }

    /** The latest toast's text, also when it shows the text in its own view. */
    protected static String toast() {
        // Idling first lets a toast that was posted but not yet shown reach the shadow.
        shadowOf(Looper.getMainLooper()).idle();
        Toast t = ShadowToast.getLatestToast();
        // No toast gives null. A toast with its own view has no shadow text, so its message view
        // is read instead, and that view may be missing.
        if (t == null || ShadowToast.getTextOfLatestToast() != null) return ShadowToast.getTextOfLatestToast();
        TextView text = t.getView().findViewById(android.R.id.message);
        return text == null ? null : text.getText().toString();
    }

    /**
     * Each call builds a new screen, so one made after a logout shows the logged-out state.
     */
    static SettingActivity settings() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @Test
    public void phoneLoginWithSmsCode() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.layout_phone);
        type(login, R.id.et_phone, "13911000501");
        code(login, "13911000501");
        click(login, R.id.btn_login);
        // The login completes off the tap, so the test waits for the user before checking the
        // token and the IM status.
        Backend.await(() -> App.user != null);
        assertEquals("13911000501", App.user.phone);
        assertFalse(UserManager.INSTANCE.getToken().isEmpty());
        assertEquals(StatusCode.LOGINED, NIMClient.getStatus());
        assertTrue(login.isFinishing());
    }

    @Test
    public void phoneLoginRules() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.layout_phone);
        // Login with an empty phone number marks the field with an error and shows no toast.
        click(login, R.id.btn_login);
        EditText phone = login.findViewById(R.id.et_phone);
        assertNotNull(phone.getError());
        // Ten digits is one short of the eleven-digit numbers used elsewhere, and the code request
        // rejects it with the format toast.
        type(login, R.id.et_phone, "1391100050");
        click(login, R.id.tv_get_vcode);
        assertEquals(login.getString(R.string.tip_phone_format_error), toast());
        click(login, R.id.btn_login);
        assertEquals(login.getString(R.string.pls_input_correct_phone), toast());
        type(login, R.id.et_phone, "13911000502");
        // A code the server never sent gets the server's error toast; no user is set and the
        // screen stays open.
        type(login, R.id.et_vcode, "000000");
        click(login, R.id.btn_login);
        Backend.await(() -> "验证码错误或已过期".equals(toast()));
        assertNull(App.user);
        assertFalse(login.isFinishing());
    }

    @Test
    public void thirdPartyLogin() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // No platform user was set, so authorization fails and the failure toast shows.
        click(login, R.id.layout_login_wechat);
        assertEquals("授权失败", toast());
        UMShareAPI.setPlatformUserForTest(Collections.singletonMap("uid", "acct-qq-1"));
        // Clearing the user makes the wait below pass only on this login, not on an earlier one.
        App.user = null;
        click(login, R.id.layout_login_qq);
        Backend.await(() -> App.user != null);
        // An account made by third-party login has an empty phone number.
        assertEquals("", App.user.phone);
        assertTrue(login.isFinishing());
        int qq = App.user.id;
        // The same uid now comes with a unionid, and the login must land on a different account
        // from the QQ one above.
        UMShareAPI.setPlatformUserForTest(java.util.Map.of("uid", "acct-qq-1", "unionid", "acct-wx-1"));
        App.user = null;
        click(login, R.id.layout_login_wechat);
        Backend.await(() -> App.user != null);
        assertNotEquals(qq, App.user.id); // a WeChat account by its unionid, not the QQ account of that uid
    }

    @Test
    public void startRefreshesTheSessionAnd403LogsOut() throws Exception {
        // Backend.login returns the new account's id, which is compared with the IM account and
        // the reloaded user below.
        int id = Backend.login("13911000701");
        Backend.await(() -> NIMClient.getStatus() == StatusCode.LOGINED);
        NimUIKit.logout(); // a new process: the IM starts logged out, the saved session stays
        App.user = null;
        // Rerunning the application's onCreate restores the IM login from the saved session before
        // any screen opens.
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals(StatusCode.LOGINED, NIMClient.getStatus());
        assertEquals(String.valueOf(id), AVChatKit.getAccount());
        Robolectric.buildActivity(MainActivity.class).setup();
        Backend.await(() -> App.user != null);
        assertEquals(id, App.user.id);

        // Ending the session on the server leaves the token saved on the device, so the next start
        // meets a rejected session and must clear the token and the user.
        NetClient.INSTANCE.getApi().logout().blockingFirst();
        Robolectric.buildActivity(MainActivity.class).setup();
        Backend.await(() -> UserManager.INSTANCE.getToken().isEmpty());
        assertNull(App.user);
    }

    @Test
    public void logoutFromSettings() throws Exception {
        Backend.login("13911000801");
        SettingActivity settings = settings();
        click(settings, R.id.btn_logout);
        // The screen finishes at once, while the rest of the logout is checked only after the
        // looper has run for 300 ms.
        assertTrue(settings.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(UserManager.INSTANCE.getToken().isEmpty());
        assertNull(App.user);
        assertEquals(StatusCode.UNLOGIN, NIMClient.getStatus());
        // A screen built after the logout hides the logout button.
        assertEquals(View.GONE, settings().findViewById(R.id.btn_logout).getVisibility());
    }

    @Test
    public void versionCheckAndApkDownload() throws Exception {
        SettingActivity settings = settings();
        click(settings, R.id.layout_update);
        // The published version is not newer than the installed one, so the check ends in the
        // latest-version toast.
        Backend.await(() -> settings.getString(R.string.tips_latest_version).equals(toast()));
        server.publishVersion(2, "2.0", false, "新版本");
        // The finally block puts version 1 back so the other tests see the first published version
        // again.
        try {
            click(settings, R.id.layout_update);
            Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && ShadowDialog.getLatestDialog().findViewById(R.id.tvVersion) != null);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("2.0", ((TextView) dialog.findViewById(R.id.tvVersion)).getText().toString());
            // Storage permissions are granted before the confirm tap so the download can write its
            // file.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
            dialog.findViewById(R.id.btnConfirm).performClick();
            // The confirm button enables again when the download ends, and only then are the
            // install intent and the file checked.
            Backend.await(() -> dialog.findViewById(R.id.btnConfirm).isEnabled());
            Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The file name is built from the app name, then the version name 2.0, then the
            // version code 2.
            assertTrue(new File(com.blankj.utilcode.util.PathUtils.getExternalDownloadsPath(), "blbl-2.0-2.apk").length() > 0);
        } finally {
            server.publishVersion(1, "1.0.0", false, "首个版本");
        }
    }

    @Test
    public void apkDownloadReportsARefusedPermissionAndAMissingFileAsFailures() throws Exception {
        // The screen is only built here; the download is started straight through FileDownLoad.
        settings();
        VersionModel version = new VersionModel();
        version.setVersionName("9.0");
        version.setVersionCode("9");
        version.setDownloadUrl(server.baseUrl() + "/files/missing.apk");
        // A copy-on-write list because the listener may be called from a thread other than the
        // test's.
        java.util.List<Boolean> results = new java.util.concurrent.CopyOnWriteArrayList<>();
        FileDownloadListener listener = new FileDownloadListener() {
            @Override public void onComplete(boolean success, String filePath) { results.add(success); }
            @Override public void onProgress(long progress, long total) {}
        };
        // Without storage permissions the first download reports failure.
        FileDownLoad.INSTANCE.downloadApk(version, listener);
        Backend.await(() -> results.size() == 1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // With permissions granted, the URL still points to a file the server doesn't have, so the
        // second attempt also fails, and the list ends as false, false.
        FileDownLoad.INSTANCE.downloadApk(version, listener);
        Backend.await(() -> results.size() == 2);
        assertEquals(java.util.Arrays.asList(false, false), results);
    }

    @Test
    public void bindPhoneFromTheDialog() throws Exception {
        HashMap<String, Object> qq = new HashMap<>();
        qq.put("qqId", "acct-qq-2");
        // A QQ login gives an account without a phone number.
        UserManager.INSTANCE.login2(null, true, qq, ok -> kotlin.Unit.INSTANCE);
        Backend.await(() -> App.user != null);
        SettingActivity settings = settings();
        // With no phone bound, the trade-password entry shows BindPhoneDialog instead of starting
        // an activity; get(0) assumes it is the only fragment.
        click(settings, R.id.layout_set_deal_pwd);
        BindPhoneDialog dialog = (BindPhoneDialog) settings.getSupportFragmentManager().getFragments().get(0);
        assertNull(next(settings));
        ((EditText) dialog.findCachedView(R.id.et_phone)).setText("13911001001");
        dialog.findCachedView(R.id.tv_get_vcode).performClick();
        // The code is read only once the server has stored one for the number.
        Backend.await(() -> server.smsCode("13911001001") != null);
        ((EditText) dialog.findCachedView(R.id.et_vcode)).setText(server.smsCode("13911001001"));
        dialog.findCachedView(R.id.btn_bind).performClick();
        // The bind is done when the user carries the new number and the dialog has left the
        // fragment manager.
        Backend.await(() -> "13911001001".equals(App.user.phone) && !dialog.isAdded());
    }

    @Test
    public void changeBoundPhone() throws Exception {
        Backend.login("13911001002");
        SettingActivity settings = settings();
        click(settings, R.id.layout_bind_phone);
        BindPhoneActivity bind = follow(settings, BindPhoneActivity.class);
        // The code for the current number comes first; confirming it brings up the phone field for
        // the new number.
        code(bind, "13911001002");
        click(bind, R.id.btn_confirm);
        Backend.await(() -> bind.findViewById(R.id.et_phone).getVisibility() == View.VISIBLE);
        type(bind, R.id.et_phone, "13911001003");
        code(bind, "13911001003");
        click(bind, R.id.btn_confirm);
        Backend.await(bind::isFinishing);
        assertEquals("13911001003", App.user.phone);
    }

    @Test
    public void setTradePassword() throws Exception {
        Backend.login("13911001101");
        SettingActivity settings = settings();
        click(settings, R.id.layout_set_deal_pwd);
        SetDealPwdActivity deal = follow(settings, SetDealPwdActivity.class);
        // Only the first three and the last four digits show, so 13911001101 displays as
        // 139****1101.
        assertEquals("139****1101", ((TextView) deal.findViewById(R.id.tv_phone)).getText().toString());
        // Confirming without a code marks the code field with an error.
        click(deal, R.id.btn_confirm);
        assertNotNull(((EditText) deal.findViewById(R.id.et_vcode)).getError());
        code(deal, "13911001101");
        type(deal, R.id.et_deal_pwd, "12345");
        // 12345 and 123456 differ, so the mismatch toast shows.
        type(deal, R.id.et_confirm_pwd, "123456");
        click(deal, R.id.btn_confirm);
        assertEquals(deal.getString(R.string.pwd_not_equal), toast());
        type(deal, R.id.et_confirm_pwd, "12345");
        click(deal, R.id.btn_confirm);
        // The two entries now match but have five digits, and the password field gets an error;
        // six matching digits pass below.
        assertNotNull(((EditText) deal.findViewById(R.id.et_deal_pwd)).getError());
        type(deal, R.id.et_deal_pwd, "123456");
        type(deal, R.id.et_confirm_pwd, "123456");
        click(deal, R.id.btn_confirm);
        Backend.await(deal::isFinishing);
        assertTrue(App.user.isDeal());
    }
}
