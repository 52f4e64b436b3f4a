package cmb.pb.keyboard;

import android.os.Message;

/**
 * Runs on its own thread for each request handleUrl accepts: hands the request's keyboard type,
 * hint, length and text to the main thread, where CallbackHandler shows the keyboard.
 */
class ShowKeyboardRunnable implements Runnable {

	final KeyboardPlugin plugin;

	ShowKeyboardRunnable(KeyboardPlugin plugin) {
		this.plugin = plugin;
	}

	public void run() {
		Message msg = plugin.callbackHandler.obtainMessage(plugin.keyboardType);
		msg.getData().putString("hint", plugin.hint);
		msg.getData().putInt("length", plugin.length);
		msg.getData().putString("text", plugin.text);
		plugin.callbackHandler.sendMessage(msg);
	}
}
