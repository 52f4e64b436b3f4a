/*
 * Fetches a count for the detail screen and shows it on the count badge. Only a zero code is acted
 * on. The "data" field is read as a string: "0" hides the badge, and any other value is shown as
 * its text. Errors and non-zero codes leave the badge as it was.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;

import com.android.volley.VolleyError;
import com.prinetix.juhunpin.utils.ApiRequest;

import java.util.Map;

import org.json.JSONException;

class BurstCountRequest extends ApiRequest {
    final BurstDetailActivity activity;

    BurstCountRequest(BurstDetailActivity activity, Map<String, String> params,
            String url) {
        super(params, url);
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        if (getCode() == 0) {

            try {
                String count = getResponse().getString("data");
                if (count.equals("0")) {
                    activity.countView.setVisibility(View.GONE);
                } else {
                    activity.countView.setVisibility(View.VISIBLE);
                    activity.countView.setText(count);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onError(VolleyError error) {
    }
}
