/*
 * Handles the prepay reply. On code 0 the data string is read into sourceText and posted as
 * message 1024, and ClientSDKHandler passes it to Pingpp.createPayment. Other codes toast the
 * server message. Both branches hide the loading layout.
 */
package com.prinetix.juhunpin.ui.activity;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.prinetix.juhunpin.JHPApp;
import com.prinetix.juhunpin.utils.ApiRequest;

import java.util.Map;

import org.json.JSONException;

/**
 *
 * @see ClientSDKActivity
 *
 */
 class ClientSDKPrepayRequest extends ApiRequest{

    final ClientSDKActivity activity;

    ClientSDKPrepayRequest(ClientSDKActivity activity, Map<String, String> params, String requestCode) {
        super(params, requestCode);
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        if (getCode() == 0) {
            try {
                // If data is absent, the JSONException is only printed; sourceText keeps its
                // earlier value and is still sent as message 1024.
                activity.sourceText = getResponse().getString("data");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Message msg = new Message();
            msg.obj = activity.sourceText;
            msg.what = 1024;
            activity.handler.sendMessage(msg);
        } else {
            Toast.makeText(activity, getMessage(), Toast.LENGTH_SHORT)
                    .show();
        }

        activity.loadingLayout.setVisibility(View.GONE);

    }

    @Override
    public void onError(VolleyError error) {
        activity.loadingLayout.setVisibility(View.GONE);
        // Unlike the toast in onSuccess, this one uses the application context.
        Toast.makeText(JHPApp.getInstance(), error.getMessage() == null ? "请求失败" : error.getMessage(),
                Toast.LENGTH_LONG).show();
    }
}
