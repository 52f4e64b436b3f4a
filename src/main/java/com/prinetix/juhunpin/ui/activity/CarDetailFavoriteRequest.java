/*
 * Applies the favourite state returned by the server to the activity's collectBox. On code 0, a
 * data string of "1" checks the box and shows the liked label. Any other value unchecks it and
 * shows the plain label.
 */
package com.prinetix.juhunpin.ui.activity;

import com.android.volley.VolleyError;
import com.prinetix.juhunpin.utils.ApiRequest;

import java.util.Map;

import org.json.JSONException;

/**
 *
 * @see CarDetailActivity
 *
 */
class CarDetailFavoriteRequest extends ApiRequest {
    final CarDetailActivity activity;

    CarDetailFavoriteRequest(CarDetailActivity activity, Map<String, String> params, String requestCode) {
        super(params, requestCode);
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        if (getCode() == 0) {
            try {
                // getString throws JSONException when data is absent; the exception is only
                // printed, and the box keeps its current state.
                if (getResponse().getString("data").equals("1")) {
                    activity.collectBox.setChecked(true);
                    activity.collectBox.setText("已喜欢");
                } else {
                    activity.collectBox.setChecked(false);
                    activity.collectBox.setText("喜欢");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Errors change nothing here, so collectBox keeps whatever state it had.
     */
    @Override
    public void onError(VolleyError error) {
    }
}
