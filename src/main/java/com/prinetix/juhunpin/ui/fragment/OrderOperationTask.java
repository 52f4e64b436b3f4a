/*
 * Reports the result of an order action. On code 0 it asks the fragment's handler to reload page 1
 * through code 1025, closes the dialog and shows a success toast. On any other code it closes the
 * dialog and shows the server message.
 */
package com.prinetix.juhunpin.ui.fragment;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.prinetix.juhunpin.JHPApp;
import com.prinetix.juhunpin.utils.ApiRequest;

import java.util.Map;

import cn.jalmeza.nbdialog.CommonDialog;

 class OrderOperationTask extends ApiRequest {
	private final CommonDialog dialog;
	final OrderOperationClickListener2 listener;

	OrderOperationTask(OrderOperationClickListener2 listener,
			Map<String, String> params, String path, CommonDialog dialog) {
		super(params, path);
		this.listener = listener;
		this.dialog = dialog;
	}

	@Override
	public void onSuccess() {
		if (getCode() == 0) {
			// Only a successful action triggers the reload, and a failed one leaves the list
			// unchanged.
			listener.fragment.handler
					.sendEmptyMessage(1025);
			dialog.dismiss();
			Toast.makeText(JHPApp.getInstance(), "操作成功", Toast.LENGTH_SHORT)
					.show();
		} else {
			dialog.dismiss();
			Toast.makeText(JHPApp.getInstance(), getMessage(), Toast.LENGTH_SHORT)
					.show();
		}
	}

	@Override
	public void onError(VolleyError error) {
		// The dialog is dismissed on every error, and the error's message shown when it has one.
		dialog.dismiss();
		Toast.makeText(JHPApp.getInstance(), error.getMessage() == null ? "请求失败" : error.getMessage(),
				Toast.LENGTH_LONG).show();
	}
}
