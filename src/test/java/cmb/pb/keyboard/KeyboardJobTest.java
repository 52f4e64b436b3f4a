package cmb.pb.keyboard;

import static com.prinetix.juhunpin.AppDriver.click;
import static com.prinetix.juhunpin.AppDriver.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import cmb.pb.ui.KeyboardWidget;

import com.prinetix.juhunpin.AppDriver;
import com.prinetix.juhunpin.R;
import com.prinetix.juhunpin.ui.activity.CouponsJobTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The plug-in as the app's web screen hands it each URL: a banner's page, opened from the start. */
@RunWith(RobolectricTestRunner.class)
public class KeyboardJobTest {

    /**
     * Depth-first search for the first Button labelled text; null when no such key is on screen,
     * which is how the test tells that the keyboard has closed.
     */
    static View key(View root, String text) {
        if (root instanceof Button && text.equals(((Button) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = key(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Callbacks reach the page as javascript: URLs, so the last loaded URL holds the latest
     * payload.
     */
    static String page(WebView web) {
        return shadowOf(web).getLastLoadedUrl();
    }

    @Before
    public void setUp() {
        AppDriver.startServer();
    }

    @After
    public void tearDown() {
        AppDriver.stopServer();
    }

    @Test
    public void keyboardUrlShowsKeyboardWhoseKeysReachThePageMasked() {
        Activity activity = CouponsJobTest.bannerPage(AppDriver.launchHome());
        WebView web = (WebView) activity.findViewById(R.id.webView);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // An ordinary URL is also taken over and loaded, which gives a known last URL before any
        // keyboard call.
        assertTrue(client.shouldOverrideUrlLoading(web, "about:blank"));
        assertEquals("about:blank", page(web));

        KeyboardPlugin.lastCallTime = 0;
        // A password keyboard for id pwd, whose keys come back masked below.
        assertTrue(client.shouldOverrideUrlLoading(web, "cmbls://cmbKeyboard?id=pwd&keyboard=number&password=true&pointy=10&scrollTop=0&hint=%E5%AF%86%E7%A0%81&length=6"));
        View[] one = new View[1];
        // The keyboard shows up asynchronously, so the looper runs until key 1 exists; the
        // one-slot array lets the lambda hand the view out.
        idleUntil(() -> (one[0] = key(activity.getWindow().getDecorView(), "1")) != null);
        // A second request while this keyboard is open does not take it over: the next keys still
        // report under pwd.
        assertTrue(client.shouldOverrideUrlLoading(web, "cmbls://cmbKeyboard?id=again&keyboard=number&pointy=0&scrollTop=0"));
        click(one[0]);
        click(key(activity.getWindow().getDecorView(), "2"));
        // Two keys give two asterisks, length 2, and isFinished NO while the keyboard stays open.
        assertEquals("javascript:CMBLS.cmbKeyboard.successCallback('pwd','<text>**</text><isFinished>NO</isFinished>"
                + "<length>2</length><isChanged>YES</isChanged>')", page(web));

        // Three parents up from a key is the keyboard widget, as the next line asserts.
        View widget = (View) one[0].getParent().getParent().getParent();
        assertTrue(widget instanceof KeyboardWidget);
        long t = SystemClock.uptimeMillis();
        // A touch on the widget closes it: the page gets isFinished YES and the keys leave the
        // view tree.
        widget.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        idleUntil(() -> page(web).contains("<isFinished>YES"));
        assertEquals(null, key(activity.getWindow().getDecorView(), "1"));

        KeyboardPlugin.lastCallTime = 0;
        assertTrue(client.shouldOverrideUrlLoading(web, "cmbls://cmbKeyboard?id=pwd&keyboard=abc&pointy=0&scrollTop=0"));
        // An unsupported keyboard type fails at once with stateCode 99 and names the type in the
        // description.
        assertEquals("javascript:CMBLS.cmbKeyboard.failCallback('pwd','<data><stateCode>99</stateCode>"
                + "<description>不支持的键盘类型。(abc)</description></data>')", page(web));

        KeyboardPlugin.lastCallTime = 0;
        // Without password=true the digits come back as typed.
        assertTrue(client.shouldOverrideUrlLoading(web, "cmbls://cmbKeyboard?id=plain&keyboard=number&pointy=0&scrollTop=0"));
        idleUntil(() -> key(activity.getWindow().getDecorView(), "1") != null);
        click(key(activity.getWindow().getDecorView(), "1"));
        click(key(activity.getWindow().getDecorView(), "2"));
        assertEquals("javascript:CMBLS.cmbKeyboard.successCallback('plain','<text>12</text><isFinished>NO</isFinished>"
                + "<length>2</length><isChanged>YES</isChanged>')", page(web));

        // A page that leaves out pointy and scrollTop still gets its keyboard.
        ((View) key(activity.getWindow().getDecorView(), "1").getParent().getParent().getParent())
                .dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // The previous keyboard must be gone before the next request.
        idleUntil(() -> key(activity.getWindow().getDecorView(), "1") == null);
        KeyboardPlugin.lastCallTime = 0;
        assertTrue(client.shouldOverrideUrlLoading(web, "cmbls://cmbKeyboard?id=bare&keyboard=number"));
        idleUntil(() -> key(activity.getWindow().getDecorView(), "3") != null);
        click(key(activity.getWindow().getDecorView(), "3"));
        assertEquals("javascript:CMBLS.cmbKeyboard.successCallback('bare','<text>3</text><isFinished>NO</isFinished>"
                + "<length>1</length><isChanged>YES</isChanged>')", page(web));
    }
}
