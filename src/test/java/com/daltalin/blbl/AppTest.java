package com.daltalin.blbl;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Base of the app's tests: the REST stand-in is up and the host plays sounds (Robolectric's media player wants media info). */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final stubserver.StubServer server = Backend.SERVER;

    @Before
    public void host() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
    }
}
