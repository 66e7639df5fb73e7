package com.daltalin.blbl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.view.inputmethod.EditorInfo;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import app.callorder.TimestampHolder;
import app.ui.misc.LiveListFragment;
import app.ui.misc.RecommendListFragment;
import app.ui.misc.LiveTabFragment;
import app.ui.misc.RankFragment;
import app.ui.misc.RotatingDollFragment;
import app.ui.misc.TabFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.daltalin.blbl.base.App;
import com.daltalin.blbl.ui.activity.AnchorDetailActivity;
import com.daltalin.blbl.ui.activity.MainActivity;
import com.daltalin.blbl.ui.activity.RankActivity;
import com.daltalin.blbl.ui.activity.SearchActivity;
import com.daltalin.blbl.ui.activity.ShareActivity;
import com.daltalin.blbl.ui.activity.WebActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends AppTest {

    private static MainActivity main() {
        // setup() takes the activity through create, start and resume, so its fragments and views
        // exist when it returns.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Backend.await with the main looper's clock moving, for refresh animations and delayed posts. */
    static void until(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        // Each poll first moves the main looper's clock by 100 ms and then checks, so a post
        // delayed by 300 ms has run by the third poll; Backend.await still ends the wait after 10
        // s of wall time.
        Backend.await(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return condition.call();
        });
    }

    /** The latest toast's text (ToastUtils shows it in its own view). */
    /** The classes of the activities started from a since the last call. */
    static List<String> started(android.app.Activity a) {
        // getNextStartedActivity removes each Intent it returns, so a second call right after this
        // one gives an empty list; Intents without a component, such as permission requests, are
        // left out.
        List<String> names = new java.util.ArrayList<>();
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; )
            if (i.getComponent() != null) names.add(i.getComponent().getClassName());
        return names;
    }

    private static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        // Only the parent's direct children are searched, and the first instance of the class
        // wins; if none is attached yet, the test fails with the class as its message.
        for (Fragment f : parent.getChildFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError(type);
    }

    private static LiveTabFragment home(MainActivity a) {
        // Searches only the activity's top-level fragments.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f instanceof LiveTabFragment) return (LiveTabFragment) f;
        throw new AssertionError("no home tab");
    }

    /** Selects the home tab's nearby page (list type 1) and returns its view. */
    private static View nearby(MainActivity a) {
        LiveTabFragment home = home(a);
        ((ViewPager) home.requireView().findViewById(R.id.vp)).setCurrentItem(1);
        // Setting the pager to page 1 makes it create that page's fragment; the page is then
        // picked by its "type" argument rather than by its position in the manager's list.
        for (Fragment f : home.getChildFragmentManager().getFragments())
            if (f instanceof LiveListFragment && f.requireArguments().getInt("type") == 1) return f.requireView();
        throw new AssertionError("no nearby page");
    }

    private static void grantLocation() {
        // Grants both coarse and fine location, so a check for either permission passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private static int count(View root, int id) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) root.findViewById(id)).getAdapter();
        // -1 separates a list that has no adapter yet from one that is empty.
        return adapter == null ? -1 : adapter.getItemCount();
    }

    @Test
    public void browseAnchorsWithBannerAndRank() throws Exception {
        MainActivity a = main();
        View page = child(home(a), RecommendListFragment.class).requireView();
        until(() -> count(page, R.id.rv) == 4);
        Banner<?, ?> banner = page.findViewById(R.id.banner_view);
        // Waits until the banner reports two items of its own.
        until(() -> banner.getRealCount() == 2);
        // The third rank avatar turning visible shows that the rank strip is bound before its
        // entry is tapped.
        until(() -> page.findViewById(R.id.iv_avatar3).getVisibility() == View.VISIBLE);
        page.findViewById(R.id.layout_rank).performClick();
        // started drains the queue, so later checks see only Intents that come after this one.
        assertTrue(started(a).contains(RankActivity.class.getName()));
        ((SmartRefreshLayout) page.findViewById(R.id.srl)).autoLoadMore();
        // Waits for the load-more to settle before counting.
        until(() -> ((SmartRefreshLayout) page.findViewById(R.id.srl)).getState() == RefreshState.None);
        // The load-more leaves the list at the same four items.
        assertEquals(4, count(page, R.id.rv));
    }

    @Test
    public void filterReloadsListsWithSexAndMode() throws Exception {
        MainActivity a = main();
        LiveTabFragment home = home(a);
        View page = child(home, RecommendListFragment.class).requireView();
        until(() -> count(page, R.id.rv) == 4);
        // The first load must finish, so the reload that the filter triggers starts from an idle
        // refresh layout.
        until(() -> ((SmartRefreshLayout) page.findViewById(R.id.srl)).getState() == RefreshState.None);
        home.requireView().findViewById(R.id.layout_filter).performClick();
        // The latest dialog is the filter dialog opened by the tap above.
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.rb_sex_female).performClick(); // 女: the two women of the four take video calls
        d.findViewById(R.id.rb_connect_video).performClick();
        d.findViewById(R.id.b_apply).performClick();
        // Applying the filter reloads the list, and it drops from four items to two.
        until(() -> count(page, R.id.rv) == 2);
    }

    @Test
    public void bannerOpensInAppTargetOrWebPage() throws Exception {
        MainActivity a = main();
        View page = child(home(a), RecommendListFragment.class).requireView();
        // The generic types are declared so that the adapter's holders can be created and bound
        // directly.
        Banner<Object, BannerAdapter<Object, RecyclerView.ViewHolder>> banner = page.findViewById(R.id.banner_view);
        until(() -> banner.getRealCount() == 2);
        BannerAdapter<Object, RecyclerView.ViewHolder> adapter = banner.getAdapter();
        String[] targets = {ShareActivity.class.getName(), WebActivity.class.getName()};
        for (int i = 0; i < 2; i++) {
            // Holders are created by hand on a throwaway FrameLayout parent, so each click reaches
            // the adapter's own listener without the banner laying them out.
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(a), 0);
            // Adapter positions 1 and 2 are paired by the assertions with the in-app target and
            // then the web page.
            adapter.onBindViewHolder(holder, i + 1);
            // Resets the click throttle's timestamp, so the first click of each round counts even
            // though the previous round clicked only moments ago.
            TimestampHolder.INSTANCE.setLastTime(0);
            // Drains Intents left from earlier steps, so the assertion below sees only this
            // click's.
            started(a);
            holder.itemView.performClick();
            assertEquals(Arrays.asList(targets[i]), started(a));
            holder.itemView.performClick(); // within a second: ignored
            assertEquals(0, started(a).size());
        }
    }

    /** Taps the floating button that opens the match panel, and counts the panel's dolls that show their icon. */
    private static long openMatch(MainActivity a) throws Exception {
        // The parent view is reached through layout_match, because the floating button is located
        // by its position rather than by an id.
        android.view.ViewGroup root = (android.view.ViewGroup) a.findViewById(R.id.layout_match).getParent();
        // The floating button is the sibling directly before layout_match in that parent.
        root.getChildAt(root.indexOfChild(a.findViewById(R.id.layout_match)) - 1).performClick();
        // 100 ms of looper time lets the panel's fragments attach and set their images.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        // Counts the RotatingDollFragments whose iv_match_doll has a drawable.
        return a.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof RotatingDollFragment
                && ((android.widget.ImageView) f.requireView().findViewById(R.id.iv_match_doll)).getDrawable() != null).count();
    }

    @Test
    public void randomMatchOpensAnOnlineAnchor() throws Exception {
        // Matching is run with a logged-in user, and the check after recreate confirms that the
        // user is still set.
        Backend.login("13900013001");
        org.robolectric.android.controller.ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(2, openMatch(screen.get()));
        // recreate destroys the activity and builds a new one, so the second openMatch checks that
        // the panel rebuilds after a rotation.
        MainActivity a = screen.recreate().get(); // as after a rotation
        assertTrue(com.daltalin.blbl.base.App.user != null);
        assertEquals(2, openMatch(a));
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_match).getVisibility());
        a.findViewById(R.id.btn_match).performClick();
        // getMatching turns false once the match request has finished.
        until(() -> !a.getMatching());
        // nextIntent skips permission requests, which have no component.
        Intent next = StartTest.nextIntent(a);
        assertEquals(AnchorDetailActivity.class.getName(), next.getComponent().getClassName());
        // Anchor 4 is not in the list; it is the anchor that CallTest's call gate finds offline.
        assertTrue(Arrays.asList("1", "2", "3").contains(next.getStringExtra("id")));
    }

    @Test
    public void rankingsOfAnchorsAndUsers() throws Exception {
        RankActivity a = Robolectric.buildActivity(RankActivity.class).setup().get();
        List<Fragment> tabs = a.getSupportFragmentManager().getFragments();
        // Two tabs, whose day lists are read in turn.
        assertEquals(2, tabs.size());
        List<String> anchors = Arrays.asList("小雪", "阿星", "糖糖", "月亮");
        for (int t = 0; t < 2; t++) {
            ((ViewPager) a.findViewById(R.id.vp)).setCurrentItem(t);
            // The first child fragment of each RankFragment is the list read as "day".
            View day = ((RankFragment) tabs.get(t)).getChildFragmentManager().getFragments().get(0).requireView();
            TextView first = day.findViewById(R.id.tv_username1);
            until(() -> first.getText().length() > 0);
            // On tab 0 the top name is one of the seeded anchors, and on tab 1 it is not, so tab 1
            // ranks users.
            assertEquals(t == 0, anchors.contains(first.getText().toString()));
        }
    }

    @Test
    public void searchAnchorsAndTrendsKeepsHistory() throws Exception {
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText input = a.findViewById(R.id.et_content);
        input.setText("糖糖");
        // IME_ACTION_SEARCH runs the same path as the keyboard's search key.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Idling commits the result fragment into fl_container.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        TabFragment result = (TabFragment) a.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        View all = result.getFirstFragment().requireView();
        until(() -> count(all, R.id.rv_anchor) == 1);
        // The first search term is saved to history right away.
        assertEquals("糖糖", com.blankj.utilcode.util.SPUtils.getInstance().getString("sp_field_search"));
        SmartRefreshLayout srl = all.findViewById(R.id.srl);
        // The second search waits until the first refresh has ended.
        until(() -> srl.getState() == RefreshState.None);
        input.setText("甜点");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The same result view is kept, so the second search reloads the existing page, here with
        // one trend.
        until(() -> count(all, R.id.rv_trend) == 1);
        a.onBackPressed();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // contains, because the stored history holds more than one term by now.
        assertTrue(com.blankj.utilcode.util.SPUtils.getInstance().getString("sp_field_search").contains("甜点"));
        // Going back also clears the search input.
        assertEquals("", input.getText().toString());
    }

    @Test
    public void webPageBridgeGoesToRankOrTrendTab() throws Exception {
        MainActivity main = main();
        // Type 1 with an HTML string in "params".
        Intent i = new Intent(main, WebActivity.class).putExtra("type", 1).putExtra("title", "T").putExtra("params", "<p>x</p>");
        WebActivity w = Robolectric.buildActivity(WebActivity.class, i).setup().get();
        assertEquals("T", ((TextView) w.findViewById(R.id.tv_title)).getText().toString());
        // JsBridge is an inner class, so it is built on this WebActivity, just as the page's
        // script would reach it.
        w.new JsBridge().goPage("rank");
        assertEquals(Arrays.asList(RankActivity.class.getName()), started(w));
        w.new JsBridge().goPage("trend");
        // "trend" switches the earlier MainActivity to tab 1 rather than starting a screen; until
        // waits because the switch is not immediate.
        until(() -> main.getCurrentTab() == 1);
    }

    @Test
    public void nearbyAnchorsFromTheDevicePosition() throws Exception {
        com.blankj.utilcode.util.SPUtils.getInstance().remove("sp_live_filter_sex"); // blankj's SPUtils keeps another test's filter
        com.blankj.utilcode.util.SPUtils.getInstance().remove("sp_live_filter_connect");
        // Location permission must be granted before the main screen starts asking for a position.
        grantLocation();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30);
        fix.setLongitude(116);
        fix.setTime(System.currentTimeMillis());
        // simulateLocation hands the fix to the shadow LocationManager, and the app picks it up
        // when it asks for location.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        MainActivity a = main();
        // The app stores the fix in App's companion only after it has received it.
        until(() -> App.Companion.getLocation() != null);
        // A delta of 0 means the stored coordinates must match the fix exactly.
        assertEquals(30, App.Companion.getLocation().getLatitude(), 0);
        assertEquals(116, App.Companion.getLocation().getLongitude(), 0);
        RecyclerView rv = nearby(a).findViewById(R.id.rv);
        until(() -> rv.getAdapter().getItemCount() == 4);
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) rv.getAdapter();
        List<String> shown = new java.util.ArrayList<>();
        for (int i = 0; i < 4; i++) {
            // Items are created and bound by hand rather than laid out, so all four positions can
            // be read whatever the screen height.
            RecyclerView.ViewHolder item = adapter.createViewHolder(rv, adapter.getItemViewType(i));
            adapter.bindViewHolder(item, i);
            shown.add(((TextView) item.itemView.findViewById(R.id.tv_distance)).getText().toString());
        }
        // the REST stand-in's distances from (30, 116) to its four seeded anchors
        assertEquals(Arrays.asList("73.50km", "146.80km", "219.90km", "292.90km"), shown);
    }

    @Test
    public void nearbyWithoutPositionShowsLocationError() throws Exception {
        // Clears a position left in App's static state by another test, so this page must run
        // without one.
        App.Companion.setLocation(null);
        grantLocation();
        MainActivity a = main();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) nearby(a).findViewById(R.id.rv)).getAdapter();
        // The adapter gets an empty view once the nearby list has given up for lack of a position.
        until(() -> adapter.getEmptyView() != null);
        assertEquals(a.getString(R.string.location_refuse), ((TextView) adapter.getEmptyView().findViewById(R.id.tv)).getText().toString());
        // The page does not set a position of its own.
        assertNull(App.Companion.getLocation());
    }
}
