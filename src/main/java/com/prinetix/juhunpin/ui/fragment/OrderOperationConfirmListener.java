/*
 * Confirm callback of OrderListFragment's action dialog. It posts the captured orderId and
 * operationType, with the stored user token, to "order/opertion" via OrderOperationRequest. It
 * passes the dialog along so the reply handler can dismiss it.
 */
package com.prinetix.juhunpin.ui.fragment;

import android.view.View;

import com.prinetix.juhunpin.AppPrefs;
import com.prinetix.juhunpin.JHPApp;
import com.prinetix.juhunpin.utils.NetworkUtils;

import cn.jalmeza.nbdialog.CommonDialog;
import cn.jalmeza.nbdialog.listener.NbDialogConfirmListener;

import java.util.HashMap;
import java.util.Map;

class OrderOperationConfirmListener implements NbDialogConfirmListener {
    final OrderListFragment fragment;
    private final String orderId;
    private final String operationType;

    OrderOperationConfirmListener(OrderListFragment fragment, String orderId, String operationType) {
        this.fragment = fragment;
        this.orderId = orderId;
        this.operationType = operationType;
    }

    @Override
    public void onConfirm(CommonDialog dialog, View view) {
        // Only stores connectivity on the fragment; the request is sent whatever this returns.
        fragment.networkAvailable = NetworkUtils.isNetworkAvailable(JHPApp.getInstance());
        String token = AppPrefs.getUser().getData().getToken();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("token", token);
        params.put("order_id", orderId);
        params.put("type", operationType);
        new OrderOperationRequest(this, params, "order/opertion", dialog);
    }
}
