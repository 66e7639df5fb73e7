/*
 * Robolectric tests for editing the personal profile and the anchor profile: nickname, avatar,
 * height, signature, city, tags, background image, videos and photos. Statically imported helpers
 * such as me, open, tap and find open the me page and its screens. anchorProfile stores the opened
 * AnchorUserInfoActivity in the field anchor, from which later steps take the intents it starts.
 * Each sub-screen is built from the intent its parent started, and answer feeds its result back to
 * the parent so the parent's result handling runs as on a device. Outcomes are checked both on
 * screen and by reading the server back through ownAnchor and ownMedia.
 */
package com.daltalin.blbl.ui;

import static com.daltalin.blbl.ui.MeTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import app.callorder.QiniuUploader;
import app.ui.misc.AnchorEditFragment;
import app.ui.misc.PicOrVideoListFragment;
import app.ui.misc.UserPicVideoFragment;
import com.daltalin.blbl.AppTest;
import com.daltalin.blbl.Backend;
import com.daltalin.blbl.R;
import com.daltalin.blbl.base.App;
import com.daltalin.blbl.http.LoadingDialog;
import com.daltalin.blbl.http.NetClient;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.daltalin.blbl.model.AnchorInfoModel;
import com.daltalin.blbl.model.PicOrVideoModel;
import com.daltalin.blbl.model.TagModel;
import com.daltalin.blbl.other.Constants;
import com.daltalin.blbl.ui.activity.*;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import io.reactivex.plugins.RxJavaPlugins;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class ProfileTest extends AppTest {

    /** What the media picker hands back: one local file of the given type. */
    static Intent picked(String name, String mime, long duration) throws Exception {
        // The file is always an 8x8 PNG; for a video only the mime type and duration differ, so
        // checks on type and length see a video while the bytes stay tiny.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia m = new LocalMedia();
        m.setPath(f.getPath());
        m.setDuration(duration);
        m.setMimeType(mime);
        // The size is the real length of the written file.
        m.setSize(f.length());
        return PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(m)));
    }

    static AnchorInfoModel ownAnchor() {
        // Reads the signed-in user's anchor info back from the server, blocking until it arrives.
        return NetClient.INSTANCE.getApi().getAnchorUserInfo().blockingFirst().getData();
    }

    static List<PicOrVideoModel> ownMedia(int type) {
        HashMap<String, Object> q = new HashMap<>();
        // resourceType 0 lists photos and 1 lists videos, as the tests below use it.
        q.put("resourceType", type);
        return NetClient.INSTANCE.getApi().getMyPicVideoListUser(q).blockingFirst().getData().getRecords();
    }

    /** Returns the started screen's result to the one that asked for it, as the system does. */
    static void answer(Activity asker, Intent request, Activity answered) {
        // Takes the result code and data the answered screen set and delivers them to the asker's
        // result handling for that request.
        shadowOf(asker).receiveResult(request, shadowOf(answered).getResultCode(), shadowOf(answered).getResultIntent());
    }

    static View row(RecyclerView rv, int position) {
        // MeasureSpec 0 is UNSPECIFIED; the 1000x4000 layout then creates enough rows that
        // findViewByPosition finds the wanted adapter position.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 4000);
        return rv.getLayoutManager().findViewByPosition(position);
    }

    /** Picks an entry of the app's bottom choice dialog. */
    static void choose(int index) {
        // index is the adapter position of the entry in the most recently shown dialog.
        Dialog d = ShadowDialog.getLatestDialog();
        row(d.findViewById(R.id.recyclerView), index).performClick();
    }

    /**
     * Set by anchorProfile, or directly in the test that opens the screen offline.
     */
    private AnchorUserInfoActivity anchor;

    Intent anchorProfileStart() throws Exception {
        // Location permissions are granted first; the intent that the me page of account
        // 13800000003 starts for its anchor-info entry is returned unlaunched.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        return open(me("13800000003").requireView(), R.id.layout_anchor_info);
    }

    AnchorEditFragment anchorProfile() throws Exception {
        anchor = Robolectric.buildActivity(AnchorUserInfoActivity.class, anchorProfileStart()).setup().get();
        AnchorEditFragment f = find(anchor, AnchorEditFragment.class);
        // Both the anchor info and an upload token must be present before editing or uploading
        // steps can run.
        Backend.await(() -> f.anchorInfo != null && !QiniuUploader.INSTANCE.getUploadToken().isEmpty());
        return f;
    }

    @Test
    public void editsThePersonalProfileWithANewAvatar() throws Exception {
        Intent start = open(me(freshPhone()).requireView(), R.id.layout_user_info);
        PersonUserInfoActivity p = Robolectric.buildActivity(PersonUserInfoActivity.class, start).setup().get();
        EditText name = p.findViewById(R.id.et_username);
        assertEquals(App.user.nickName, name.getText().toString());
        // An empty nickname is refused with a field error, so nothing is saved.
        name.setText("");
        tap(p.findViewById(R.id.btn_confirm));
        assertNotNull(name.getError());
        Backend.await(() -> !QiniuUploader.INSTANCE.getUploadToken().isEmpty());
        tap(p.findViewById(R.id.layout_sel_avatar));
        // The pick intent the screen started is answered with a fake picked PNG.
        shadowOf(p).receiveResult(shadowOf(p).getNextStartedActivity(), Activity.RESULT_OK, picked("avatar.png", "image/png", 0));
        // Once uploaded, the avatar URL becomes a key starting with "android_".
        Backend.await(() -> p.getAvatarUrl().startsWith("android_"));
        // A phone-derived suffix makes the nickname differ between runs.
        String nick = "新昵称" + freshPhone().substring(8);
        name.setText(nick);
        tap(p.findViewById(R.id.btn_confirm));
        // A valid save finishes the screen and updates App.user with the new name and avatar.
        Backend.await(() -> p.isFinishing() && nick.equals(App.user.nickName));
        assertEquals(p.getAvatarUrl(), App.user.avatar);
    }

    @Test
    public void anchorProfileShowsItsTabsAndSavesHeight() throws Exception {
        AnchorEditFragment f = anchorProfile();
        View v = f.requireView();
        assertEquals(App.user.nickName, text(v, R.id.tv_sel_nickname));
        assertEquals(f.anchorInfo.getCity().getName(), text(v, R.id.tv_sel_city));
        EditText height = v.findViewById(R.id.et_info_height);
        // Height is saved when the field loses focus; 300 is out of the 100-250 range and only
        // shows a toast, while 172 reaches the server.
        height.setText("300");
        height.getOnFocusChangeListener().onFocusChange(height, false);
        MeTest.toast("身高应在100-250cm之间");
        height.setText("172");
        height.getOnFocusChangeListener().onFocusChange(height, false);
        Backend.await(() -> ownAnchor().getHeight() == 172);
        ViewPager vp = anchor.findViewById(R.id.vp);
        // Four pages, with the trends tab last.
        assertEquals(4, vp.getAdapter().getCount());
        assertEquals(anchor.getString(R.string.anchor_trend), vp.getAdapter().getPageTitle(3));
        assertEquals("视频", vp.getAdapter().getPageTitle(1)); // over the videos (PicOrVideoListFragment)
        assertEquals("相册", vp.getAdapter().getPageTitle(2)); // over the photos (UserPicVideoFragment)
    }

    @Test
    public void editsTheSignatureThroughItsOwnScreen() throws Exception {
        AnchorEditFragment f = anchorProfile();
        tap(f.requireView().findViewById(R.id.layout_sign));
        Intent request = shadowOf(anchor).getNextStartedActivity();
        ModifySignActivity sign = Robolectric.buildActivity(ModifySignActivity.class, request).setup().get();
        EditText et = sign.findViewById(R.id.et_content);
        et.setText("");
        // An empty signature gets a field error; a text with a sensitive word is refused with a
        // toast.
        tap(sign.findViewById(R.id.tv_title_right));
        assertNotNull(et.getError());
        et.setText("不玩赌博");
        tap(sign.findViewById(R.id.tv_title_right));
        MeTest.toast(sign.getString(R.string.name_contain_sensitive_word));
        String s = "今天也要开心" + freshPhone().substring(8);
        et.setText(" " + s + " ");
        // The counter includes the two padding spaces, while the saved signature is trimmed to s.
        assertEquals((s.length() + 2) + "/50", text(sign.getWindow().getDecorView(), R.id.tv_text_num));
        tap(sign.findViewById(R.id.tv_title_right));
        assertTrue(sign.isFinishing());
        answer(anchor, request, sign);
        // The result handed back to the profile shows the new signature and saves it.
        Backend.await(() -> s.equals(text(f.requireView(), R.id.tv_sign)));
        assertEquals(s, ownAnchor().getSignature());

        Intent nick = new Intent(anchor, ModifyNickNameActivity.class).putExtra("params", "ab中文");
        ModifyNickNameActivity n = Robolectric.buildActivity(ModifyNickNameActivity.class, nick).setup().get();
        // "ab中文" counts as 6 of 16: each Chinese character counts two and each Latin letter one.
        assertEquals("6/16", text(n.getWindow().getDecorView(), R.id.tv_text_num));
    }

    @Test
    public void choosesACity() throws Exception {
        AnchorEditFragment f = anchorProfile();
        tap(f.requireView().findViewById(R.id.tv_sel_city));
        // The city screen is started asynchronously, so the test waits for its intent.
        Backend.await(() -> shadowOf(anchor).peekNextStartedActivity() != null);
        Intent request = shadowOf(anchor).getNextStartedActivity();
        SelectCityActivity city = Robolectric.buildActivity(SelectCityActivity.class, request).setup().get();
        // The list holds 8 cities sorted by pinyin; typing a character filters it down to one.
        Backend.await(() -> city.getCities().size() == 8);
        assertEquals("beijing", city.getCities().get(0).getPinyin());
        ((EditText) city.findViewById(R.id.et_content)).setText("杭");
        assertEquals(1, city.getCities().size());
        // With one match, the city row is clicked at adapter position 1.
        row(city.findViewById(R.id.rv), 1).performClick();
        answer(anchor, request, city);
        Backend.await(() -> "杭州市".equals(text(f.requireView(), R.id.tv_sel_city)));
        // The chosen city is stored on the server by its id.
        assertEquals(330100, ownAnchor().getCity().getId());
    }

    @Test
    public void choosesOneToFourTags() throws Exception {
        AnchorEditFragment f = anchorProfile();
        tap(f.requireView().findViewById(R.id.layout_skill_tag));
        Intent request = shadowOf(anchor).getNextStartedActivity();
        SelectTagsActivity tags = Robolectric.buildActivity(SelectTagsActivity.class, request).setup().get();
        Backend.await(() -> tags.getAllTags().size() == 4);
        RecyclerView rv = tags.findViewById(R.id.rv);
        // Unchecks every preselected tag so that confirming with none selected shows the
        // please-select toast.
        for (int k = 0; k < 4; k++) if (tags.getAllTags().get(k).getChecked()) row(rv, k).performClick();
        tap(tags.findViewById(R.id.tv_title_right));
        MeTest.toast(tags.getString(R.string.please_select_tag));
        // Tags at positions 0 and 2 are checked, saved as ids "1" and "3".
        row(rv, 0).performClick();
        row(rv, 2).performClick();
        tap(tags.findViewById(R.id.tv_title_right));
        answer(anchor, request, tags);
        Backend.await(() -> f.anchorInfo.getTags().size() == 2);
        List<TagModel> saved = ownAnchor().getTags();
        assertEquals("1", saved.get(0).getId());
        assertEquals("3", saved.get(1).getId());
    }

    @Test
    public void choosesTagsBeforeTheProfileHasLoaded() throws Exception {
        Intent start = anchorProfileStart();
        // Opened with the backend cut off, so the profile fails to load and anchorInfo stays null.
        Backend.offline(() -> {
            anchor = Robolectric.buildActivity(AnchorUserInfoActivity.class, start).setup().get();
            Backend.await(() -> !LoadingDialog.INSTANCE.isShowing());
        });
        AnchorEditFragment f = find(anchor, AnchorEditFragment.class);
        assertNull(f.anchorInfo);
        List<Throwable> crashes = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(crashes::add); // an error in a response handler, which ends the app on a device
        tap(f.requireView().findViewById(R.id.layout_skill_tag));
        Intent request = shadowOf(anchor).getNextStartedActivity();
        SelectTagsActivity tags = Robolectric.buildActivity(SelectTagsActivity.class, request).setup().get();
        Backend.await(() -> tags.getAllTags().size() == 4);
        RecyclerView rv = tags.findViewById(R.id.rv);
        // Toggles each tag whose state differs from the wanted one, leaving only position 1
        // checked.
        for (int k = 0; k < 4; k++) if (tags.getAllTags().get(k).getChecked() != (k == 1)) row(rv, k).performClick();
        tap(tags.findViewById(R.id.tv_title_right));
        answer(anchor, request, tags);
        Backend.await(() -> f.requireView().findViewById(R.id.rv_skill_tag).getVisibility() == View.GONE);
        // The handler is reset before asserting so a failure cannot leave it installed.
        RxJavaPlugins.setErrorHandler(null);
        assertEquals(List.of(), crashes);
        // Even without loaded profile data the pick is saved: position 1 is tag id "2".
        assertEquals("2", ownAnchor().getTags().get(0).getId());
    }

    @Test
    public void setsTheBackgroundAfterAPreview() throws Exception {
        AnchorEditFragment f = anchorProfile();
        tap(f.requireView().findViewById(R.id.layout_background));
        // Picking an image does not set it at once; it opens a preview screen first.
        shadowOf(anchor).receiveResult(shadowOf(anchor).getNextStartedActivity(), Activity.RESULT_OK,
                picked("backdrop.png", "image/png", 0));
        Intent preview = shadowOf(anchor).getNextStartedActivity();
        PreviewBackgroundActivity p = Robolectric.buildActivity(PreviewBackgroundActivity.class, preview).setup().get();
        p.findViewById(R.id.layout_confirm).performClick();
        Backend.await(p::isFinishing);
        MeTest.toast(p.getString(R.string.update_success));
        AnchorInfoModel a = ownAnchor();
        // Confirming the preview uploads the image, stores it as backdrop type 0 with an
        // "android_" key and finishes with a success toast.
        assertEquals(0, a.getBackdropType());
        assertTrue(a.getBackdrop().startsWith("android_"));
    }

    @Test
    public void uploadsHidesAndDeletesOwnVideos() throws Exception {
        anchorProfile();
        ((ViewPager) anchor.findViewById(R.id.vp)).setCurrentItem(1);
        PicOrVideoListFragment list = find(anchor, PicOrVideoListFragment.class);
        // Position 0 is the add tile, so real videos start at position 1.
        Backend.await(() -> list.getModels().size() >= 1 && list.getModels().get(0).isAdd);
        RecyclerView rv = list.requireView().findViewById(R.id.rv);
        row(rv, 0).performClick();
        Intent pick = shadowOf(anchor).getNextStartedActivity();
        // A 31 s clip is refused with the size-limit toast naming 30 and 200.
        shadowOf(anchor).receiveResult(pick, Activity.RESULT_OK, picked("long.mp4", "video/mp4", 31_000));
        MeTest.toast(list.getString(R.string.video_size_limit, "30", "200"));
        int before = ownMedia(1).size();
        Thread.sleep(900); // the picker ignores a second open within 800 ms
        Intent clip = picked("clip.mp4", "video/mp4", 12_000);
        File storage = Constants.INSTANCE.getIMG_SAVE_PATH();
        // no place to keep the video's cover frame: its folder would sit inside a file
        Constants.INSTANCE.setIMG_SAVE_PATH(new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4/frames"));
        row(rv, 0).performClick();
        shadowOf(anchor).receiveResult(shadowOf(anchor).getNextStartedActivity(), Activity.RESULT_OK, clip);
        MeTest.toast(list.getString(R.string.video_upload_failed));
        // A failed upload leaves no item marked as uploading.
        assertTrue(list.getModels().stream().noneMatch(m -> m.isUpload));
        Constants.INSTANCE.setIMG_SAVE_PATH(storage);
        Thread.sleep(900);
        row(rv, 0).performClick();
        shadowOf(anchor).receiveResult(shadowOf(anchor).getNextStartedActivity(), Activity.RESULT_OK, picked("clip.mp4", "video/mp4", 12_000));
        // The new video sits after the add tile and gets a server id once uploaded.
        Backend.await(() -> list.getModels().get(1).id > 0);
        PicOrVideoModel video = list.getModels().get(1);
        assertEquals(before + 1, ownMedia(1).size());
        row(rv, 1).findViewById(R.id.iv_option).performClick();
        // Option entry 1 hides the video from others; entry 3 deletes it, bringing the server
        // count back.
        choose(1);
        Backend.await(() -> !video.isOvert());
        row(rv, 1).findViewById(R.id.iv_option).performClick();
        choose(3);
        Backend.await(() -> ownMedia(1).size() == before);
    }

    @Test
    public void uploadsAndManagesOwnPhotos() throws Exception {
        anchorProfile();
        ((ViewPager) anchor.findViewById(R.id.vp)).setCurrentItem(2);
        UserPicVideoFragment list = find(anchor, UserPicVideoFragment.class);
        Backend.await(() -> list.getItems().size() >= 1 && list.getItems().get(0).isAdd);
        RecyclerView rv = list.requireView().findViewById(R.id.rv);
        row(rv, 0).performClick();
        shadowOf(anchor).receiveResult(shadowOf(anchor).getNextStartedActivity(), Activity.RESULT_OK,
                picked("photo.png", "image/png", 0));
        Backend.await(() -> list.getItems().get(1).id > 0);
        PicOrVideoModel photo = list.getItems().get(1);
        // Tapping a photo row opens its option dialog: entry 2 makes it the cover and entry 4
        // deletes it.
        row(rv, 1).performClick();
        choose(2);
        Backend.await(() -> photo.resourceUrl.equals(ownAnchor().getCover()));
        row(rv, 1).performClick();
        choose(4);
        Backend.await(() -> ownMedia(0).stream().noneMatch(m -> m.id == photo.id));
        HashMap<String, Object> elsewhere = new HashMap<>();
        elsewhere.put("resourceType", 0);
        elsewhere.put("resourceUrl", "elsewhere.png");
        // A photo added straight through the API appears in the list only after autoRefresh
        // reloads it.
        int added = NetClient.INSTANCE.getApi().uploadPicOrVideo(elsewhere).blockingFirst().getData().id;
        ((SmartRefreshLayout) list.requireView().findViewById(R.id.dongtai_recy)).autoRefresh();
        Backend.await(() -> list.getItems().stream().anyMatch(m -> m.id == added));
    }
}
