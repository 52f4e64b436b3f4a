package cmb.pb.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the outside bank keyboard SDK's on-screen keyboard: plain key buttons at the bottom
 * of the activity under the hint, over a clear layer that closes it when touched; past length
 * characters (when above 0) keys are ignored. It tells its handler each key
 * (what 0, "KeyCode"), the whole text on showing and after a delete (what 1, "KeyString"), and
 * where the touch that closed it fell (what 2, "rawX", "rawY").
 */
public class KeyboardWidget extends FrameLayout implements View.OnClickListener, View.OnTouchListener {

    private static final String[] KEYS = {"1234567890abcdefghijklmnopqrstuvwxyz", "1234567890",
            "1234567890.", "1234567890X", "1234567890.X"};

    private final Handler handler;
    private final LinearLayout keys;
    private final int length;
    private String text;

    public KeyboardWidget(Activity activity, Handler handler, int type, String hint, int length, String text) {
        super(activity);
        this.handler = handler;
        this.length = length;
        this.text = text;
        setOnTouchListener(this);
        keys = new LinearLayout(activity);
        keys.setOrientation(LinearLayout.VERTICAL);
        keys.setBackgroundColor(Color.LTGRAY);
        addView(keys, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        TextView hintView = new TextView(activity);
        hintView.setText(hint);
        keys.addView(hintView);
        String chars = KEYS[type] + "\b";
        LinearLayout row = null;
        for (int i = 0; i < chars.length(); i++) {
            if (i % 10 == 0) {
                row = new LinearLayout(activity);
                keys.addView(row);
            }
            Button key = new Button(activity);
            char c = chars.charAt(i);
            key.setText(c == '\b' ? "删除" : String.valueOf(c));
            key.setTag(c);
            key.setOnClickListener(this);
            row.addView(key, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    /** Shows the keyboard over the activity's content. */
    public void show(Activity activity) {
        activity.addContentView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        send(1, text);
    }

    public int getKeyboardHeight() {
        return keys.getHeight();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int[] location = new int[2];
            getLocationInWindow(location);
            PBKeyboardActivity.topOffset = location[1];
            ((ViewGroup) getParent()).removeView(this);
            Message msg = handler.obtainMessage(2);
            msg.getData().putFloat("rawX", event.getX());
            msg.getData().putFloat("rawY", event.getY());
            handler.sendMessage(msg);
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        char c = (Character) v.getTag();
        if (c == '\b') {
            text = text.length() == 0 ? text : text.substring(0, text.length() - 1);
            send(1, text);
        } else if (length <= 0 || text.length() < length) {
            text += c;
            Message msg = handler.obtainMessage(0);
            msg.getData().putInt("KeyCode", c);
            handler.sendMessage(msg);
        }
    }

    private void send(int what, String value) {
        Message msg = handler.obtainMessage(what);
        msg.getData().putString("KeyString", value);
        handler.sendMessage(msg);
    }
}
