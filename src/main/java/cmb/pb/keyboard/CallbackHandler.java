package cmb.pb.keyboard;

import android.os.Handler;
import android.os.Message;

import cmb.pb.ui.KeyboardWidget;
import cmb.pb.ui.PBKeyboardActivity;

/**
 * Shows the keyboard on the main thread: msg.what is the keyboard type and the data holds the
 * request's hint, length and text. The input starts as that text, unchanged, and the keys go to a new
 * KeyboardHandler.
 */
class CallbackHandler extends Handler {

	final KeyboardPlugin plugin;

	CallbackHandler(KeyboardPlugin plugin) {
		this.plugin = plugin;
	}

	public void handleMessage(Message msg) {
		String text = msg.getData().getString("text");
		plugin.inputText = text;
		plugin.changed = "NO";
		plugin.keyHandler = new KeyboardHandler(plugin);
		plugin.keyboardWidget = new KeyboardWidget(plugin.currentActivity, plugin.keyHandler, msg.what,
				msg.getData().getString("hint"), msg.getData().getInt("length"), text);
		PBKeyboardActivity.setKeyboardWidget(plugin.keyboardWidget);
		plugin.keyboardWidget.show(plugin.currentActivity);
		plugin.mainHandler.postDelayed(plugin.keyboardRunnable, 200);
	}
}
