package com.prinetix.juhunpin.ui.fragment;

import android.os.Handler;
import android.os.Message;

import com.prinetix.juhunpin.model.BaseResponse;

import java.util.Collection;
import java.util.List;

/**
 * Applies loaded data to TypeAllFragment on the handler's thread: 1024 carries the category
 * response, 1025 the goods list.
 */
class ReturnAllHandler extends Handler {
    final TypeAllFragment owner;

    ReturnAllHandler(TypeAllFragment paramTypeAllFragment) {
        this.owner = paramTypeAllFragment;
    }

    public void handleMessage(Message paramMessage) {
        if (paramMessage.what == 1024) {
            owner.categoryResult = ((BaseResponse) paramMessage.obj);
            // Appends, so categories grows with every 1024 message.
            owner.categories.addAll((Collection) owner.categoryResult.getData());
            owner.typeAdapter.notifyDataSetChanged();
        }
        if (paramMessage.what == 1025) {
            owner.goodsList = ((List) paramMessage.obj);
            owner.themes.addAll(owner.goodsList);
            owner.fillViews(owner.themeGrid);
            owner.themeAdapter.notifyDataSetChanged();
        }
    }
}
