/*
 * Handles the reply to an address deletion. On code 0 it posts message 1025 to the activity's
 * handler and toasts a success text. ChoiceAdrsHandler answers 1025 by reloading page "1". Other
 * codes toast the server message. All toasts here use the application context.
 */
package com.prinetix.juhunpin.ui.activity;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.prinetix.juhunpin.JHPApp;
import com.prinetix.juhunpin.utils.ApiRequest;

import java.util.Map;

import cn.jalmeza.nbdialog.CommonDialog;

/**
 * 删除地址接口回调
 *
 * @see ChoiceAdrsDeleteDialogListener
 *
 *
 */
class ChoiceAdrsDeleteRequest extends ApiRequest {

    // 对话框
    private final CommonDialog commonDialog;
    /**
     * The activity is reached through this listener, as listener.activity.
     */
    final ChoiceAdrsDeleteDialogListener listener;

    ChoiceAdrsDeleteRequest(ChoiceAdrsDeleteDialogListener listener, Map<String, String> params, String requestCode, CommonDialog commonDialog) {
        super(params, requestCode);
        this.listener = listener;
        this.commonDialog = commonDialog;
    }

    @Override
    public void onSuccess() {
        if (getCode() == 0) {
            // ChoiceAdrsHandler maps 1025 to loadAddresses("1"), so the list is rebuilt after the
            // delete succeeds.
            listener.activity.handler.sendEmptyMessage(1025);
            Toast.makeText(JHPApp.getInstance(), "操作成功", Toast.LENGTH_SHORT)
                    .show();
        } else {
            Toast.makeText(JHPApp.getInstance(), getMessage(),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(VolleyError error) {
        // The dialog is dismissed and a toast shown; a generic text is used when the error has no message.
        commonDialog.dismiss();
        // The application context does not depend on the activity still being alive when the error
        // arrives.
        Toast.makeText(JHPApp.getInstance(), error.getMessage() == null ? "请求失败" : error.getMessage(),
                Toast.LENGTH_LONG).show();
    }
}
