/*
 * Confirm handler of the order operation dialog. It stores whether the network is available on the
 * fragment, then sends the user token, order id and operation type to the operation endpoint. The
 * dialog goes along so OrderOperationCallback can close it when the request finishes.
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

class OrderOperationClickListener implements NbDialogConfirmListener {
	private final String orderId;
	private final String operationType;
	final OrderAllFragment owner;

	OrderOperationClickListener(OrderAllFragment fragment,
			String orderId, String operationType) {
		this.owner = fragment;
		this.orderId = orderId;
		this.operationType = operationType;
	}

	@Override
	public void onConfirm(CommonDialog dialog, View view) {
		this.owner.hasNetwork = NetworkUtils.isNetworkAvailable(JHPApp.getInstance());
		Map<String, String> params = new HashMap<>();
		params.put("token", AppPrefs.getUser().getData().getToken());
		params.put("order_id", this.orderId);
		params.put("type", this.operationType);
		new OrderOperationCallback(this, params, "order/opertion",
				dialog);
	}
}
