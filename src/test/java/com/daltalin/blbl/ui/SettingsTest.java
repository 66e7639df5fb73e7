/*
 * Robolectric tests for the settings, about and feedback screens. They cover the mute switch and
 * its login requirement, cache size display and clearing, the version label, and feedback
 * submitted with a picked picture. The helpers next and classOf turn the next activity start that
 * Robolectric recorded into a class, so that navigation can be compared against screen classes.
 * The helper later moves the main looper's fake clock forward for steps that the screens delay.
 */
package com.daltalin.blbl.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.callorder.UserManager;
import com.blankj.utilcode.util.SPUtils;
import com.daltalin.blbl.AppTest;
import com.daltalin.blbl.Backend;
import com.daltalin.blbl.R;
import com.daltalin.blbl.ui.activity.AboutUsActivity;
import com.daltalin.blbl.ui.activity.FeedbackActivity;
import com.daltalin.blbl.ui.activity.LoginActivity;
import com.daltalin.blbl.ui.activity.MainActivity;
import com.daltalin.blbl.ui.activity.SettingActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import android.os.Looper;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class SettingsTest extends AppTest {
    /**
     * Returns null when no activity was started or when the intent names no component.
     */
    private static Class<?> next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent() == null ? null : classOf(i);
    }

    private static Class<?> classOf(Intent i) {
        try {
            // Loads the class named by the intent; a class that cannot be found becomes an
            // AssertionError, so callers need no checked exception.
            return Class.forName(i.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void later(long ms) {
        // Runs every main-looper task that falls due within the given milliseconds of fake time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void settingsMuteCacheAndEntries() throws Exception {
        Backend.login("13900007401");
        // Writing 2048 bytes to the cache directory gives the size label a known amount: 2048
        // bytes is 2.0 KB.
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[2048]);
        }
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView size = a.findViewById(R.id.tv_cache_size);
        // The label's own text is the failure message, so a mismatch shows what was displayed.
        assertTrue(size.getText().toString(), size.getText().toString().startsWith("2.0"));
        a.findViewById(R.id.sw_mute).performClick();
        // The mute choice is stored under the mute key in SPUtils.
        assertTrue(SPUtils.getInstance().getBoolean("mute"));
        a.findViewById(R.id.layout_clear_cache).performClick();
        assertEquals("0kb", size.getText().toString());
        // Clearing resets the label to 0kb and deletes the files in the cache directory.
        assertFalse(junk.exists());
        a.findViewById(R.id.layout_about_us).performClick();
        assertEquals(AboutUsActivity.class, next(a));
        a.findViewById(R.id.layout_feedback).performClick();
        assertEquals(FeedbackActivity.class, next(a));
    }

    @Test
    public void muteNeedsLogin() {
        UserManager.INSTANCE.logout();
        // Stores false first, so the assertion at the end shows that this click left it unchanged.
        SPUtils.getInstance().put("mute", false);
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // With no user, the logout button is not shown.
        assertFalse(a.findViewById(R.id.btn_logout).isShown());
        a.findViewById(R.id.sw_mute).performClick();
        // A logged-out user who taps mute is sent to LoginActivity instead.
        assertEquals(LoginActivity.class, next(a));
        assertFalse(SPUtils.getInstance().getBoolean("mute"));
    }

    @Test
    public void aboutShowsVersion() {
        AboutUsActivity a = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("v1.0", ((TextView) a.findViewById(R.id.tv_version)).getText().toString());
    }

    @Test
    public void feedbackWithPicture() throws Exception {
        Backend.login("13900007501");
        // Starting MainActivity triggers the upload-token fetch that the picture upload below
        // needs.
        Robolectric.buildActivity(MainActivity.class).setup();
        Backend.await(() -> !app.callorder.QiniuUploader.INSTANCE.getUploadToken().isEmpty());
        // Camera and storage permissions are granted before the feedback screen starts, so the
        // picture flow runs with them held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_title)).setText("无法充值");
        // The counter shows characters typed against the title limit: four characters out of 20.
        assertEquals("4/20", ((TextView) a.findViewById(R.id.tv_title_size)).getText().toString());
        RecyclerView rv = a.findViewById(R.id.rv);
        // Measuring and laying out the list makes it create view holders; without this,
        // findViewHolderForAdapterPosition returns null.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_cover).performClick();
        Dialog choose = ShadowDialog.getLatestDialog();
        // Picking from the album closes the dialog and starts the picker activity, whose intent is
        // taken next.
        choose.findViewById(R.id.tv_selectimgfromalbum).performClick();
        Intent picker = shadowOf(a).getNextStartedActivity();
        File pic = new File(a.getCacheDir(), "shot.jpg");
        try (FileOutputStream out = new FileOutputStream(pic)) {
            out.write("picture".getBytes());
        }
        LocalMedia media = new LocalMedia();
        media.setPath(pic.getPath());
        // Delivers one picked file back to the screen, wrapped the way PictureSelector returns its
        // result.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        // Waits until the upload list holds two entries; the first carries a key of the android_
        // form.
        Backend.await(() -> a.getUploads().size() == 2);
        assertTrue(a.getUploads().get(0).getKey().startsWith("android_"));
        a.findViewById(R.id.layout_commit).performClick();
        // Commit does not close the screen at once; only after 600 ms of looper time does it
        // finish.
        assertFalse(a.isFinishing());
        later(600);
        assertTrue(a.isFinishing());
    }
}
