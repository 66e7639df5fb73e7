/*
 * Drives the anchor and media screens in Robolectric against the test backend: an anchor's profile
 * and its detail sheet, follow and unfollow, gifts paid from the coin balance with recharge when
 * it is short, the picture viewer, video likes, the full-screen player and a non-anchor's own
 * profile. Screens are opened the way the app opens them: a helper starts the screen from a
 * MainActivity host through ActivityBuilder, checks which activity the intent names and builds
 * that activity with the intent. Most tests log in first, and their server-side effects are then
 * read back through the same API client the app uses.
 */
package com.daltalin.blbl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import app.callorder.UserManager;
import app.gift.dialog.GiftDialog;
import app.ui.misc.AnchorDetailDialog;
import app.ui.misc.GiftListFragment;
import app.ui.misc.UserInfoFragment;
import com.daltalin.blbl.http.NetClient;
import com.daltalin.blbl.other.ActivityBuilder;
import com.daltalin.blbl.other.ViewClickDelay;
import com.daltalin.blbl.ui.activity.AnchorDetailActivity;
import com.daltalin.blbl.ui.activity.FullPlayActivity;
import com.daltalin.blbl.ui.activity.MultiPicActivity;
import com.daltalin.blbl.ui.activity.RechargeActivity;
import com.daltalin.blbl.ui.activity.UserDetailActivity;
import com.daltalin.blbl.ui.activity.VideoDetailActivity;
import java.util.ArrayList;
import java.util.HashMap;
import org.junit.Test;
import org.robolectric.Robolectric;

public class AnchorTest extends AppTest {

