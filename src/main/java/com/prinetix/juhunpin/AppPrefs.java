/*
 * Saves and reads the signed-in user, a guide flag and a city id in preferences through
 * PrefsHelper. The user is stored as a Gson JSON string under "userinfo" and parsed back on read.
 * Each method calls PrefsHelper.init with the JHPApp instance first, so these calls rely on
 * JHPApp.onCreate having already set that instance.
 */
package com.prinetix.juhunpin;

import android.text.TextUtils;

import com.prinetix.juhunpin.model.DataResponse;
import com.prinetix.juhunpin.utils.PrefsHelper;
import com.google.gson.Gson;

public class AppPrefs {

	public static boolean saveUser(DataResponse respUser) {
		PrefsHelper.init(JHPApp.getInstance());

		boolean result = false;
		
		// A null response writes nothing and returns false, so any user saved earlier stays in
		// place.
		if (respUser != null) {
			result = true;
			
			Gson gson = new Gson();
			PrefsHelper.putString("userinfo", gson.toJson(respUser));
			
		}
		return result;
	}

	public static DataResponse getUser() {
		PrefsHelper.init(JHPApp.getInstance());

        DataResponse respUser = null;
		Gson gson = new Gson();
		String json = PrefsHelper.getString("userinfo", "");
		// An absent or empty string gives null without any parse attempt.
		if (!TextUtils.isEmpty(json)) {
			respUser = gson.fromJson(json, DataResponse.class);
		}
		return respUser;
	}
	
	public static boolean saveGuide(String isGuide) {
		PrefsHelper.init(JHPApp.getInstance());

		PrefsHelper.putString("guide", isGuide);
		return true;
	}
	
	public static String getGuide() {
		PrefsHelper.init(JHPApp.getInstance());

		return PrefsHelper.getString("guide", "");
	}
	
	public static String getCityId() {
		PrefsHelper.init(JHPApp.getInstance());
		
		return PrefsHelper.getString("cityId", "");
	}

	public static void clearUserCache() {
		PrefsHelper.init(JHPApp.getInstance());
		

		// Only the user and the two city keys are removed; the "guide" value survives a logout.
		PrefsHelper.remove("userinfo");
		PrefsHelper.remove("cityId");
		PrefsHelper.remove("cityName");
	}
}
