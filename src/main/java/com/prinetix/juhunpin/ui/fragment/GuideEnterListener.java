/*
 * Click listener for the last guide page: it saves "guide" through AppPrefs, opens the home
 * activity and finishes the guide's host activity, so pressing back does not return to the guide.
 */
package com.prinetix.juhunpin.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.prinetix.juhunpin.AppPrefs;
import com.prinetix.juhunpin.ui.activity.HomeActivity;

class GuideEnterListener implements View.OnClickListener {

	final GuidePageFragment fragment;

	GuideEnterListener(GuidePageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		AppPrefs.saveGuide("guide");
		this.fragment.startActivity(new Intent(this.fragment
				.getActivity(), HomeActivity.class));
		this.fragment.getActivity().finish();
	}
}
