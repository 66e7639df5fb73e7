/*
 * Robolectric tests that drive the main screen's messages tab, the four notice lists, the black
 * list and the IM client's login, sound, notification and kick-out handling against a test
 * backend. Each test logs in through Backend and creates activity with NIMClient.receiveFromPeer
 * or direct server calls through NetClient's API. It then polls with Backend.await until the UI
 * catches up. The helper list opens a notice screen, reads its backing list by reflection and
 * stores that screen in the static lastScreen. clickRow, nextStarted and label all act on
 * lastScreen, so list must run before them. lay gives a RecyclerView a fixed size so that its rows
 * exist as child views.
 */
package com.daltalin.blbl.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.callorder.UserManager;
import app.ui.misc.MessageTabFragment;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.daltalin.blbl.AppTest;
import com.daltalin.blbl.Backend;
import com.daltalin.blbl.R;
import com.daltalin.blbl.base.App;
import com.daltalin.blbl.http.NetClient;
import com.daltalin.blbl.im.custom.gift.GiftAttachment;
import com.daltalin.blbl.model.GiftModel;
import com.daltalin.blbl.ui.activity.AtListActivity;
import com.daltalin.blbl.ui.activity.BlackListActivity;
import com.daltalin.blbl.ui.activity.ChatActivity;
import com.daltalin.blbl.ui.activity.CommentListActivity;
import com.daltalin.blbl.ui.activity.FansListActivity;
import com.daltalin.blbl.ui.activity.MainActivity;
import com.daltalin.blbl.ui.activity.PraiseListActivity;
import com.daltalin.blbl.ui.activity.TrendDetailActivity;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import java.util.HashMap;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

