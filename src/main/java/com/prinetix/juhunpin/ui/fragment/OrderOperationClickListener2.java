/*
 * Confirm handler for an order action dialog. It records network availability on the fragment,
 * then sends the user token, the order id and the operation type captured at construction to the
 * order operation endpoint through OrderOperationTask. It passes the dialog along so the task can
 * close it.
 */
package com.prinetix.juhunpin.ui.fragment;

import android.view.View;

import com.prinetix.juhunpin.AppPrefs;
import com.prinetix.juhunpin.JHPApp;
import com.prinetix.juhunpin.utils.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

import cn.jalmeza.nbdialog.CommonDialog;
import cn.jalmeza.nbdialog.listener.NbDialogConfirmListener;

 class OrderOperationClickListener2 implements NbDialogConfirmListener {
	private final String orderId;
	private final String operationType;
	final OrderAllFragment2 fragment;

	OrderOperationClickListener2(OrderAllFragment2 fragment,
			String orderId, String operationType) {
		this.fragment = fragment;
		this.orderId = orderId;
		this.operationType = operationType;
	}

	@Override
	public void onConfirm(CommonDialog dialog, View v) {
		this.fragment.hasNetwork = NetworkUtils
				.isNetworkAvailable(JHPApp.getInstance());
		String token = AppPrefs.getUser().getData().getToken();
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", token);
		params.put("order_id", this.orderId);
		params.put("type", this.operationType);
		new OrderOperationTask(this, params, "order/opertion", dialog);
	}
}