    /** Opens the screen the way the app's ActivityBuilder starts it from a host activity. */
    private static <T extends Activity> T open(Class<T> type, java.util.function.Consumer<Activity> start) {
        // A MainActivity serves only as the host that starts the screen.
        Activity host = Robolectric.buildActivity(com.daltalin.blbl.ui.activity.MainActivity.class).setup().get();
        start.accept(host);
        Intent i = shadowOf(host).getNextStartedActivity();
        assertEquals(type.getName(), i.getComponent().getClassName());
        // The screen gets the intent that was started, so it receives the same extras as in the
        // app.
        return Robolectric.buildActivity(type, i).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static AnchorDetailActivity anchor(String id) throws Exception {
        // The empty string and true are passed to ActivityBuilder as they are; the intent must
        // name AnchorDetailActivity, and the wait ends once the detail has loaded.
        AnchorDetailActivity a = open(AnchorDetailActivity.class, h -> ActivityBuilder.INSTANCE.startUserDetailActivity(h, id, "", true));
        Backend.await(() -> a.detailModel != null);
        return a;
    }

    @Test
    public void anchorProfileWithDetailSheet() throws Exception {
        Backend.login("13900013101");
        AnchorDetailActivity a = anchor("2");
        assertEquals("阿星", text(a, R.id.tv_username));
        assertEquals(a.getString(R.string.follow), text(a, R.id.tv_follow));
        // The gift entry shows because the logged-in user is not the anchor being viewed.
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_send_gift).getVisibility());
        a.findViewById(R.id.layout_detail).performClick();
        // Idling commits the fragment transaction so the sheet and its view exist.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        AnchorDetailDialog sheet = null;
        // If more than one sheet is present, the last one in the list is kept.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f instanceof AnchorDetailDialog) sheet = (AnchorDetailDialog) f;
        assertNotNull(sheet);
        assertEquals("阿星", ((TextView) sheet.requireView().findViewById(R.id.tvUserName)).getText().toString());
        // The sheet's pager holds four pages.
        assertEquals(4, ((ViewPager) sheet.requireView().findViewById(R.id.vPager)).getAdapter().getCount());
    }

    @Test
    public void ownProfileHidesActions() throws Exception {
        Backend.login("13800000003");
        AnchorDetailActivity a = anchor("3");
        // Any visibility other than VISIBLE passes, so GONE and INVISIBLE both count as hidden.
        for (int id : new int[]{R.id.layout_chat, R.id.layout_send_gift, R.id.layout_call_voice, R.id.layout_call_video})
            assertTrue(a.findViewById(id).getVisibility() != View.VISIBLE);
    }

    @Test
    public void followAndUnfollowAnchor() throws Exception {
        Backend.login("13900013102");
        AnchorDetailActivity a = anchor("3");
        // The fan count before the follow; the follow should raise it by one and the unfollow
        // should bring it back.
        int fans = a.detailModel.getBeFollowNum();
        a.findViewById(R.id.tv_follow).performClick();
        Backend.await(() -> text(a, R.id.tv_follow).equals(a.getString(R.string.has_follow)));
        assertEquals(String.valueOf(fans + 1), text(a, R.id.tv_fans_num));
        // The server must report the follow too, not only the label.
        assertTrue(NetClient.INSTANCE.getApi().getAnchorDetail("3", "").blockingFirst().getData().isFollow());
        // Clearing the ViewClickDelay hash lets the immediate second tap on the same view be
        // handled.
        ViewClickDelay.INSTANCE.setHash(0);
        a.findViewById(R.id.tv_follow).performClick();
        Backend.await(() -> text(a, R.id.tv_follow).equals(a.getString(R.string.follow)));
        assertEquals(String.valueOf(fans), text(a, R.id.tv_fans_num));
    }

    @Test
    public void giftMovesCoinsAndShortBalanceLeadsToRecharge() throws Exception {
        Backend.login("13900013103");
        AnchorDetailActivity a = anchor("1");
        a.findViewById(R.id.layout_send_gift).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        GiftDialog dialog = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f instanceof GiftDialog) dialog = (GiftDialog) f;
        View root = dialog.requireView();
        Backend.await(() -> ((ViewPager) root.findViewById(R.id.vp)).getAdapter() != null);
        GiftListFragment page = (GiftListFragment) dialog.getChildFragmentManager().getFragments().get(0);
        // The new account starts with no coins.
        assertEquals("0", ((TextView) root.findViewById(R.id.tv_balance)).getText().toString());
        // first tap selects, second sends: 10 coins short
        page.getGiftAdapter().getOnItemClickListener().onItemClick(page.getGiftAdapter(), null, 0);
        page.getGiftAdapter().getOnItemClickListener().onItemClick(page.getGiftAdapter(), null, 0);
        // The first gift costs 10 coins, so sending it with 0 ends in the insufficient-balance
        // toast.
        HomeTest.until(() -> "余额不足，请先充值".equals(toast()));
        root.findViewById(R.id.layout_recharge).performClick();
        // The recharge entry must start RechargeActivity.
        assertEquals(RechargeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        HashMap<String, Object> order = new HashMap<>();
        order.put("rechargeTypeCode", "recharge_60");
        order.put("type", "recharge_type_alipay");
        // The order is created through the API and marked paid on the server, which credits 60
        // coins without any payment flow.
        assertTrue(server.markRechargePaid(NetClient.INSTANCE.getApi().recharge(order).blockingFirst().getData().getOrderNo()));
        a.findViewById(R.id.layout_send_gift).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        GiftDialog again = null;
        // The second dialog is told apart from the first by reference, since both may be in the
        // fragment manager.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f instanceof GiftDialog && f != dialog) again = (GiftDialog) f;
        // Refreshing the user info lets the new dialog show the recharged balance.
        UserManager.INSTANCE.fetchUserInfo(null, app.callorder.EmptyUserInfoAction.INSTANCE);
        View root2 = again.requireView();
        Backend.await(() -> "60".equals(((TextView) root2.findViewById(R.id.tv_balance)).getText().toString()));
        Backend.await(() -> ((ViewPager) root2.findViewById(R.id.vp)).getAdapter() != null);
        GiftListFragment page2 = (GiftListFragment) again.getChildFragmentManager().getFragments().get(0);
        page2.getGiftAdapter().getOnItemClickListener().onItemClick(page2.getGiftAdapter(), null, 0);
        page2.getGiftAdapter().getOnItemClickListener().onItemClick(page2.getGiftAdapter(), null, 0);
        // 60 coins minus the first gift's 10 leaves 50, and the server's balance must match the
        // dialog.
        HomeTest.until(() -> "50".equals(((TextView) root2.findViewById(R.id.tv_balance)).getText().toString()));
        assertEquals(50L, (long) NetClient.INSTANCE.getApi().getUserInfo().blockingFirst().getData().getBalanceCurrency());
    }

    @Test
    public void picturesFullScreen() {
        ArrayList<Object> photos = new ArrayList<>(java.util.Arrays.asList("a.png", "b.png", "c.png"));
        MultiPicActivity a = open(MultiPicActivity.class, h -> ActivityBuilder.INSTANCE.startBigPicActivity(h, photos, 2));
        ViewPager vp = a.findViewById(R.id.vp);
        assertEquals(3, vp.getAdapter().getCount());
        // The viewer opens at the index it was given, 2 of the 3 pictures, not at the first.
        assertEquals(2, vp.getCurrentItem());
        a.findViewById(R.id.iv_back).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void anchorVideoAndItsLike() throws Exception {
        // One account uploads the video and a different account then likes it.
        Backend.login("13800000002");
        HashMap<String, Object> up = new HashMap<>();
        up.put("resourceType", 1);
        up.put("resourceUrl", server.baseUrl() + "/files/v.mp4");
        up.put("coverImgUrl", "seed_photo_2.png");
        String id = String.valueOf(NetClient.INSTANCE.getApi().uploadPicOrVideo(up).blockingFirst().getData().id);
        Backend.login("13900013104");
        VideoDetailActivity a = open(VideoDetailActivity.class, h -> ActivityBuilder.INSTANCE.starVideoDetailActivity(h, id));
        Backend.await(() -> a.getVideoDetail() != null);
        assertNotNull(a.getPlayer());
        // With no likes the label shows the praise string, not a 0.
        assertEquals(a.getString(R.string.base_praise), text(a, R.id.tv_like_num));
        a.findViewById(R.id.tv_like_num).performClick();
        // One like from this user turns the label into 1, and the server's count must match.
        Backend.await(() -> "1".equals(text(a, R.id.tv_like_num)));
        assertEquals(1, NetClient.INSTANCE.getApi().getVideoDetail(id).blockingFirst().getData().getLikeNum());
    }

    @Test
    public void trendVideoFullScreen() {
        FullPlayActivity a = open(FullPlayActivity.class, h -> ActivityBuilder.INSTANCE.starFullPlayActivity(h, server.baseUrl() + "/files/v.mp4", 1500L));
        assertNotNull(a.getPlayer());
        // The start position passed to the builder reaches the screen unchanged, as 1500.
        assertEquals(1500L, a.getPosition());
        a.findViewById(R.id.iv_back).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void nonAnchorTapsTheirAvatarToOpenTheirProfile() throws Exception {
        int id = Backend.login("13900013199");
        com.daltalin.blbl.ui.activity.MainActivity main = Robolectric.buildActivity(com.daltalin.blbl.ui.activity.MainActivity.class).setup().get();
        main.findViewById(R.id.layout_tab_mine).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Clearing the click-delay hash keeps the avatar tap from being taken for a repeat of the
        // tab tap.
        ViewClickDelay.INSTANCE.setHash(0);
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof UserInfoFragment) f.requireView().findViewById(R.id.iv_avatar).performClick();
        Intent i = shadowOf(main).getNextStartedActivity();
        assertEquals(UserDetailActivity.class.getName(), i.getComponent().getClassName());
        // The profile opens on the user's own id, passed as the string extra "id".
        assertEquals(String.valueOf(id), i.getStringExtra("id"));
        // Building the profile screen with that intent checks that it sets up without an error.
        Robolectric.buildActivity(UserDetailActivity.class, i).setup();
    }
}
