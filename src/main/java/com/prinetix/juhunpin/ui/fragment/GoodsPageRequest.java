/*
 * Volley callback for one page of articles, holding the requested page number as a string. When
 * the code is 0, it parses a paged response and posts its data to the fragment handler as message
 * 1026; for page "1" it first empties the item list and resets the counter to 1. Every outcome
 * dismisses the loading dialog and hides the loading layout.
 */
package com.prinetix.juhunpin.ui.fragment;

import android.os.Message;
import android.view.View;

import com.android.volley.VolleyError;
import com.prinetix.juhunpin.model.Article2;
import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.PageResult2;
import com.prinetix.juhunpin.utils.ApiRequest;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

class GoodsPageRequest extends ApiRequest {

	final CategoryHomeFragment fragment;
	private final String page;

	GoodsPageRequest(CategoryHomeFragment fragment,
			Map<String, String> params, String api, String page) {
		super(params, api);
		this.fragment = fragment;
		this.page = page;
	}

	@Override
	public void onSuccess() {
		if (getCode() == 0) {
			Type result = new GoodsPageTypeToken(this).getType();
			Gson json = new Gson();
			@SuppressWarnings("unchecked")
			BaseResponse<PageResult2<List<Article2>>> pageResult = (BaseResponse<PageResult2<List<Article2>>>) json
					.fromJson(getResponse().toString(), result);
			if (this.page.equals("1")) {
				this.fragment.articleItems.clear();
				this.fragment.pageNumber = 1;
			}
			Message message = new Message();
			message.obj = pageResult.getData();
			message.what = 1026;
			this.fragment.handler.sendMessage(message);
		} else if (!this.page.equals("1") && this.page.equals(this.fragment.pageNumber + "")) {
			this.fragment.pageNumber--;
		}

		this.fragment.loadingDialog.dismiss();
		this.fragment.loadingLayout.setVisibility(View.GONE);
	}

	@Override
	public void onError(VolleyError error) {
		if (!this.page.equals("1") && this.page.equals(this.fragment.pageNumber + "")) {
			this.fragment.pageNumber--;
		}
		this.fragment.loadingDialog.dismiss();
		this.fragment.loadingLayout.setVisibility(View.GONE);
		this.fragment.footerView.setVisibility(View.GONE);
	}
}
