/*
 * Robolectric tests that check the app's service integrations against the `server` backend. They
 * cover push tokens, install-time invite codes, sensitive-word checks on nicknames, file upload
 * with image URL building, and dictionary caching. The tests share process-wide singletons
 * (UserManager, App.user, QiniuUploader, Constants, DictRepository), so each one logs in or out as
 * it needs and uses Backend.await to poll until asynchronous loads arrive. loginOnScreen puts a
 * user in place through the real login form. startMain starts the main screen, which the tests use
 * to trigger start-up loads such as the upload token, the word list and the dictionaries.
 */
package com.daltalin.blbl.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.widget.EditText;
import app.callorder.DictRepository;
import app.callorder.DownloadListenerAdapter;
import app.callorder.QiniuUploader;
import app.callorder.UserManager;
import app.core.InstallDataListener;
import app.core.PushRegisterCallback;
import com.blankj.utilcode.util.SPUtils;
import com.daltalin.blbl.AppTest;
import com.daltalin.blbl.Backend;
import com.daltalin.blbl.R;
import com.daltalin.blbl.base.App;
import com.daltalin.blbl.http.NetClient;
import com.daltalin.blbl.other.Constants;
import com.daltalin.blbl.other.ExtendKt;
import com.daltalin.blbl.ui.activity.LoginActivity;
import com.daltalin.blbl.ui.activity.MainActivity;
import com.daltalin.blbl.ui.activity.ModifyNickNameActivity;
import com.sh.sdk.shareinstall.ShareInstall;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ServicesTest extends AppTest {
    /** Logs in through the login screen's phone form, as a user does. */
    private static void loginOnScreen(String phone) throws Exception {
        // setup() drives the activity through create, start and resume, so its views and click
        // listeners exist before the clicks below.
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        a.findViewById(R.id.layout_phone).performClick();
        // Runs the UI work posted by the click, so the phone form's fields are in place before
        // they are filled.
        shadowOf(Looper.getMainLooper()).idle();
        // Asks the backend for a verification code directly and blocks until it answers, so that
        // server.smsCode can read back the code sent for this phone.
        NetClient.INSTANCE.getApi().getVerify(phone, 0).blockingFirst();
        ((EditText) a.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) a.findViewById(R.id.et_vcode)).setText(server.smsCode(phone));
        a.findViewById(R.id.btn_login).performClick();
        // Login finishes asynchronously; the helper returns only once App.user has become the user
        // for this phone.
        Backend.await(() -> App.user != null && phone.equals(App.user.phone));
    }

    private static MainActivity startMain() throws Exception {
        // The location permissions are granted before setup, so MainActivity already holds them
        // when it starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void pushTokenReachesLogin() throws Exception {
        // Logging out first makes the login below a fresh one that sends the stored push token
        // with it.
        UserManager.INSTANCE.logout();
        // Reports a device token the way the push SDK would when registration succeeds.
        new PushRegisterCallback().onSuccess("device-777");
        loginOnScreen("13900007701");
        // The backend records the codes each login sent; slot 0 holds the push token.
        assertEquals("device-777", server.loginCodes("13900007701")[0]);
    }

    @Test
    public void installCodesReachRegistration() throws Exception {
        // Logs in the inviter first, only to read their invite code.
        Backend.login("13900007801");
        String inviter = App.user.inviteCode;
        UserManager.INSTANCE.logout();
        // Install payload: the inviter's code, the code string A1 and a shareInstallCode block
        // whose timestamp is the current time in whole seconds.
        String json = "{\"inviteCode\":\"" + inviter + "\",\"CodeStr\":\"A1\",\"shareInstallCode\":{\"appkey\":\"SHAREINSTALL_APPKEY\",\"timestamp\":\""
                + System.currentTimeMillis() / 1000 + "\"}}";
        // The JSON is Base64-encoded without line breaks and placed in the value attribute of an
        // anchor tag.
        String html = "<a value=\"" + Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP) + "\" class=\"c\">x</a>";
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newHtmlText("invite", "x", html));
        // The test expects getInstall to read the payload from this clipboard HTML and hand it to
        // InstallDataListener, which stores the inviter's code under invite_code.
        ShareInstall.getInstance().getInstall(InstallDataListener.INSTANCE);
        assertEquals(inviter, SPUtils.getInstance().getString("invite_code"));
        loginOnScreen("13900007802");
        // Slot 1 of the new user's login codes must carry the CodeStr value A1 from the payload.
        assertEquals("A1", server.loginCodes("13900007802")[1]);
        UserManager.INSTANCE.logout();
        Backend.login("13900007801");
        // After logging back in as the inviter, exactly one invited user is expected: the
        // registration above.
        assertEquals(1, NetClient.INSTANCE.getApi().getAnliInfo().blockingFirst().getData().getInvitTotalNum());
    }

    @Test
    public void sensitiveWordsRefuseNickName() throws Exception {
        startMain();
        // The starting nickname passed in params contains the word that the await below checks
        // for.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ModifyNickNameActivity.class).putExtra("params", "我爱赌博");
        ModifyNickNameActivity a = Robolectric.buildActivity(ModifyNickNameActivity.class, i).setup().get();
        // The word list loads asynchronously after the main screen starts, so saving is only
        // tested once the list holds this word.
        Backend.await(() -> com.daltalin.blbl.utils.SensitiveWordUtil.INSTANCE.contains("赌博"));
        a.findViewById(R.id.tv_title_right).performClick();
        // Saving a nickname with a listed word is refused, so the screen stays open.
        assertFalse(a.isFinishing());
        ((EditText) a.findViewById(R.id.et_content)).setText("我爱唱歌");
        // Runs main-looper work due within one second of fake time before the second save.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        a.findViewById(R.id.tv_title_right).performClick();
        assertTrue(a.isFinishing());
        // The accepted nickname is handed back to the caller in the result intent's params extra.
        assertEquals("我爱唱歌", shadowOf(a).getResultIntent().getStringExtra("params"));
    }

    @Test
    public void uploadAndImageUrlPrefix() throws Exception {
        startMain();
        // The upload token is fetched after the main screen starts; uploads are only attempted
        // once it is non-empty.
        Backend.await(() -> !QiniuUploader.INSTANCE.getUploadToken().isEmpty());
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "up.jpg");
        // The file's content is plain text; only its bytes are compared after the round trip.
        Files.write(f.toPath(), "png bytes".getBytes(StandardCharsets.UTF_8));
        AtomicReference<String> key = new AtomicReference<>();
        // The listener receives the storage key of the uploaded file on success.
        QiniuUploader.INSTANCE.uploadFile(f.getPath(), new DownloadListenerAdapter() {
            @Override
            public void onSuccess(String path) {
                key.set(path);
            }
        });
        Backend.await(() -> key.get() != null);
        // Keys have the form android_ followed by digits and the .jpg suffix.
        assertTrue(key.get().matches("android_\\d+\\.jpg"));
        // The result of this first call is ignored; the test next waits for the image URL prefix
        // to be filled in.
        ExtendKt.handlePicHttp(key.get());
        Backend.await(() -> !Constants.INSTANCE.getIMG_PRE_URL().isEmpty());
        // With the prefix known, the bare key becomes a full URL, and fetching it must return the
        // uploaded bytes.
        String url = (String) ExtendKt.handlePicHttp(key.get());
        try (InputStream in = new URL(url).openStream()) {
            assertEquals("png bytes", new String(com.google.common.io.ByteStreams.toByteArray(in), StandardCharsets.UTF_8));
        }
        // A value that is already an http URL comes back unchanged.
        assertEquals("http://x/a.png", ExtendKt.handlePicHttp("http://x/a.png"));
    }

    @Test
    public void uploadWithBadTokenFails() throws Exception {
        startMain();
        Backend.await(() -> !QiniuUploader.INSTANCE.getUploadToken().isEmpty());
        // Replaces the fetched token with one the server does not accept, so the upload fails.
        QiniuUploader.INSTANCE.setUploadToken("ak:forged:e30=");
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "bad.png");
        Files.write(f.toPath(), "x".getBytes(StandardCharsets.UTF_8));
        AtomicReference<Boolean> failed = new AtomicReference<>();
        QiniuUploader.INSTANCE.uploadFile(f.getPath(), new DownloadListenerAdapter() {
            @Override
            public void onError() {
                failed.set(true);
            }
        });
        Backend.await(() -> failed.get() != null);
        // A failed upload shows this retry message as a toast.
        assertEquals("上传失败,请重试", toast());
    }

    @Test
    public void dictionariesCachedAtStart() throws Exception {
        startMain();
        // Both dictionary lists are loaded at start-up; the test waits until neither is empty.
        Backend.await(() -> !DictRepository.connectModes.isEmpty() && !DictRepository.constellationNames.isEmpty());
        AtomicReference<Object> cached = new AtomicReference<>();
        DictRepository.loadConstellationNames(names -> {
            cached.set(names);
            return kotlin.Unit.INSTANCE;
        });
        // The loader hands back the very same list instance, which shows it came from the cache.
        // Because this check runs straight after the call, the callback must also have run
        // synchronously.
        assertTrue(cached.get() == DictRepository.constellationNames);
    }
}
