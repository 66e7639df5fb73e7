package com.daltalin.blbl.ui;

import static org.junit.Assert.assertTrue;

import com.daltalin.blbl.Backend;
import com.daltalin.blbl.base.App;
import com.daltalin.blbl.ui.activity.MainActivity;
import com.daltalin.blbl.ui.activity.SplashActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

public class SmokeTest extends com.daltalin.blbl.AppTest {
    @Test
    public void starts() throws Exception {
        Backend.SERVER.baseUrl();
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        Robolectric.buildActivity(SplashActivity.class).setup();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(Backend.login("13800000011") > 0);
    }
}
