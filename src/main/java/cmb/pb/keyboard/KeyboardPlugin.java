/*
 * Handles "cmbKeyboard" calls from a WebView. handleUrl parses the URL parameters into fields
 * (input id, password mode, keyboard type, screen offset, hint, length, initial text) and then
 * starts ShowKeyboardRunnable on a new thread. The fields are package-visible because
 * KeyboardHandler and the runnables read and change them. Results go back to the page as a
 * javascript: URL built by sendResult from buildResultXml output. A call that arrives within one
 * second of the previous one is treated as handled but does nothing.
 */
package cmb.pb.keyboard;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import cmb.pb.ui.KeyboardType;
import cmb.pb.ui.KeyboardWidget;

import java.net.URLDecoder;
import java.util.Hashtable;

public class KeyboardPlugin
{
	static String TAG = "CMBKeyboardFunc";

	/**
	 * Static, so the one-second guard is shared by every plugin instance in the process.
	 */
	public static long lastCallTime = 0;

	boolean passwordMode = false;
	int keyboardType = 0;
	Activity activity = null;
	WebView webView = null;
	String inputId = "";
	private int state = 0;
	int index = 0;
	final Handler mainHandler = new Handler();
	KeyboardHandler keyHandler = null;

	KeyboardWidget keyboardWidget = null;
	int screenOffset = 0;
	/**
	 * Starts true and is set true again on each accepted call; KeyboardHandler clears it by
	 * dropping one key message.
	 */
	boolean skipNext = true;

	String hint = "";
	int length = 0;
	String text = "";

	/**
	 * Set to "YES" once KeyboardHandler accepts a key or string; every result echoes it as
	 * isChanged.
	 */
	String changed = "NO";
	String inputText = "";
	String clientNo = "";
	Activity currentActivity = null;
	int sequence = 0;
	
	Handler callbackHandler = new CallbackHandler(this);
	Runnable keyboardRunnable = new KeyboardRunnable(this);

	public KeyboardPlugin(Activity activity) {
		this.activity = activity;
		currentActivity = this.activity;
	}
	
