/*
 * Applies data posted to TypeAllFragment on the handler's looper. Message 1024 adds the categories
 * from a response and refreshes the type adapter. Message 1025 stores a posted list, appends it to
 * themes, refills the theme grid and refreshes its adapter.
 */
package com.prinetix.juhunpin.ui.fragment;

import android.os.Handler;
import android.os.Message;

import com.prinetix.juhunpin.model.BaseResponse;

import java.util.Collection;
import java.util.List;

class ReturnAllHandler extends Handler {
    final TypeAllFragment owner;

    ReturnAllHandler(TypeAllFragment fragment) {
        this.owner = fragment;
    }

    public void handleMessage(Message msg) {
        if (msg.what == 1024) {
            owner.categoryResult = ((BaseResponse) msg.obj);
            owner.categories.addAll((Collection) owner.categoryResult.getData());
            owner.typeAdapter.notifyDataSetChanged();
        }
        if (msg.what == 1025) {
            owner.goodsList = ((List) msg.obj);
            owner.themes.addAll(owner.goodsList);
            owner.fillViews(owner.themeGrid);
            owner.themeAdapter.notifyDataSetChanged();
        }
    }
}
