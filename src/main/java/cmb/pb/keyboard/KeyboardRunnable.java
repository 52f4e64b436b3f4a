package cmb.pb.keyboard;

import android.widget.LinearLayout;

/**
 * Once the keyboard is laid out, shortens the WebView to the space above it and scrolls the input
 * (screenOffset px from the page top) into that space. KeyboardHandler gives the full size back.
 */
class KeyboardRunnable implements Runnable {

	final KeyboardPlugin plugin;

	KeyboardRunnable(KeyboardPlugin plugin) {
		this.plugin = plugin;
	}

	public void run() {
		if (plugin.keyboardWidget == null || plugin.webView == null)
			return;
		int visible = plugin.webView.getHeight() - plugin.keyboardWidget.getKeyboardHeight();
		plugin.webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, visible));
		if (plugin.screenOffset > visible)
			plugin.webView.scrollBy(0, plugin.screenOffset - visible);
	}
}
