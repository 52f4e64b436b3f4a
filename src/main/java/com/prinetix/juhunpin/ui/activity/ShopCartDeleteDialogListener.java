/*
 * Confirm handler for a delete dialog tied to one cart row. It closes the dialog and, when a
 * network is available, asks the activity to delete that row by its cart id. Otherwise it shows a
 * connection prompt.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;
import android.widget.Toast;

import cn.jalmeza.nbdialog.CommonDialog;
import cn.jalmeza.nbdialog.listener.NbDialogConfirmListener;

import com.prinetix.juhunpin.JHPApp;
import com.prinetix.juhunpin.model.CartGoods;
import com.prinetix.juhunpin.utils.NetworkUtils;

import java.util.Map;

class ShopCartDeleteDialogListener implements NbDialogConfirmListener {
    final ShopCartActivity activity;
    private final int position;

    ShopCartDeleteDialogListener(ShopCartActivity cl, int i) {
        activity = cl;
        position = i;
    }

    @Override
    public void onConfirm(CommonDialog commondialog, View view) {
        // Connectivity is checked when the user confirms, not when the dialog was built.
        activity.isCheckedAll = NetworkUtils.isNetworkAvailable(JHPApp.getInstance());
        commondialog.dismiss();
        if (activity.isCheckedAll) {
            // position must still index cartItems at confirm time, and each row must be a Map
            // whose "data" entry is a CartGoods.
            String s = ((CartGoods) ((Map) activity.cartItems.get(position)).get("data")).getCartId();
            activity.deleteCartItem(s);
            return;
        } else {
            Toast.makeText(JHPApp.getInstance(), "请检查网络是否连接", Toast.LENGTH_SHORT).show();
            return;
        }
    }
}
