/*
 * Handles the result of an order operation started from the confirm dialog. With code zero it asks
 * the fragment's handler to reload page one, closes the dialog and shows a success toast. Any
 * other code, or a network error, closes the dialog and shows the returned message.
 */
package com.prinetix.juhunpin.ui.fragment;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.prinetix.juhunpin.JHPApp;
import com.prinetix.juhunpin.utils.ApiRequest;

import java.util.Map;

import cn.jalmeza.nbdialog.CommonDialog;

class OrderOperationCallback extends ApiRequest{
	private final CommonDialog dialog;
	final OrderOperationClickListener owner;

	OrderOperationCallback(OrderOperationClickListener listener, Map<String,String> params, String url, CommonDialog dialog) {
		super(params, url);
		this.owner = listener;
		this.dialog = dialog;
	}

	@Override
	public void onSuccess() {
		int i = getCode();
		switch (i) {
		case 0:
			// Reaches OrderAllFragment through the click listener's owner; message 1025 makes
			// OrderAllHandler call loadOrders for page one.
			this.owner.owner.messageHandler.sendEmptyMessage(1025);
			this.dialog.dismiss();
			Toast.makeText(JHPApp.getInstance(), "操作成功",Toast.LENGTH_SHORT).show();
			break;
		default:
			this.dialog.dismiss();
			Toast.makeText(JHPApp.getInstance(), getMessage(),Toast.LENGTH_SHORT).show();
		}
	};

	@Override
	public void onError(VolleyError error) {
		// An error closes the dialog and shows its message, or a generic one when it carries none.
		this.dialog.dismiss();
		Toast.makeText(JHPApp.getInstance(), error.getMessage() == null ? "请求失败" : error.getMessage(),
				Toast.LENGTH_LONG).show();
		;
	}

}
