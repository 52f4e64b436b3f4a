package cmb.pb.ui;

import android.app.Activity;

/**
 * Stand-in for the outside bank keyboard SDK's activity side: it holds the keyboard now shown and
 * the window top of the layer the last closing touch fell on.
 */
public class PBKeyboardActivity extends Activity {

    private static KeyboardWidget keyboardWidget;
    static int topOffset;

    public static void setKeyboardWidget(KeyboardWidget widget) {
        keyboardWidget = widget;
    }

    public static int getTopOffset() {
        return topOffset;
    }
}
