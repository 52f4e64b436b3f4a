/*
 * Handles the cart list reply for ShopCartActivity. On a zero code it empties the four cart
 * collections, parses the body as a page of ShopCartGroup lists, stores the page's list in
 * shopList and posts it as message 1024. ShopCartHandler then rebuilds the rows from it. Other
 * codes show the server message. The pull-to-refresh state and the loading overlay are reset after
 * success and on error.
 */
package com.prinetix.juhunpin.ui.activity;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.prinetix.juhunpin.JHPApp;
import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.PageResult2;
import com.prinetix.juhunpin.utils.ApiRequest;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

class ShopCartLoadCallback extends ApiRequest {
    final ShopCartActivity activity;

    ShopCartLoadCallback(ShopCartActivity cl, Map map, String s) {
        super(map, s);
        activity = cl;
    }

    @Override
    public void onSuccess() {
        if (getCode() == 0) {
            Type type = (new ShopCartLoadTypeToken(this)).getType();
            Gson gson = new Gson();
            // Clearing runs before parsing, so if parsing throws, all four collections are left
            // empty and no message is posted.
            activity.cartItems.clear();
            activity.shopItems.clear();
            activity.itemsByShop.clear();
            activity.selectedCartIds.clear();
            BaseResponse baseresponse = (BaseResponse) gson.fromJson(getResponse().toString(), type);
            // shopList is set here, before the message is handled, which is why ShopCartHandler's
            // empty check sees the new list.
            activity.shopList = (List) ((PageResult2) baseresponse.getData()).getArrList();
            Message message = new Message();
            message.obj = activity.shopList;
            message.what = 1024;
            activity.handler.sendMessage(message);
        } else {
            Toast.makeText(JHPApp.getInstance(), getMessage(), Toast.LENGTH_SHORT).show();
        }
        // This call runs for non-zero codes too, so the pull-to-refresh state ends on every reply.
        activity.productListView.onRefreshComplete();
        activity.loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onError(VolleyError volleyerror) {
        activity.productListView.onRefreshComplete();
        activity.loadingLayout.setVisibility(View.GONE);
        Toast.makeText(JHPApp.getInstance(), volleyerror.getMessage() == null ? "请求失败" : volleyerror.getMessage(),
                Toast.LENGTH_LONG).show();
    }
}
