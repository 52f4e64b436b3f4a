/*
 * Loads one page of shops for StoreActivity's pull-to-refresh list. refreshFlag is "1" for a
 * refresh, or the page number being loaded, which is compared with pageIndex. A refresh clears the
 * current shops first. Code 0 parses a paged ShopInfo result and posts it to the handler as
 * message 1024. Failures roll the page counter back and show a toast. Every outcome ends the
 * refresh animation and hides the loading overlay.
 */
package com.prinetix.juhunpin.ui.activity;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.prinetix.juhunpin.utils.ApiRequest;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Map;

class ShopListTask extends ApiRequest {
	final StoreActivity activity;
    private final String refreshFlag;

	ShopListTask(StoreActivity activity, Map<String, String> params, String url, String flag) {
		super(params, url);
		this.activity = activity;
		this.refreshFlag = flag;
	}

	@Override
	public void onSuccess() {
		if (refreshFlag.equals("1")) {
			// The list is cleared before the code is checked, so a refresh that returns an error
			// code shows an empty list.
			activity.shops.clear();
		}

		if (getCode() == 0) {
			Type type = new StoreListType(this).getType();
			Gson gson = new Gson();
			activity.shopListHolder = gson.fromJson(getResponse().toString(), type);
			Message message = new Message();
			message.obj = activity.shopListHolder;
			message.what = 1024;
			activity.handler.sendMessage(message);
		} else {
			// Only a load-more whose page still matches pageIndex is undone. For example, flag "3"
			// with pageIndex 3 drops pageIndex to 2, so that page is requested again next time. A
			// refresh or an outdated page leaves pageIndex alone.
			if (!refreshFlag.equals("1") && refreshFlag.equals(activity.pageIndex + "")) {
				activity.pageIndex--;
			}
			Toast.makeText(activity, getMessage(), Toast.LENGTH_SHORT).show();
			// Redrawing here keeps the list in step with the shops cleared above.
			activity.shopListAdapter.notifyDataSetChanged();
		}

		activity.refreshList.onRefreshComplete();
		activity.loadingLayout.setVisibility(View.GONE);
	}

	@Override
	public void onError(VolleyError volleyError) {
		// Network errors roll back the page counter under the same rule as error codes.
		if (!refreshFlag.equals("1") && refreshFlag.equals(activity.pageIndex + "")) {
			activity.pageIndex--;
		}
		activity.refreshList.onRefreshComplete();
		activity.loadingLayout.setVisibility(View.GONE);
		// Errors without a message show the generic toast, the others their own message.
		Toast.makeText(activity, volleyError.getMessage() == null ? "请求失败" : volleyError.getMessage(),
				Toast.LENGTH_LONG).show();
	}
}
