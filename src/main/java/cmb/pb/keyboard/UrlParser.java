package cmb.pb.keyboard;

import java.util.Hashtable;

/**
 * Reads the plugin's request URLs, of the form cmbls://apiName?key=value&key=value.
 */
class UrlParser {

	static final String SCHEME = "cmbls://";

	static boolean isValidUrl(String url) {
		return url.regionMatches(true, 0, SCHEME, 0, SCHEME.length()) && getApiName(url).length() > 0;
	}

	static String getApiName(String url) {
		int end = url.indexOf('?');
		return url.substring(SCHEME.length(), end < 0 ? url.length() : end);
	}

	/** Values stay as they are in the URL; a key without '=' maps to "". */
	static Hashtable getParams(String url) {
		Hashtable<String, String> params = new Hashtable<String, String>();
		int start = url.indexOf('?');
		if (start < 0)
			return params;
		for (String pair : url.substring(start + 1).split("&")) {
			int eq = pair.indexOf('=');
			if (eq < 0)
				params.put(pair, "");
			else
				params.put(pair.substring(0, eq), pair.substring(eq + 1));
		}
		return params;
	}
}
