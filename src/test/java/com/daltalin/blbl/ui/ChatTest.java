/*
 * Robolectric tests drive the chat screen against the test backend from AppTest and Backend: each
 * test logs in with its own phone number, opens a chat with the ANCHOR account and checks the
 * message list. They cover sending text, stickers, pictures and voice, the free daily message
 * limit, blocking from the title menu, and custom messages from the peer. The helpers read the
 * messages straight from the adapter of the message fragment's RecyclerView, so checks see the
 * adapter's data even when rows are not laid out. sendText clears toasts before each send so that
 * toast() only reports a toast raised by that send.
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
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.daltalin.blbl.AppTest;
import com.daltalin.blbl.Backend;
import com.daltalin.blbl.R;
import com.daltalin.blbl.http.NetClient;
import com.daltalin.blbl.im.custom.blemoji.BlEmojiAttachment;
import com.daltalin.blbl.im.custom.gift.GiftAttachment;
import com.daltalin.blbl.im.custom.tip.TipAttachment;
import com.daltalin.blbl.model.GiftModel;
import com.daltalin.blbl.ui.activity.ChatActivity;
import com.daltalin.blbl.ui.activity.MainActivity;
import com.daltalin.blbl.utils.SensitiveWordUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ChatTest extends AppTest {
    /**
     * Chat partner opened by every test; the peer messages in showsCustomMessagesFromPeer are
     * built for it too.
     */
    static final String ANCHOR = "10002";

    /**
     * Passes the account in the "account" extra, then waits until both the user's and the anchor's
     * details have loaded, because later checks read them (title name, block state).
     */
    static ChatActivity open(String account) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("account", account);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        Backend.await(() -> chat.getUserDetail() != null && chat.getAnchorDetail() != null);
        return chat;
    }

    /**
     * Unchecked cast: it holds only while the fragment's root is a RecyclerView whose adapter
     * stores IMMessages. The list is the adapter's own, so later size checks see messages added
     * after the call.
     */
    @SuppressWarnings("unchecked")
    static List<IMMessage> shown(ChatActivity chat) {
        RecyclerView rv = (RecyclerView) chat.mMessageFragment.getView();
        return (List<IMMessage>) ((com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter<?, ?>) rv.getAdapter()).getData();
    }

    /**
     * Waits until either a toast shows or at least expected messages are listed, then returns the
     * last listed message, or null on an empty list. When the send is refused the result is an
     * older message: in freeUserQuotaEnds, expected 21 ends on the toast and returns message 20.
     */
    static IMMessage sendText(ChatActivity chat, String text, int expected) throws Exception {
        // Without this reset, a toast from an earlier step would end the wait at once and hide
        // whether this send was refused.
        ShadowToast.reset();
        ((EditText) chat.findViewById(R.id.et_input)).setText(text);
        chat.findViewById(R.id.btn_send).performClick();
        Backend.await(() -> toast() != null || shown(chat).size() >= expected);
        List<IMMessage> list = shown(chat);
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    /** The latest toast's text; the app's toasts show it in their own view. */
    protected static String toast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        // Toasts without a custom view fall back to the plain text that ShadowToast records.
        if (t == null || t.getView() == null) return ShadowToast.getTextOfLatestToast();
        return textIn(t.getView());
    }

    /**
     * Depth-first search that returns the first TextView's text it finds, or null if the tree has
     * none; a null view also gives null.
     */
    static String textIn(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                String s = textIn(((android.view.ViewGroup) v).getChildAt(i));
                if (s != null) return s;
            }
        return null;
    }

    /**
     * Sends one MotionEvent at the view's top-left screen point, with its down time and event time
     * both set to now.
     */
    static void touch(View v, int action) {
        long now = SystemClock.uptimeMillis();
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0], at[1], 0));
    }

    @Test
    public void chatsWithTextStickerPictureAndVoice() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        Backend.login("13900150001");
        // The masking check below depends on the sensitive-word list having loaded first.
        Backend.await(() -> SensitiveWordUtil.INSTANCE.contains("赌博"));
        ChatActivity chat = open(ANCHOR);
        assertEquals("阿星", ((TextView) chat.findViewById(R.id.tv_username)).getText().toString());

        // Expected count 1 because the list starts empty; the word is sent masked and the input
        // box is cleared.
        IMMessage text = sendText(chat, "一起赌博吗", 1);
        assertEquals("一起**吗", text.getContent());
        assertEquals("", ((EditText) chat.findViewById(R.id.et_input)).getText().toString());

        BaseQuickAdapter<?, ?> emojis = (BaseQuickAdapter<?, ?>) ((RecyclerView) chat.findViewById(R.id.rv_bl_emoji)).getAdapter();
        // Calls the sticker adapter's click listener directly with a null view, choosing position
        // 2.
        emojis.getOnItemClickListener().onItemClick(emojis, null, 2);
        Backend.await(() -> shown(chat).size() == 2);
        IMMessage sticker = shown(chat).get(1);
        assertEquals("[点赞]", sticker.getContent());
        assertEquals("dianzan", ((BlEmojiAttachment) sticker.getAttachment()).getEmojiModel().getCode());

        chat.findViewById(R.id.layout_camera).performClick();
        // The camera entry starts an activity for a result; the test answers that same intent with
        // an empty temp JPEG packed as a PictureSelector result, which must come back as an image
        // message with the same path.
        Intent camera = shadowOf(chat).getNextStartedActivityForResult().intent;
        File picture = File.createTempFile("pic", ".jpg");
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        shadowOf(chat).receiveResult(camera, Activity.RESULT_OK, PictureSelector.putIntentResult(new java.util.ArrayList<>(Collections.singletonList(media))));
        Backend.await(() -> shown(chat).size() == 3);
        assertEquals(picture.getPath(), ((ImageAttachment) shown(chat).get(2).getAttachment()).getPath());

        // Voice mode needs these permissions and the microphone feature before the press-to-speak
        // button is shown.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_MICROPHONE, true);
        chat.findViewById(R.id.iv_voice).performClick();
        View speak = chat.findViewById(R.id.tv_press_speak);
        Backend.await(() -> speak.getVisibility() == View.VISIBLE);
        touch(speak, MotionEvent.ACTION_DOWN);
        // Reads the recorder's private "file" field by reflection and writes 64 zero bytes into
        // it, so the recording is not empty when ACTION_UP ends it.
        java.lang.reflect.Field file = chat.getAudioRecorder().getClass().getDeclaredField("file");
        file.setAccessible(true);
        try (FileOutputStream out = new FileOutputStream((File) file.get(chat.getAudioRecorder()))) {
            out.write(new byte[64]);
        }
        touch(speak, MotionEvent.ACTION_UP);
        Backend.await(() -> shown(chat).size() == 4);
        assertEquals(MsgTypeEnum.audio, shown(chat).get(3).getMsgType());
        assertTrue(((AudioAttachment) shown(chat).get(3).getAttachment()).getPath().endsWith(".aac"));
    }

    @Test
    public void freeUserQuotaEnds() throws Exception {
        Backend.login("13900150002");
        ChatActivity chat = open(ANCHOR);
        // Message i waits for a count of i, so each send is listed before the next one starts.
        for (int i = 1; i <= 20; i++) sendText(chat, "hi " + i, i);
        assertEquals(20, shown(chat).size());
        sendText(chat, "one more", 21);
        assertEquals("今日免费消息已用完，开通VIP可无限畅聊", toast());
        assertEquals(20, shown(chat).size());
    }

    /**
     * Opens the title-bar menu, checks that it has exactly two entries and clicks the entry at
     * index by calling the adapter's listener.
     */
    static void chooseFromMenu(ChatActivity chat, int index) throws Exception {
        chat.findViewById(R.id.iv_title_right).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        RecyclerView items = menu.findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) items.getAdapter();
        assertEquals(2, adapter.getItemCount());
        adapter.getOnItemClickListener().onItemClick(adapter, null, index);
    }

    @Test
    public void blocksAndUnblocksFromMenu() throws Exception {
        Backend.login("13900150003");
        ChatActivity chat = open(ANCHOR);
        // Entry 1 toggles blocking: here it blocks, and at the end of the test it unblocks.
        chooseFromMenu(chat, 1);
        Backend.await(() -> chat.getUserDetail().isBlock());
        Backend.await(() -> "拉黑成功".equals(toast()));
        // The server's black list, read through the API, must now hold one record.
        assertEquals(1, NetClient.INSTANCE.getApi().getBlackList(Collections.singletonMap("current", "1")).blockingFirst().getData().getRecords().size());

        sendText(chat, "hello", 1);
        assertEquals("你已将对方拉黑", toast());
        assertTrue(shown(chat).isEmpty());

        Thread.sleep(700);
        chooseFromMenu(chat, 1);
        Backend.await(() -> !chat.getUserDetail().isBlock());
        Backend.await(() -> "已从黑名单移出".equals(toast()));
    }

    @Test
    public void showsCustomMessagesFromPeer() throws Exception {
        Backend.login("13900150004");
        ChatActivity chat = open(ANCHOR);
        // Gift and tip messages are built as custom attachments and fed in as if the anchor had
        // sent them, followed by a plain text message.
        GiftModel gift = new GiftModel(1, "玫瑰", "", 10, null, null, false, 2, 3, "", "", 0);
        NIMClient.receiveFromPeer(MessageBuilder.createCustomMessage(ANCHOR, SessionTypeEnum.P2P, "gift", new GiftAttachment(gift)));
        NIMClient.receiveFromPeer(MessageBuilder.createCustomMessage(ANCHOR, SessionTypeEnum.P2P, "tip", new TipAttachment("通话已结束")));
        NIMClient.receiveFromPeer(MessageBuilder.createTextMessage(ANCHOR, SessionTypeEnum.P2P, "你好"));
        RecyclerView rv = (RecyclerView) chat.mMessageFragment.getView();
        Backend.await(() -> shown(chat).size() == 3);
        // Lays out the list so that the three messages exist as child rows to inspect.
        MessagesTest.lay(rv);
        assertEquals(3, rv.getChildCount());
        assertEquals("送出 玫瑰", ((TextView) rv.getChildAt(0).findViewById(R.id.tvGiftName)).getText().toString());
        assertEquals("X 6 ", ((TextView) rv.getChildAt(0).findViewById(R.id.tvGiftNum)).getText().toString());
        assertEquals("通话已结束", ((TextView) rv.getChildAt(1).findViewById(R.id.mTvTip)).getText().toString());
        // The plain text message is not shown as a gift.
        assertFalse(shown(chat).get(2).getAttachment() instanceof GiftAttachment);
    }
}
