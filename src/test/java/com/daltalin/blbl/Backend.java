package com.daltalin.blbl;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import app.callorder.UserManager;
import com.daltalin.blbl.base.App;
import com.daltalin.blbl.http.NetClient;
import java.util.HashMap;
import java.util.concurrent.Callable;
import stubserver.StubServer;

/** The REST stand-in, started once per test JVM on its own loopback port, and the app pointed at it. */
public final class Backend {
    public static final StubServer SERVER = start();

    private static StubServer start() {
        try {
            StubServer server = new StubServer().start();
            System.setProperty("blbl.baseUrl", server.baseUrl());
            return server;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds (answers arrive on Rx's io threads), or fails after 10 s. */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            Thread.sleep(20);
        }
    }

    public interface Step {
        void run() throws Exception;
    }

    /** Runs the step with the server down, so the app's requests fail as on a lost connection, then brings it back on its port. */
    public static void offline(Step step) throws Exception {
        int port = java.net.URI.create(SERVER.baseUrl()).getPort();
        SERVER.stop();
        try {
            step.run();
        } finally {
            SERVER.start(port);
        }
    }

    /** Logs in through the app's own UserManager with the SMS code the server sent to the phone; returns the user's id. */
    public static int login(String phone) throws Exception {
        App.user = null;
        NetClient.INSTANCE.getApi().getVerify(phone, 0).blockingFirst();
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", SERVER.smsCode(phone));
        UserManager.INSTANCE.login2(null, false, params, ok -> kotlin.Unit.INSTANCE);
        await(() -> App.user != null);
        return App.user.id;
    }

    private Backend() {}
}
