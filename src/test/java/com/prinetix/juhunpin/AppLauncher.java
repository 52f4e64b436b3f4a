/*
 * Drives the app from its launcher activity, with a replacement shop server listening on the port
 * that the app's base_url resource names. Each activity is built with the intent that opened it
 * and then settled. This repeats until a screen opens nothing more. The last screen's visible view
 * tree is then printed with indentation, and its drawing is saved as a PNG. The server is stopped
 * in a finally block, so a failure partway through still releases the port.
 */
package com.prinetix.juhunpin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubserver.ShopServer;

/**
 * The start: runs the app's launcher activity against the replacement server, follows the screens
 * it opens until it settles, then prints that screen's views and writes target/start.png.
 * Run with: mvn -q -Dtest=AppLauncher test
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        // The port comes from the base_url resource, so the app's requests reach this server.
        // base_url must carry an explicit port, because Uri.getPort returns -1 when the URL has
        // none.
        ShopServer server = new ShopServer(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.base_url)).getPort());
        server.start();
        try {
            // Limiting the launcher query to the app's own package leaves out other launchers.
            // get(0) throws if the manifest declares no launcher activity, and takes the first one
            // if it declares several.
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
            // setClassName makes the intent explicit, so the loop can read getComponent from it.
            // It changes main itself rather than a copy.
            Intent next = main.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
            Activity screen = null;
            // next starts non-null, so the loop runs at least once and screen is never null at the
            // print below.
            while (next != null) {
                // asSubclass throws ClassCastException if a started component is not an Activity.
                screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                next = settle(screen);
            }
            System.out.println("Settled on " + screen.getClass().getName());
            View root = screen.getWindow().getDecorView();
            print(root, "");
            // createBitmap rejects a zero width or height, so the decor view must already be laid
            // out.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The path is relative to the working directory, and the target directory must already
            // exist or FileOutputStream throws.
            File png = new File("target/start.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    /** Lets the screen's requests and delays run out; returns the screen it opened, if any. */
    private static Intent settle(Activity screen) throws InterruptedException {
        // Each round moves the main looper forward 100 ms of scheduled time and then sleeps 20 ms
        // of real time. The sleep lets background network threads post their results. At most 100
        // rounds run, which is 10 s of looper time.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // getNextStartedActivity removes the intent it returns. Implicit intents, which have
            // no component, are consumed here and ignored.
            Intent started = shadowOf(screen).getNextStartedActivity();
            if (started != null && started.getComponent() != null) {
                return started;
            }
            Thread.sleep(20);
        }
        return null;
    }

    private static void print(View view, String indent) {
        // isShown is false if the view or any ancestor is not visible, so a whole hidden subtree
        // is left out.
        if (!view.isShown()) {
            return;
        }
        // Any TextView subclass, such as a Button or an EditText, also gets its text printed.
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
