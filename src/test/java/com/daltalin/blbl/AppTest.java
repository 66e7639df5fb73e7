package com.daltalin.blbl;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Base of the app's tests: the REST stand-in is up and the host plays sounds (Robolectric's media player wants media info). */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final stubserver.StubServer server = Backend.SERVER;

    /** The latest toast's text: the app's toasts (blankj ToastUtils) carry it in a view of their own. */
    protected static String toast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        android.widget.TextView v = t == null || t.getView() == null ? null : t.getView().findViewById(android.R.id.message);
        return v == null ? org.robolectric.shadows.ShadowToast.getTextOfLatestToast() : v.getText().toString();
    }

    /** A load-more of the list while the server is down: its request fails, and the refresh layout settles again. */
    protected static void loadMoreOffline(android.view.View list) throws Exception {
        com.scwang.smart.refresh.layout.SmartRefreshLayout srl = list.findViewById(R.id.srl);
        HomeTest.until(() -> srl.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.None);
        Backend.offline(() -> {
            srl.autoLoadMore();
            HomeTest.until(() -> srl.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.None);
        });
    }

    @Before
    public void host() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
    }
}
