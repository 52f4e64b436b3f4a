/*
 * Turns keyboard messages into result callbacks on the plugin's web view. What 0 appends one typed
 * character, what 1 replaces the whole input with a string, and what 2 sends the final value,
 * clears the widget and replays a tap. All three read and write state held on the shared
 * KeyboardPlugin (inputText, changed, skipNext, passwordMode, clientNo), and every report goes out
 * through plugin.buildResultXml and then plugin.sendResult. In password mode the text sent is the
 * KeyMasker result, keyed by clientNo when one is set, while inputText keeps the plain input.
 */
package cmb.pb.keyboard;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import cmb.pb.ui.PBKeyboardActivity;

/**
 * Holds the plugin whose fields it changes; the no-argument Handler constructor binds it to the
 * looper of the thread that creates it, so messages run on that thread.
 */
class KeyboardHandler extends Handler{
	
	final KeyboardPlugin plugin;
	
	public KeyboardHandler(KeyboardPlugin plugin){
		super();
		this.plugin = plugin;
	}
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:// single key
		{
			Bundle data = msg.getData();
			int k = data.getInt("KeyCode");
			// The first key message after handleUrl has set skipNext only clears the flag, so that
			// character never reaches inputText.
			if (plugin.skipNext == true) {
				plugin.skipNext = false;
			} else {				
				plugin.changed = "YES";								
				// Each key code is appended as one char, so key codes 49 then 50 grow inputText
				// from "" to "12".
				plugin.inputText += Character.toString((char) k);				
				String resultXML = "";				
				if (plugin.passwordMode) {
					String keyCode = "";
					// clientNo can be null because handleUrl copies it straight from the URL
					// parameters; null or empty falls back to the plain mask.
					if(!"".equals(plugin.clientNo)&&plugin.clientNo!=null){
						keyCode = KeyMasker.maskWithClientNo(plugin.inputText,plugin.clientNo);
					}else{
						keyCode = KeyMasker.mask(plugin.inputText);
					}										
					// The length reported is that of the unmasked input, not of the masked string.
					resultXML = plugin.buildResultXml(keyCode, plugin.inputText.length(), "NO");
				} else {
					String keyCode = plugin.inputText;					
					resultXML = plugin.buildResultXml(keyCode, plugin.inputText.length(), "NO");
				}							
				plugin.sendResult(true, plugin.inputId, resultXML);
				

				
			}			
		}
			break;
		case 1:// multiple keys (string)
		{
			Bundle data = msg.getData();
			String k = data.getString("KeyString");			
			if (plugin.skipNext == true) {
				plugin.skipNext = false;
			} else {
				plugin.changed = "YES";				
				// Unlike message 0, the received string replaces inputText outright.
				plugin.inputText = k;
				
				String resultXML = "";
				if (plugin.passwordMode) {
					String keyCode = "";
					if(!"".equals(plugin.clientNo)&&plugin.clientNo!=null){
						keyCode = KeyMasker.maskWithClientNo(plugin.inputText,plugin.clientNo);
					}else{
						keyCode = KeyMasker.mask(plugin.inputText);
					}										
					resultXML = plugin.buildResultXml(keyCode, plugin.inputText.length(), "NO");
				} else {
					String keyCode = plugin.inputText;					
					resultXML = plugin.buildResultXml(keyCode, plugin.inputText.length(), "NO");
				}			
				plugin.sendResult(true, plugin.inputId, resultXML);

				
			}
	
		}
			break;
		case 2:// keyboard destroyed
		{
			// Restores the web view to fill its parent before the final report.
			plugin.webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));	
			String resultXML = "";
			// When no key was accepted, changed is still "NO" and a single space is sent as the
			// text, since buildResultXml returns an empty string for empty text.
			if ("NO".equals(plugin.changed)) {			
				resultXML = plugin.buildResultXml(" ", plugin.inputText.length(), "YES");			
			} else if (plugin.passwordMode) {
				String keyCode = "";
				if(!"".equals(plugin.clientNo)&&plugin.clientNo!=null){
					keyCode = KeyMasker.maskWithClientNo(plugin.inputText,plugin.clientNo);
				}else{
					keyCode = KeyMasker.mask(plugin.inputText);
				}							
				resultXML = plugin.buildResultXml(keyCode, plugin.inputText.length(), "YES");
			} else {
				String keyCode = plugin.inputText;					
				resultXML = plugin.buildResultXml(keyCode, plugin.inputText.length(), "YES");
			}			
			plugin.sendResult(true, plugin.inputId, resultXML);
			

			// 设置为空
			plugin.keyboardWidget = null;
			// The cleared reference is also passed to the activity, after the final result has
			// gone out.
			PBKeyboardActivity.setKeyboardWidget(plugin.keyboardWidget);
			Bundle data = msg.getData();
			float rawX = data.getFloat("rawX");
			// The tap position from the message is shifted down by the activity's top offset
			// before it is replayed.
			float rawY = data.getFloat("rawY")
					+ PBKeyboardActivity.getTopOffset();

			// Replays a tap at that point on the activity: a down event and then an up event, both
			// stamped with the current uptime.
			MotionEvent downMe = MotionEvent.obtain(
					SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
					MotionEvent.ACTION_DOWN, rawX, rawY, 0);
			plugin.activity.dispatchTouchEvent(downMe);

			MotionEvent upMe = MotionEvent.obtain(SystemClock.uptimeMillis(),
					SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, rawX,
					rawY, 0);
			plugin.activity.dispatchTouchEvent(upMe);
			Log.v(KeyboardPlugin.TAG, "msg_destroy");			
		}
			break;
		}
	}
	
};
