package com.prinetix.juhunpin.utils;

import android.content.Context;
import android.widget.ImageView;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.prinetix.juhunpin.JHPApp;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * One call to the server: the constructor posts the params as a form to the base URL + path
 * through the app's Volley queue. The reply's envelope (code, message, error, data) is read before
 * onSuccess runs on the main thread; a network, HTTP or unreadable reply goes to onError.
 */
public abstract class ApiRequest {

    private final String url;
    private final Request<JSONObject> request;
    private JSONObject json;

    public ApiRequest(Map<String, ?> params, String path) {
        url = ConfigHelper.getInstance().getBaseUrl() + path;
        final Map<String, String> form = new HashMap<String, String>();
        if (params != null) {
            // Values not set (a token when logged out) are left out of the form.
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    form.put(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        request = new Request<JSONObject>(Request.Method.POST, url, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onError(error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return form;
            }

            @Override
            protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                try {
                    String body = new String(response.data,
                            HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
                    return Response.success(new JSONObject(body), HttpHeaderParser.parseCacheHeaders(response));
                } catch (Exception e) {
                    return Response.error(new ParseError(e));
                }
            }

            @Override
            protected void deliverResponse(JSONObject response) {
                json = response;
                onSuccess();
            }
        };
        JHPApp.getInstance().getRequestQueue().add(request);
    }

    /** The server answered with a JSON envelope; check getCode() for its result. */
    public abstract void onSuccess();

    public abstract void onError(VolleyError error);

    /** The whole reply body. */
    public JSONObject getResponse() {
        return json;
    }

    /** 0 means the call succeeded. */
    public int getCode() {
        return json.optInt("code");
    }

    public String getMessage() {
        return json.optString("message");
    }

    public int getError() {
        return json.optInt("error");
    }

    public String getUrl() {
        return url;
    }

    /** Drops the request from the queue; a reply still on its way is no longer delivered. */
    public void finishRequest() {
        request.cancel();
    }

    public static void loadImage(String url, ImageView view) {
        ImageLoader.getInstance().displayImage(url, view);
    }

    public static void loadImage(String url, ImageView view, ImageLoadingListener listener) {
        ImageLoader.getInstance().displayImage(url, view, listener);
    }

    public static void loadImage(Context context, String url, ImageView view) {
        loadImage(url, view);
    }

}