	private int dpToPx(Context context, float dp) {
	    // Rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 + 0.5 = 5.0, cast to 5.
	    return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
		
	String buildResultXml(String text,int length,String isFinished){
		 String resultXML = "";
		 // Null or empty text yields an empty string rather than partial XML; the text is inserted
		 // without escaping.
		 if(text!=null&&!"".equals(text)){
		   resultXML = "<text>"+text+"</text>"
				       +"<isFinished>"+isFinished+"</isFinished>"
			           +"<length>"+Integer.toString(length)+"</length>"
			           +"<isChanged>"+changed+"</isChanged>";
		 }
		 return resultXML;		
	}
	
	// 转义 JS 单引号字符串中的特殊字符
	private static String escapeJs(String value) {
		// Backslashes are doubled before quotes are escaped, so the backslash added for a quote is
		// not doubled again: a'b becomes a\'b.
		return value == null ? null : value.replace("\\", "\\\\").replace("'", "\\'");
	}
	
	void sendResult(boolean isSuc,String inputId,String resultXML){
		
		try {
		// Both branches build the same call and differ only in which page callback they name.
		if (isSuc) {
			String js = "javascript:CMBLS.cmbKeyboard.successCallback('"
					+ escapeJs(inputId) + "','" + escapeJs(resultXML) + "')";
			if (webView != null) {
				webView.loadUrl(js);
			}
		} else {
			String js = "javascript:CMBLS.cmbKeyboard.failCallback('"
					+ escapeJs(inputId) + "','" + escapeJs(resultXML) + "')";
			if (webView != null) {
				webView.loadUrl(js);
			}
		}
		} catch (Exception e) {
			// Failures while building or loading the script are only logged.
			Log.v(TAG, "sendResult Exception:" + e.getMessage());
		}	
	
	}
	
    private boolean isDuplicateCall() {
    	long currentCall = System.currentTimeMillis();
		long interval = currentCall - lastCallTime;
		// lastCallTime is updated on every call, rejected or not, so calls that keep coming less
		// than a second apart keep being rejected.
		lastCallTime = currentCall;
		
		// A negative interval, from the wall clock stepping back, is not counted as a duplicate.
		if(interval <= 1000 && interval >= 0) {
			return true;
		} else {
			return false;
		}
    }

	public boolean handleUrl(WebView webView, String url) {
		
		//url为空或者不符合约定格式，直接返回false
		if (url == null || !UrlParser.isValidUrl(url)){
			return false;
		}
		
		// The web view is kept for later callbacks before the API name is checked.
		this.webView = webView;
		
		if (!UrlParser.getApiName(url).equalsIgnoreCase("cmbKeyboard")){ //api不是cmbKeyboard，直接返回false
			return false;
		}
		
		// Returns true so the caller treats the URL as handled even though no keyboard is shown.
		if (this.isDuplicateCall())
			return true;
		
		// 跳过显示后的第一条按键消息
		skipNext = true;
		Hashtable param = UrlParser.getParams(url);

		inputId = (String) param.get("id");
		String password = (String) param.get("password");
		passwordMode = password != null && password.equalsIgnoreCase("true");

		String keyboardStyle = (String) param.get("keyboard");
		
		String pointy = (String) param.get("pointy");
		String scrollTop = (String) param.get("scrollTop");
		// A missing or non-numeric pointy or scrollTop counts as 0, as length does below.
		int iPointy = 0;
		int iScrollTop = 0;
		try{
			iPointy = Integer.parseInt(pointy);
			iScrollTop = Integer.parseInt(scrollTop);
		} catch (Exception e) {
		}
		// Example: pointy 100 and scrollTop 20 give 120 dp, which dpToPx converts at the screen's
		// density.
		int iScreenOffset = iPointy+iScrollTop;	
		screenOffset = dpToPx(activity.getApplicationContext(), (float) iScreenOffset);
		
		clientNo = (String) param.get("clientno");
		// Style names match case-insensitively; a missing or unknown style reports state code 99
		// through failCallback and returns true without showing a keyboard.
		if (keyboardStyle != null
				&& "number".equalsIgnoreCase(keyboardStyle)) {
			keyboardType = KeyboardType.NUMBER_ONLY_KEYBOARD_TYPE.getValue();
		} else if (keyboardStyle != null	&& "number_dot".equalsIgnoreCase(keyboardStyle)) {
			keyboardType = KeyboardType.NUMBER_WITH_DOT_KEYBOARD_TYPE.getValue();
		} else if (keyboardStyle != null && "number_x".equalsIgnoreCase(keyboardStyle)) {
			keyboardType = KeyboardType.NUMBER_WITH_X_KEYBOARD_TYPE.getValue();
		} else if (keyboardStyle != null && "number_change".equalsIgnoreCase(keyboardStyle)) {
			keyboardType = KeyboardType.NUMBER_WITH_CHANGE_KEYBOARD_TYPE.getValue();
		} else if (keyboardStyle != null && "normal".equalsIgnoreCase(keyboardStyle)) {
			keyboardType = KeyboardType.NORMAL_KEYBOARD_TYPE.getValue();
		} else {
			String resultXML = "<data><stateCode>99</stateCode><description>"
					+ "不支持的键盘类型。" + "(" + keyboardStyle + ")"
					+ "</description></data>";
			sendResult(false,inputId,resultXML);
			return true;
		}
		
		String hintValue = (String) param.get("hint");
		if (TextUtils.isEmpty(hintValue))
			hintValue = "";
		else 
			hintValue = URLDecoder.decode(hintValue);
		
		String lengthValue = (String) param.get("length");
		int lengthValueInt = 0;
		try{
			// A missing or non-numeric length leaves 0.
			lengthValueInt = Integer.parseInt(lengthValue);
		} catch (Exception e) {
		}
			
		String textValue = (String) param.get("text");
		if (TextUtils.isEmpty(textValue))
			textValue = "";
		
		hint = hintValue;
		length = lengthValueInt;
		text = textValue;			
		// Every field is set before the thread starts, so ShowKeyboardRunnable sees this call's
		// values.
		new Thread(new ShowKeyboardRunnable(this)).start();
		return true;
	}

	
	
}
