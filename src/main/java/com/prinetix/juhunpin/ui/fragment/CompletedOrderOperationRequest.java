/*
 * Handles the reply to an order operation started from the completed-order dialog. Every outcome
 * dismisses the dialog and shows a toast. Only code 0 also posts message 1025 to the fragment's
 * handler, which reloads page 1 so the list reflects the change.
 */
package com.prinetix.juhunpin.ui.fragment;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.prinetix.juhunpin.JHPApp;
import com.prinetix.juhunpin.utils.ApiRequest;

import java.util.Map;

import cn.jalmeza.nbdialog.CommonDialog;

class CompletedOrderOperationRequest extends ApiRequest {
    final CompletedOrderOperationConfirmListener listener;
    private final CommonDialog dialog;

    CompletedOrderOperationRequest(CompletedOrderOperationConfirmListener listener, Map<String, Object> params, String api, CommonDialog dialog) {
        super(params, api);
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess() {
        if (getCode() == 0) {
            // The fragment is reached through the listener that holds it; the reload runs when the
            // handler processes the message.
            listener.fragment.handler.sendEmptyMessage(1025);
            dialog.dismiss();
            Toast.makeText(JHPApp.getInstance(), "操作成功", Toast.LENGTH_SHORT).show();
        } else {
            dialog.dismiss();
            Toast.makeText(JHPApp.getInstance(), getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(VolleyError error) {
        // If the error has a message, the dialog is closed and the message is shown in the toast.
        dialog.dismiss();
        Toast.makeText(JHPApp.getInstance(), error.getMessage() == null ? "请求失败" : error.getMessage(),
                Toast.LENGTH_LONG).show();
    }
}
