/*
 * Robolectric tests of trends (user posts) and their comments. They cover the feed tabs and topic
 * ranking on the main screen, video play, likes, comments with replies, mentions and word
 * filtering, reporting, deleting, publishing with a picture, video or topic, and the topic page.
 * The tests mix UI clicks with blocking Api calls: the calls create data as a given user or check
 * what the server stored after the UI acted. The static helpers read BaseQuickAdapter lists, click
 * rows after scrolling them into view, read the latest dialog or toast, and open trend detail once
 * its first comment page is in. They also carry an activity's result back to the screen that asked
 * for it, because the tests start such screens by hand.
 */
package com.daltalin.blbl.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import app.callorder.QiniuUploader;
import app.callorder.TimestampHolder;
import app.core.BaseLazyFragment;
import app.ui.callback.TickConsumer;
import app.ui.misc.SearchTabsFragment;
import app.ui.misc.TrendListFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.daltalin.blbl.AppTest;
import com.daltalin.blbl.Backend;
import com.daltalin.blbl.StartTest;
import com.daltalin.blbl.R;
import com.daltalin.blbl.http.Api;
import com.daltalin.blbl.http.NetClient;
import com.daltalin.blbl.model.TrendCommentModel;
import com.daltalin.blbl.model.TrendModel;
import com.daltalin.blbl.ui.activity.FullPlayActivity;
import com.daltalin.blbl.ui.activity.MainActivity;
import com.daltalin.blbl.ui.activity.PublishTrendActivity;
import com.daltalin.blbl.ui.activity.SearchAtActivity;
import com.daltalin.blbl.ui.activity.SearchTopicActivity;
import com.daltalin.blbl.ui.activity.TopicDetailActivity;
import com.daltalin.blbl.ui.activity.TrendDetailActivity;
import com.daltalin.blbl.utils.SensitiveWordUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class TrendTest extends AppTest {
    /**
     * Shared Api client used with blockingFirst to prepare and check server data.
     */
    static final Api api = NetClient.INSTANCE.getApi();

    static RecyclerView rv(View root, int id) {
        return root.findViewById(id);
    }

    static int count(RecyclerView rv) {
        // Counts items by asking for positions until getItem returns null, which it does past the
        // last item. An empty list gives 0; a null item partway through would stop the count
        // early.
        BaseQuickAdapter<?, ?> a = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        int n = 0;
        while (a.getItem(n) != null) n++;
        return n;
    }

    static Object item(RecyclerView rv, int pos) {
        // pos is a data position, without any header offset.
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getItem(pos);
    }

    /** Lets layout and animations run, then clicks the view of the row at the adapter position. */
    static void clickRow(RecyclerView rv, int pos, int viewId) {
        // View-holder positions include header rows while getItem does not, so headers are added:
        // with one header, item 0 is at adapter position 1.
        int at = pos + ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getHeaderLayoutCount();
        // Scrolls and idles up to 20 times, 100 ms of looper time each, until the row is bound; if
        // it never is, the next line fails with a NullPointerException.
        for (int i = 0; i < 20 && rv.findViewHolderForAdapterPosition(at) == null; i++) {
            rv.scrollToPosition(at);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        View row = rv.findViewHolderForAdapterPosition(at).itemView;
        (viewId == 0 ? row : row.findViewById(viewId)).performClick();
    }

    static void confirm() {
        // Assumes the latest dialog is a confirmation dialog with a confirm_action button.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_action).performClick();
    }

    protected static String toast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        // A toast built with text has that text recorded by Robolectric; a custom-view toast has
        // none, so its view is searched. With no toast at all the recorded text is returned as it
        // is.
        if (t == null || ShadowToast.getTextOfLatestToast() != null) return ShadowToast.getTextOfLatestToast();
        return text(t.getView());
    }

    static String text(View v) {
        // Depth-first: a TextView's text is returned even when empty, otherwise the first
        // non-empty text found among the children, or null.
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            String s = text(((android.view.ViewGroup) v).getChildAt(i));
            if (s != null && !s.isEmpty()) return s;
        }
        return null;
    }

    static void awaitToast(String text) throws Exception {
        // Polls until the latest toast shows exactly this text; a missing toast simply fails the
        // comparison.
        Backend.await(() -> text.equals(toast()));
    }

    static <T extends Activity> T start(Class<T> c, Intent i) {
        return Robolectric.buildActivity(c, i).setup().get();
    }

    static TrendDetailActivity detail(Object id, Object commentId) throws Exception {
        // Ids are sent as strings; callers pass "" for commentId when no comment should be jumped
        // to.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), TrendDetailActivity.class)
                .putExtra("id", "" + id).putExtra("commentId", "" + commentId).putExtra("secondCommentId", "");
        TrendDetailActivity a = start(TrendDetailActivity.class, i);
        // Returns once the trend has loaded and currentPage has moved past 1, which the tests
        // treat as the first comment page having arrived.
        Backend.await(() -> a.getTrendModel() != null && a.getCurrentPage() > 1);
        return a;
    }

    /** The result that a screen opened for result gives back, handed to the screen that opened it. */
    static void answer(Activity opener, Class<? extends Activity> expected, Activity picker) {
        // Consumes the opener's recorded for-result start and checks that it targeted the expected
        // screen.
        ShadowActivity.IntentForResult req = shadowOf(opener).getNextStartedActivityForResult();
        assertEquals(expected.getName(), req.intent.getComponent().getClassName());
        // The picker was started by hand from the same intent, so its result code and data are fed
        // to the opener explicitly.
        shadowOf(opener).receiveResult(req.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    static TrendCommentModel comment(Object trendId, String content, Object parent) {
        Map<String, Object> p = new HashMap<>();
        p.put("dynamicId", "" + trendId);
        p.put("content", content);
        // With a parent id the new comment becomes a reply to that comment; without one it is a
        // top-level comment.
        if (parent != null) p.put("commentId", "" + parent);
        return api.replyTrend(p).blockingFirst().getData();
    }

    static Map<String, Object> page() {
        // First page with ten records per page.
        Map<String, Object> p = new HashMap<>();
        p.put("current", 1);
        p.put("size", 10);
        return p;
    }

    static void loadWords() throws Exception {
        // Starting the main screen loads the sensitive-word list; 赌博 is the listed word these
        // tests rely on.
        Robolectric.buildActivity(MainActivity.class).setup();
        Backend.await(() -> SensitiveWordUtil.INSTANCE.contains("赌博"));
    }

    static List<Fragment> trendTabs(MainActivity main) {
        // Opening the trend tab adds SearchTabsFragment; its child fragments are the tab pages.
        // The tests use index 0 for the hot feed, 1 for latest, 2 for followed and 3 for topics.
        main.findViewById(R.id.layout_tab_dynamic).performClick();
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof SearchTabsFragment) return f.getChildFragmentManager().getFragments();
        throw new AssertionError("no trend tab");
    }

    @Test
    public void browsesFeedsAndTopicRanking() throws Exception {
        Backend.login("13800000011");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<Fragment> pages = trendTabs(main);
        // The ViewPager belongs to the parent fragment that holds the tab pages.
        ViewPager vp = pages.get(0).getParentFragment().requireView().findViewById(R.id.vp);
        RecyclerView hot = rv(pages.get(0).requireView(), R.id.rv);
        Backend.await(() -> count(hot) >= 4);
        // A page's list is read only after switching to it, and the test then waits for its items.
        vp.setCurrentItem(2);
        RecyclerView follow = rv(pages.get(2).requireView(), R.id.rv);
        Backend.await(() -> count(follow) >= 1);
        // Every item on the followed feed must come from the followed user 小雪.
        for (int i = 0; i < count(follow); i++) assertEquals("小雪", ((TrendModel) item(follow, i)).getNickName());
        vp.setCurrentItem(3);
        RecyclerView topics = rv(pages.get(3).requireView(), R.id.rv);
        Backend.await(() -> count(topics) >= 3);
        // Loads the next page while offline.
        loadMoreOffline(pages.get(3).requireView());
        assertEquals(2, ((BaseLazyFragment) pages.get(3)).pageNum); // a failed page is asked for again
        clickRow(topics, 0, 0);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(TopicDetailActivity.class.getName(), next.getComponent().getClassName());
        // A topic row opens the topic page with the topic name, starting with #, in params.
        assertTrue(next.getStringExtra("params").startsWith("#"));
    }

    @Test
    public void playButtonOpensTheTrendVideo() throws Exception {
        Backend.login("13900001611");
        Map<String, Object> p = new HashMap<>();
        // Resource type 2 marks a video; resourceUrl is a JSON array holding one file URL on the
        // test server.
        p.put("resourceType", "2");
        p.put("resourceUrl", "[\"" + server.baseUrl() + "/files/v.mp4\"]");
        p.put("content", "视频动态");
        api.publishTrend(p).blockingFirst();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<Fragment> pages = trendTabs(main);
        ((ViewPager) pages.get(0).getParentFragment().requireView().findViewById(R.id.vp)).setCurrentItem(1);
        RecyclerView latest = rv(pages.get(1).requireView(), R.id.rv);
        // Waits until the newest trend on the latest feed is the video just posted.
        Backend.await(() -> count(latest) >= 1 && ((TrendModel) item(latest, 0)).getResourceType() == 2);
        // Sets TimestampHolder's last time to 0 before the play button is clicked.
        TimestampHolder.INSTANCE.setLastTime(0);
        clickRow(latest, 0, R.id.iv_play);
        Intent play = StartTest.nextIntent(main);
        assertEquals(FullPlayActivity.class.getName(), play.getComponent().getClassName());
        // The player receives the video's URL in params.
        assertEquals(server.baseUrl() + "/files/v.mp4", play.getStringExtra("params"));
    }

    @Test
    public void likesTrendInFeedAndDetail() throws Exception {
        Backend.login("13900001601");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView hot = rv(trendTabs(main).get(0).requireView(), R.id.rv);
        Backend.await(() -> count(hot) >= 4);
        // t is the adapter's own model object, so changes made by the click can be read from it.
        TrendModel t = (TrendModel) item(hot, 0);
        int likes = t.getLikeNum();
        clickRow(hot, 0, R.id.tv_praise);
        // Polls the same object until its praise flag turns true.
        Backend.await(t::getPraise);
        assertEquals(likes + 1, t.getLikeNum());
        // The server also records the like.
        assertTrue(api.getTrendDetail("" + t.getId()).blockingFirst().getData().getPraise());

        TrendDetailActivity d = detail(t.getId(), "");
        // Clicking the count on the detail screen removes the like again.
        d.findViewById(R.id.tv_praise_count).performClick();
        Backend.await(() -> !d.getTrendModel().getPraise());
        assertEquals(likes, d.getTrendModel().getLikeNum());
        // The label shows the like count, or the tips_like text when the count is zero.
        assertEquals(likes > 0 ? "" + likes : d.getString(R.string.tips_like), ((TextView) d.findViewById(R.id.tv_praise_count)).getText().toString());
        // The unlike made on the detail screen is also seen on the feed's model object.
        assertFalse(t.getPraise());
        assertFalse(api.getTrendDetail("" + t.getId()).blockingFirst().getData().getPraise());
    }

    @Test
    public void opensTrendWithRepliesAndJumpsToComment() throws Exception {
        Backend.login("13900001602");
        // Two top-level comments, and one reply to the first of them.
        TrendCommentModel c = comment(4, "第一条", null);
        comment(4, "第二条", null);
        comment(4, "回复一", c.id);
        // Opening detail with commentId makes that comment the first item of the list.
        TrendDetailActivity d = detail(4, c.id);
        assertEquals("晚安 #日常#", ((TextView) d.findViewById(R.id.tv_content)).getText().toString());
        RecyclerView list = d.findViewById(R.id.rv);
        Backend.await(() -> item(list, 0) != null && ((TrendCommentModel) item(list, 0)).id == c.id);
        // The target comment is listed only once, although it also belongs to the loaded page.
        assertEquals(1, d.getComments().stream().filter(x -> x.id == c.id).count());
        loadMoreOffline(d.getWindow().getDecorView());
        // The page counter stays at 2 after an offline load-more.
        assertEquals(2, d.getCurrentPage());
        // Clicking the comment row opens its replies in an inner adapter.
        clickRow(list, 0, 0);
        Backend.await(() -> d.getInnerCommentAdapter() != null && d.getInnerCommentAdapter().getItem(0) != null);
        assertEquals("回复一", ((TrendCommentModel) d.getInnerCommentAdapter().getItem(0)).content);
    }

    @Test
    public void commentsWithMentionAndFiltersWords() throws Exception {
        Backend.login("13800000011");
        loadWords();
        TrendDetailActivity d = detail(2, "");
        // Comment count before posting, compared with the label at the end.
        int before = d.getTrendModel().getCommentNum();
        d.findViewById(R.id.tv_reply).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText et = dialog.findViewById(R.id.et_inputContent);
        View send = dialog.findViewById(R.id.layout_send);
        send.performClick();
        // An empty comment is refused with a toast.
        awaitToast("评论内容不能为空");
        et.setText("赌博吗");
        // Waits 700 ms of real time, not looper time, before the next click on send.
        Thread.sleep(700);
        send.performClick();
        awaitToast("内容包含敏感词");

        et.setText("");
        dialog.findViewById(R.id.iv_search_at).performClick();
        // peek leaves the request recorded, so answer can consume it later.
        Intent req = shadowOf(d).peekNextStartedActivityForResult().intent;
        SearchAtActivity at = start(SearchAtActivity.class, req);
        RecyclerView users = at.findViewById(R.id.rv);
        Backend.await(() -> count(users) >= 1);
        clickRow(users, 0, 0);
        // Choosing a user closes the search screen at once.
        assertTrue(at.isFinishing());
        answer(d, SearchAtActivity.class, at);
        // The chosen user is inserted as an @name followed by a space.
        assertEquals("@小雪 ", et.getText().toString());

        et.append("你好");
        Thread.sleep(700);
        send.performClick();
        awaitToast("评论成功");
        // The new comment becomes the first item of the list, and the count label grows by one.
        assertEquals("@小雪 你好", d.getComments().get(0).content);
        assertEquals("" + (before + 1), ((TextView) d.findViewById(R.id.tv_comment_num)).getText().toString());
    }

    @Test
    public void likesComment() throws Exception {
        Backend.login("13900001603");
        TrendCommentModel c = comment(1, "点赞我", null);
        TrendDetailActivity d = detail(1, c.id);
        RecyclerView list = d.findViewById(R.id.rv);
        Backend.await(() -> item(list, 0) != null && ((TrendCommentModel) item(list, 0)).id == c.id);
        clickRow(list, 0, R.id.tv_praise);
        Backend.await(() -> d.getComments().get(0).praise);
        // A new comment has no likes, so one click gives a count of 1.
        assertEquals(1, d.getComments().get(0).likeNum);
        assertTrue(api.getSingleComment("" + c.id).blockingFirst().getData().praise);
    }

    @Test
    public void reportsCommentOnce() throws Exception {
        Backend.login("13900001604");
        TrendCommentModel c = comment(1, "举报我", null);
        // The comment is made by one user and reported by a second, newly logged-in user.
        Backend.login("13900001605");
        TrendDetailActivity d = detail(1, c.id);
        RecyclerView list = d.findViewById(R.id.rv);
        Backend.await(() -> item(list, 0) != null && ((TrendCommentModel) item(list, 0)).id == c.id);
        clickRow(list, 0, R.id.ll_report);
        confirm();
        awaitToast("举报成功");
        Thread.sleep(700);
        clickRow(list, 0, R.id.ll_report);
        confirm();
        // A second report of the same comment by the same user is refused.
        awaitToast("您已举报过");
    }

    @Test
    public void reportsTrendFromFeedMenu() throws Exception {
        Backend.login("13900001606");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView hot = rv(trendTabs(main).get(0).requireView(), R.id.rv);
        Backend.await(() -> count(hot) >= 4);
        // Waits 1.1 s of real time before clicking the menu.
        Thread.sleep(1100);
        clickRow(hot, 0, R.id.layout_more);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // A trend from another user offers no delete entry in its menu.
        assertNull(pop.getContentView().findViewById(R.id.tv_delete));
        pop.getContentView().findViewById(R.id.tv_report).performClick();
        confirm();
        awaitToast("举报成功");
    }

    @Test
    public void deletesOwnTrend() throws Exception {
        Backend.login("13900001607");
        Map<String, Object> p = new HashMap<>();
        // Resource type 0 with an empty URL list is a text-only trend.
        p.put("resourceType", "0");
        p.put("resourceUrl", "[]");
        p.put("coverImg", "");
        p.put("content", "要删除的动态");
        api.publishTrend(p).blockingFirst();
        // The newly registered user has only this trend, so it is record 0 of their first page.
        TrendModel mine = api.getMyTrendList(page()).blockingFirst().getData().getRecords().get(0);
        TrendDetailActivity d = detail(mine.getId(), "");
        d.findViewById(R.id.iv_title_right).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.ll_delete).performClick();
        confirm();
        awaitToast("删除成功");
        // Deleting closes the detail screen and leaves the user's list empty.
        assertTrue(d.isFinishing());
        assertTrue(api.getMyTrendList(page()).blockingFirst().getData().getRecords().isEmpty());
    }

    @Test
    public void publishesTrendWithPictureAndTopic() throws Exception {
        Backend.login("13900001608");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Feeds a tick of 0 to TickConsumer; the test then waits for the upload token without
        // starting the main screen.
        TickConsumer.INSTANCE.accept(0L);
        Backend.await(() -> !QiniuUploader.INSTANCE.getUploadToken().isEmpty());
        PublishTrendActivity a = start(PublishTrendActivity.class, new Intent(RuntimeEnvironment.getApplication(), PublishTrendActivity.class));
        EditText et = a.findViewById(R.id.et_content);
        et.setText("甜点 ");
        // Puts the cursor at the end so the topic is inserted after the typed text.
        et.setSelection(et.length());

        a.findViewById(R.id.layout_topic).performClick();
        SearchTopicActivity topics = start(SearchTopicActivity.class, shadowOf(a).peekNextStartedActivityForResult().intent);
        ((EditText) topics.findViewById(R.id.et_input)).setText("美");
        RecyclerView found = topics.findViewById(R.id.rv);
        // Searching for 美 must yield exactly one topic.
        Backend.await(() -> count(found) == 1);
        clickRow(found, 0, 0);
        answer(a, SearchTopicActivity.class, topics);
        // The chosen topic is inserted as #name# at the cursor.
        assertEquals("甜点 #美食#", et.getText().toString());

        RecyclerView media = a.findViewById(R.id.rv);
        clickRow(media, 0, R.id.iv_image);
        // The first entry of the chooser dialog starts the picker with request code 2, as checked
        // below.
        clickRow(rv(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.recyclerView), 0, 0);
        File pic = File.createTempFile("pic", ".png");
        // The bytes begin like a PNG header.
        Files.write(pic.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        LocalMedia m = new LocalMedia();
        m.setPath(pic.getPath());
        m.setMimeType("image/png");
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(m);
        ShadowActivity.IntentForResult req = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(2, req.requestCode);
        shadowOf(a).receiveResult(req.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        // Waits until the media list holds two entries; the first carries the uploaded picture's
        // key.
        Backend.await(() -> a.getSelectedMedia().size() == 2);
        String key = a.getSelectedMedia().get(0).getKey();

        a.findViewById(R.id.tv_title_right).performClick();
        confirm();
        Backend.await(a::isFinishing);
        TrendModel t = api.getMyTrendList(page()).blockingFirst().getData().getRecords().get(0);
        assertEquals("甜点 #美食#", t.getContent());
        // A trend with pictures is stored with resource type 1, and its resource URL contains the
        // upload key.
        assertEquals(1, t.getResourceType());
        assertTrue(t.getResourceUrl().contains(key));
    }

    @Test
    public void publishRefusesEmptySensitiveAndLongVideo() throws Exception {
        Backend.login("13900001609");
        loadWords();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        PublishTrendActivity a = start(PublishTrendActivity.class, new Intent(RuntimeEnvironment.getApplication(), PublishTrendActivity.class));
        View publish = a.findViewById(R.id.tv_title_right);
        publish.performClick();
        // Publishing with no content shows the input's hint text as the toast.
        assertEquals(((EditText) a.findViewById(R.id.et_content)).getHint().toString(), toast());
        ((EditText) a.findViewById(R.id.et_content)).setText("一起赌博");
        Thread.sleep(700);
        publish.performClick();
        assertEquals("内容包含敏感词", toast());
        // Sensitive content is refused before any confirmation dialog appears.
        assertNull(ShadowDialog.getLatestDialog());

        clickRow(a.findViewById(R.id.rv), 0, R.id.iv_image);
        // The second entry of the chooser dialog picks a video, with request code 3.
        clickRow(rv(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.recyclerView), 1, 0);
        LocalMedia v = new LocalMedia();
        v.setPath("/sdcard/v.mp4");
        // 31000 ms is over the 30-second limit shown in the refusal.
        v.setDuration(31_000);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(v);
        ShadowActivity.IntentForResult req = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(3, req.requestCode);
        shadowOf(a).receiveResult(req.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        assertEquals("视频不超过30秒，大小不超过200MB", toast());
        // The refused video is not added, so the media list keeps its single entry.
        assertEquals(1, a.getSelectedMedia().size());
    }

    @Test
    public void topicPageListsItsTrendsAndPostsIntoIt() throws Exception {
        Backend.login("13900001610");
        TopicDetailActivity a = start(TopicDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class).putExtra("params", "#旅行#"));
        Backend.await(() -> a.getTopic() != null);
        assertEquals("#旅行#", ((TextView) a.findViewById(R.id.tv_topic_name)).getText().toString());
        // The topic page's hot list fragment, whose list must show a trend in this topic.
        TrendListFragment hot = a.getReplyPage();
        Backend.await(() -> hot.getView() != null && count(rv(hot.requireView(), R.id.rv)) >= 1);
        assertEquals("周末去海边 #旅行#", ((TrendModel) item(rv(hot.requireView(), R.id.rv), 0)).getContent());
        a.findViewById(R.id.layout_discusting).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        // The publish screen gets the topic name without the # marks and shows it wrapped in them.
        assertEquals("旅行", next.getStringExtra("topic_name"));
        PublishTrendActivity p = start(PublishTrendActivity.class, next);
        assertEquals("#旅行#", ((EditText) p.findViewById(R.id.et_content)).getText().toString());
    }
}
