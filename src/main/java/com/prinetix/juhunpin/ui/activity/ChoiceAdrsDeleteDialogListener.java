/*
 * Confirm handler for deleting one address. It dismisses the dialog and builds token and
 * address_id parameters from the stored user and the address at the captured position. It then
 * hands them to ChoiceAdrsDeleteRequest with the address/delete code.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;

import com.prinetix.juhunpin.AppPrefs;
import com.prinetix.juhunpin.JHPApp;
import com.prinetix.juhunpin.utils.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

import cn.jalmeza.nbdialog.CommonDialog;
import cn.jalmeza.nbdialog.listener.NbDialogConfirmListener;

/**
 * @see ChoiceAdrsActivity
 *
 */
class ChoiceAdrsDeleteDialogListener implements NbDialogConfirmListener {

    final ChoiceAdrsActivity activity;
    /**
     * Index into activity.addresses fixed at construction; it must still be a valid index when the
     * user confirms.
     */
    private final int position;

    ChoiceAdrsDeleteDialogListener(ChoiceAdrsActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onConfirm(CommonDialog commonDialog, View view) {

        activity.hasMore = NetworkUtils.isNetworkAvailable(JHPApp.getInstance());
        commonDialog.dismiss();
        // Requires a logged-in user, because getUser() and getData() are dereferenced without
        // checks.
        String userToken = AppPrefs.getUser().getData().getToken();
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", userToken);
        params.put("address_id", activity.addresses.get(position).getAddressId());
        // 发送请求
        new ChoiceAdrsDeleteRequest(this, params, "address/delete", commonDialog);
    }

}
