package cmb.pb.keyboard;

import static com.prinetix.juhunpin.AppDriver.click;
import static com.prinetix.juhunpin.AppDriver.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import cmb.pb.ui.KeyboardWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Nothing in the app calls handleUrl: the plug-in is built here on a page's WebView, as a host would. */
@RunWith(RobolectricTestRunner.class)
public class KeyboardJobTest {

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

    static String page(WebView web) {
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void keyboardUrlShowsKeyboardWhoseKeysReachThePageMasked() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebView web = new WebView(activity);
        activity.setContentView(web);
        KeyboardPlugin plugin = new KeyboardPlugin(activity);
        assertFalse(plugin.handleUrl(web, "about:blank"));

        KeyboardPlugin.lastCallTime = 0;
        assertTrue(plugin.handleUrl(web, "cmbls://cmbKeyboard?id=pwd&keyboard=number&password=true&pointy=10&scrollTop=0&hint=%E5%AF%86%E7%A0%81&length=6"));
        View[] one = new View[1];
        idleUntil(() -> (one[0] = key(activity.getWindow().getDecorView(), "1")) != null);
        assertTrue(plugin.handleUrl(web, "cmbls://cmbKeyboard?id=again&keyboard=number&pointy=0&scrollTop=0"));
        click(one[0]);
        click(key(activity.getWindow().getDecorView(), "2"));
        assertEquals("javascript:CMBLS.cmbKeyboard.successCallback('pwd','<text>**</text><isFinished>NO</isFinished>"
                + "<length>2</length><isChanged>YES</isChanged>')", page(web));

        View widget = (View) one[0].getParent().getParent().getParent();
        assertTrue(widget instanceof KeyboardWidget);
        long t = SystemClock.uptimeMillis();
        widget.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        idleUntil(() -> page(web).contains("<isFinished>YES"));
        assertEquals(null, key(activity.getWindow().getDecorView(), "1"));

        KeyboardPlugin.lastCallTime = 0;
        assertTrue(plugin.handleUrl(web, "cmbls://cmbKeyboard?id=pwd&keyboard=abc&pointy=0&scrollTop=0"));
        assertEquals("javascript:CMBLS.cmbKeyboard.failCallback('pwd','<data><stateCode>99</stateCode>"
                + "<description>不支持的键盘类型。(abc)</description></data>')", page(web));
    }
}