public class MessagesTest extends AppTest {
    /**
     * Returns the root view of the first attached MessageTabFragment; the AssertionError makes a
     * missing tab fail with a readable message rather than a cast or null error later.
     */
    static ViewGroup messagesTab(MainActivity main) {
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof MessageTabFragment) return (ViewGroup) f.getView();
        throw new AssertionError("no messages tab");
    }

    static RecyclerView recentList(MainActivity main) {
        MessageTabFragment tab = null;
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof MessageTabFragment) tab = (MessageTabFragment) f;
        // The recent-contacts list is the root view of the tab's contacts fragment itself, cast
        // directly to RecyclerView.
        return (RecyclerView) tab.getContactsFragment().getView();
    }

    /**
     * A RecyclerView has no child rows until it is measured and laid out; an EXACTLY 1080x1920
     * pass creates them so getChildAt and performClick work, and it must be repeated after the
     * data changes.
     */
    static void lay(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
    }

    static void text(String peer, String content) {
        // Delivers a one-to-one text message from peer as if it had just been received.
        NIMClient.receiveFromPeer(MessageBuilder.createTextMessage(peer, SessionTypeEnum.P2P, content));
    }

    @Test
    public void messagesTabShowsRecentContactsAndUnread() throws Exception {
        // The activity is set up before login so that the tab is already observing when the IM
        // status turns LOGINED.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.login("13900150011");
        Backend.await(() -> NIMClient.getStatus() == StatusCode.LOGINED);
        text("10001", "在吗");
        // A custom "gift" message from the same peer, counted as unread like a text and becoming
        // 10001's latest message.
        NIMClient.receiveFromPeer(MessageBuilder.createCustomMessage("10001", SessionTypeEnum.P2P, "gift",
                new GiftAttachment(new GiftModel(1, "玫瑰", "", 10, null, null, false, 1, 1, "", "", 0))));
        text("10003", "hi");
        TextView badge = main.findViewById(R.id.tv_unread_num);
        // Three unread: two from 10001 and one from 10003; the badge text is polled because the
        // count updates asynchronously.
        Backend.await(() -> "3".contentEquals(badge.getText()));
        assertEquals(View.VISIBLE, badge.getVisibility());
        RecyclerView recents = recentList(main);
        lay(recents);
        // Messages are grouped per peer, so two peers give two rows, not three.
        assertEquals(2, recents.getAdapter().getItemCount());
        // Row 1 is 10001's, whose latest message is the gift; inside the row, child 1 is the text
        // block and its child 1 is the last-message preview.
        ViewGroup first = (ViewGroup) ((ViewGroup) recents.getChildAt(1)).getChildAt(1);
        assertEquals("[礼物消息]", ((TextView) first.getChildAt(1)).getText().toString());

        for (int i = 0; i < 100; i++) text("10001", "msg " + i);
        // 3 + 100 = 103 unread, which the badge caps and shows as "99+".
        Backend.await(() -> "99+".contentEquals(badge.getText()));

        // Laid out again because 10001's new messages move it to row 0, which the click below must
        // open.
        lay(recents);
        recents.getChildAt(0).performClick();
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("10001", chat.getStringExtra("account"));

        // A long press opens a bottom option dialog; option 0 is fired through the adapter's
        // listener, and the row count dropping from 2 to 1 shows the conversation was removed.
        recents.getChildAt(0).performLongClick();
        RecyclerView options = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> a = (BaseQuickAdapter<?, ?>) options.getAdapter();
        a.getOnItemClickListener().onItemClick(a, null, 0);
        Backend.await(() -> recents.getAdapter().getItemCount() == 1);

        // Child 0 of the tab root holds the entry rows in the order fans, praises, mentions,
        // comments, matching the lists array.
        ViewGroup entries = (ViewGroup) messagesTab(main).getChildAt(0);
        Class<?>[] lists = {FansListActivity.class, PraiseListActivity.class, AtListActivity.class, CommentListActivity.class};
        for (int i = 0; i < 4; i++) {
            entries.getChildAt(i).performClick();
            // getNextStartedActivity consumes the intent, so each pass sees only the screen its
            // own click started.
            assertEquals(lists[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void badgeCountsUnreadNoticesUntilTheirListsOpen() throws Exception {
        Backend.login("13900150015");
        // Another account follows user 3 and praises its trend before the main screen exists,
        // leaving two notices for 13800000003 to find on login.
        NetClient.INSTANCE.getApi().followAnchor("3").blockingFirst();
        NetClient.INSTANCE.getApi().praiseTrend(1, "3").blockingFirst();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        Backend.login("13800000003");
        Backend.await(() -> NIMClient.getStatus() == StatusCode.LOGINED);
        text("10001", "在吗");
        main.findViewById(R.id.layout_tab_msg).performClick();
        TextView badge = main.findViewById(R.id.tv_unread_num);
        // 3 = one unread chat message + the follow notice + the praise notice.
        Backend.await(() -> "3".contentEquals(badge.getText()));

        ViewGroup entries = (ViewGroup) messagesTab(main).getChildAt(0);
        entries.getChildAt(0).performClick();
        // Opening the fans and praise lists marks those notices read.
        list(FansListActivity.class, "items");
        entries.getChildAt(1).performClick();
        list(PraiseListActivity.class, "praiseUsers");
        // Pausing and resuming the main screen is what lets the badge recount; only the chat
        // message is left, giving 1.
        c.pause().resume();
        Backend.await(() -> "1".contentEquals(badge.getText()));
    }

    static <T> List<T> list(Class<? extends android.app.Activity> screen, String field) throws Exception {
        // Builds and fully sets up the screen, then reads its list field by reflection since the
        // field is not public.
        android.app.Activity a = Robolectric.buildActivity(screen).setup().get();
        java.lang.reflect.Field f = screen.getDeclaredField(field);
        f.setAccessible(true);
        @SuppressWarnings("unchecked") List<T> items = (List<T>) f.get(a);
        // Waits until the list holds data, so this helper cannot be used for a list that is meant
        // to stay empty; the returned object is the screen's own list, so later removals show up
        // in it.
        Backend.await(() -> {
            // Advances the main looper's clock 100 ms per check so posted and delayed UI work
            // runs.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return !items.isEmpty();
        });
        // Assigned only after loading so the row helpers below act on this screen.
        lastScreen = a;
        return items;
    }

    /**
     * Static, so it keeps pointing at the previous screen until list is called again.
     */
    static android.app.Activity lastScreen;

    static void clickRow(int position) {
        RecyclerView rv = lastScreen.findViewById(R.id.rv);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        // Calls the adapter's item listener directly for the position, with the RecyclerView
        // passed as the clicked view.
        adapter.getOnItemClickListener().onItemClick(adapter, rv, position);
    }

    static Intent nextStarted() {
        // Consumes the next intent started from the last list screen.
        return shadowOf(lastScreen).getNextStartedActivity();
    }

    /** The text of a view in the row at the position of the last screen's list. */
    static String label(int position, int id) {
        // Laid out on each call; position is a child index, which matches the adapter position
        // while the list is scrolled to the top.
        RecyclerView rv = lastScreen.findViewById(R.id.rv);
        lay(rv);
        return ((TextView) rv.getChildAt(position).findViewById(id)).getText().toString();
    }

    @Test
    public void noticeListsShowWhatOthersDid() throws Exception {
        Backend.login("13900150012");
        // Name and id of the acting user are kept before the login switches to the recipient.
        String nick = App.user.nickName;
        int fan = App.user.id;
        // The acting user follows user 4, praises its trend, posts a mention and comments with a
        // mention on trend 4, filling all four of user 4's notice lists.
        NetClient.INSTANCE.getApi().followAnchor("4").blockingFirst();
        NetClient.INSTANCE.getApi().praiseTrend(1, "4").blockingFirst();
        HashMap<String, Object> post = new HashMap<>();
        post.put("resourceType", "0");
        post.put("content", "@月亮 早安");
        NetClient.INSTANCE.getApi().publishTrend(post).blockingFirst();
        HashMap<String, Object> reply = new HashMap<>();
        reply.put("dynamicId", "4");
        reply.put("content", "@月亮 晚安");
        // The new comment's id, expected later as the commentId extra of the intents that open it.
        long comment = NetClient.INSTANCE.getApi().replyTrend(reply).blockingFirst().getData().id;
        Backend.login("13800000004");

        List<com.daltalin.blbl.model.FansUserModel> fans = list(FansListActivity.class, "items");
        assertEquals(nick, fans.get(0).getNickName());
        RecyclerView rv = lastScreen.findViewById(R.id.rv);
        lay(rv);
        // The tv_follow button on a fan row opens a chat whose account is the fan's user id.
        rv.getChildAt(0).findViewById(R.id.tv_follow).performClick();
        Intent chat = nextStarted();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(String.valueOf(fan), chat.getStringExtra("account"));

        List<com.daltalin.blbl.model.PraiseUserModel> praises = list(PraiseListActivity.class, "praiseUsers");
        assertEquals(nick, praises.get(0).getNickName());
        // Row 0's action text for a praise on a trend.
        assertEquals("赞了你的动态", label(0, R.id.txt_action));
        clickRow(0);
        Intent trend = nextStarted();
        assertEquals(TrendDetailActivity.class.getName(), trend.getComponent().getClassName());
        // Clicking the praise row opens the detail of trend 4.
        assertEquals("4", trend.getStringExtra("id"));

        List<com.daltalin.blbl.model.AtUserModel> ats = list(AtListActivity.class, "users");
        // Newest mention first: the comment is at row 0 and the mention in the post at row 1.
        assertEquals("@月亮 晚安", ats.get(0).getContent());
        assertTrue(label(1, R.id.tv_at_type).endsWith("在动态中@了你")); // the mention in the post
        clickRow(0);
        // Opening a comment mention carries the comment's id.
        assertEquals(String.valueOf(comment), nextStarted().getStringExtra("commentId"));

        List<com.daltalin.blbl.model.CommentUserModel> comments = list(CommentListActivity.class, "items");
        assertEquals("晚安 #日常#", comments.get(0).getBeContent());
        clickRow(0);
        trend = nextStarted();
        assertEquals("4", trend.getStringExtra("id"));
        // A comment notice opens the trend and names the comment in the same intent.
        assertEquals(String.valueOf(comment), trend.getStringExtra("commentId"));
    }

    @Test
    public void blackListRemovesUser() throws Exception {
        Backend.login("13900150013");
        // Puts peer 10001 on this user's black list through the API so the list screen has one
        // entry to show.
        NetClient.INSTANCE.getApi().addBlackList("10001").blockingFirst();
        List<com.daltalin.blbl.model.BlackUserModel> users = list(BlackListActivity.class, "users");
        assertEquals(1, users.size());
        // Asks for the next page while the backend is cut off; the check below shows the page
        // counter stays at 2.
        loadMoreOffline(lastScreen.getWindow().getDecorView());
        assertEquals(2, ((BlackListActivity) lastScreen).getCurrentPage()); // a failed page is asked for again
        RecyclerView rv = lastScreen.findViewById(R.id.rv);
        lay(rv);
        rv.getChildAt(0).findViewById(R.id.tv_remove_black).performClick();
        // users is the screen's live list, so removal empties it without reloading.
        Backend.await(users::isEmpty);
        HashMap<String, Object> page = new HashMap<>();
        page.put("current", "1");
        // Page 1 read back from the server confirms the removal is stored, not only shown.
        assertTrue(NetClient.INSTANCE.getApi().getBlackList(page).blockingFirst().getData().getRecords().isEmpty());
    }

    @Test
    public void imKickOutSoundNotificationsAndRelogin() throws Exception {
        // a sound that lasts, so that it is seen playing: background loopers move the host's clock on
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        // Set up before login so its IM observers are in place.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.login("13900150014");
        Backend.await(() -> NIMClient.getStatus() == StatusCode.LOGINED);
        // The IM account kept in preferences is the user id as a string.
        assertEquals(String.valueOf(App.user.id), SPUtils.getInstance().getString("im_account"));

        text("10001", "叮");
        // An incoming message starts soundPlayer; it is paused so the muted case starts from a
        // stopped player.
        Backend.await(() -> main.soundPlayer.isPlaying());
        main.soundPlayer.pause();
        SPUtils.getInstance().put("mute", true);
        text("10001", "静音");
        // Running the main looper to idle gives a muted message every chance to start playback
        // before the check.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(main.soundPlayer.isPlaying());
        // Mute is cleared so it does not carry into the steps below.
        SPUtils.getInstance().put("mute", false);

        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // While the app is in the background a message posts one notification; after returning to
        // the foreground a new message adds none, so the count stays 1.
        main.getAppStatusListener().onBackground(main);
        text("10002", "后台消息");
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        main.getAppStatusListener().onForeground(main);
        text("10003", "前台消息");
        assertEquals(1, shadowOf(nm).getAllNotifications().size());

        // Child 1 of the tab root is the IM-offline tip, hidden while logged in.
        View tip = messagesTab(main).getChildAt(1);
        assertEquals(View.GONE, tip.getVisibility());
        NimUIKit.logout();
        Backend.await(() -> tip.getVisibility() == View.VISIBLE);
        // Clicking the tip logs in to IM again, after which it hides.
        tip.performClick();
        Backend.await(() -> NIMClient.getStatus() == StatusCode.LOGINED);
        assertEquals(View.GONE, tip.getVisibility());

        // Being kicked out clears the stored token, shows the kick-out toast and hides the unread
        // badge.
        NIMClient.kickOut();
        Backend.await(() -> UserManager.INSTANCE.getToken().isEmpty());
        assertEquals(main.getString(R.string.kick_out_tip), ChatTest.toast());
        assertEquals(View.GONE, main.findViewById(R.id.tv_unread_num).getVisibility());
    }
}
