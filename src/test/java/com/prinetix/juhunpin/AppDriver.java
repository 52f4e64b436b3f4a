package com.prinetix.juhunpin;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.ShopServer;

/**
 * Drives the app as a person would, against the replacement server: start it in @Before with
 * {@link #startServer()}, stop it in @After with {@link #stopServer()}.
 */
public final class AppDriver {

    public static ShopServer server;

    private AppDriver() {
    }

    public static ShopServer startServer() {
        server = new ShopServer(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.base_url)).getPort());
        server.start();
        return server;
    }

    public static void stopServer() {
        server.stop();
    }

    /** Runs the main looper, and the clock with it, until cond holds; Volley works on its own threads meanwhile. */
    public static void idleUntil(BooleanSupplier cond) {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("not met within 10 s");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The screen that from opened next, created and resumed as the system would. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent[] started = new Intent[1];
        idleUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        if (!expected.getName().equals(started[0].getComponent().getClassName())) {
            throw new AssertionError("opened " + started[0].getComponent().getClassName() + ", not " + expected.getName());
        }
        return open(expected, started[0]);
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The launcher activity, then whatever it opens, until HomeActivity: the guide is marked seen first. */
    public static Activity launchHome() {
        AppPrefs.saveGuide("guide");
        Activity splash = open(com.prinetix.juhunpin.ui.activity.SplashActivity.class, new Intent());
        return next(splash, com.prinetix.juhunpin.ui.activity.HomeActivity.class);
    }

    /** From Home, the My tab as a guest opens EntryActivity; logs in there with the seeded user; the entry screen. */
    public static Activity login(Activity home) {
        return login(home, "13800000000");
    }

    /** The same, as the user of that phone (password 123456). */
    public static Activity login(Activity home, String phone) {
        click(home.findViewById(R.id.et_menu_my));
        Activity entry = next(home, com.prinetix.juhunpin.ui.activity.EntryActivity.class);
        type(entry, R.id.et_phone, phone);
        type(entry, R.id.et_password, "123456");
        click(entry.findViewById(R.id.bt_login));
        idleUntil(entry::isFinishing);
        return entry;
    }

    public static void click(View view) {
        assertNotNull(view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** A form POST to the server as the signed-in user (form: "k=v&..."), for what a test sets up or checks there; the body. */
    public static String post(String path, String form) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
                    RuntimeEnvironment.getApplication().getString(R.string.base_url) + path).openConnection();
            c.setDoOutput(true);
            c.getOutputStream().write(("token=" + AppPrefs.getUser().getData().getToken() + "&" + form).getBytes("UTF-8"));
            return new java.util.Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
