/*
 * Checks the launch path: the launcher Intent opens the splash, the first launch shows the
 * agreement dialog, and agreeing starts the guide and the main screen, while later launches open
 * the main screen after a delay. launch(before) forces the first-use flag unless before is true,
 * and next/nextIntent pop started Intents, skipping those without a component. The guide's last
 * page leads to login, and the agreement's link loads the protocol from the server into
 * WebActivity.
 */
package com.daltalin.blbl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.blankj.utilcode.util.SPUtils;
import com.daltalin.blbl.ui.activity.GuideActivity;
import com.daltalin.blbl.ui.activity.LoginActivity;
import com.daltalin.blbl.ui.activity.MainActivity;
import com.daltalin.blbl.ui.activity.SplashActivity;
import com.daltalin.blbl.ui.activity.WebActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

public class StartTest extends AppTest {
    static SplashActivity launch() {
        return launch(false);
    }

    static SplashActivity launch(boolean before) {
        // before=false forces the first-use path by storing isFirstUse=true; with true the stored
        // flag is kept, which after an agreed launch is false.
        if (!before) SPUtils.getInstance().put("isFirstUse", true);
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Fails early if the manifest's launcher activity is no longer the splash.
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    /** The next started activity's Intent, past the Intents with no component (permission requests). */
    public static Intent nextIntent(android.app.Activity from) {
        Intent i;
        // Pops Intents until one has a component or the queue is empty; null means no screen was
        // started.
        do i = shadowOf(from).getNextStartedActivity(); while (i != null && i.getComponent() == null);
        return i;
    }

    static String next(android.app.Activity from) {
        Intent i = nextIntent(from);
        return i == null ? null : i.getComponent().getClassName();
    }

    @Test
    public void firstLaunchAsksAgreementThenOpensMainAndGuide() {
        SplashActivity splash = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_agree).performClick();
        // Agreeing finishes the splash.
        assertTrue(splash.isFinishing());
        // The guide Intent is popped before the main one.
        assertEquals(GuideActivity.class.getName(), next(splash));
        assertEquals(MainActivity.class.getName(), next(splash));
        // Agreeing stores isFirstUse=false, and that is what makes the second launch skip the
        // dialog.
        assertFalse(SPUtils.getInstance().getBoolean("isFirstUse", true));

        SplashActivity again = launch(true);
        // The later launch starts nothing right away.
        assertNull(next(again));
        // Two seconds of looper time runs the splash's delayed start.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(), next(again));
        // Only the main screen is started, with no guide.
        assertNull(next(again));
    }

    @Test
    public void leavingTheSplashBeforeItsDelayOpensNothing() {
        SPUtils.getInstance().put("isFirstUse", false);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Leaving and destroying the splash before its delay has run.
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        // Even after the delay has passed, nothing is started from the destroyed splash.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertNull(next(splash.get()));
    }

    @Test
    public void disagreeClosesTheApp() {
        SplashActivity splash = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_disagree).performClick();
        assertTrue(splash.isFinishing());
        // Disagreeing starts no screen at all.
        assertNull(next(splash));
    }

    @Test
    public void guideSwipesToItsLoginButton() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager vp = guide.findViewById(R.id.vp);
        View register = guide.findViewById(R.id.layout_register);
        // The guide has four pages, so index 3 is the last.
        assertEquals(4, vp.getAdapter().getCount());
        vp.setCurrentItem(3);
        assertEquals(View.VISIBLE, register.getVisibility());
        // On the last page the indicator ci is hidden and the register layout shows.
        assertEquals(View.GONE, guide.findViewById(R.id.ci).getVisibility());
        register.performClick();
        assertTrue(guide.isFinishing());
        assertEquals(LoginActivity.class.getName(), next(guide));
    }

    @Test
    public void agreementLinkOpensTheProtocolFromTheServer() throws Exception {
        SplashActivity splash = launch();
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        // The dialog's text carries two clickable spans, and the second opens the privacy
        // protocol.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[1].onClick(content);
        // Backend.await because the protocol comes from the server first; peekNextStartedActivity
        // leaves the Intent in the queue for the next line.
        Backend.await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent web = shadowOf(splash).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("隐私协议", web.getStringExtra("title"));
        // The page body in "params" is the server's text, which contains the title.
        assertTrue(web.getStringExtra("params").contains("隐私协议"));
        WebActivity page = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        assertEquals("隐私协议", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
    }
}
