/*
 * Main-thread handler that takes a page result sent with what 1024, appends its items to
 * FindCarActivity's car list and tells the adapter to redraw.
 */
package com.prinetix.juhunpin.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.prinetix.juhunpin.model.PageResult2;

import java.util.Collection;
import java.util.List;

class CarListHandler extends Handler {
    final FindCarActivity activity;

    CarListHandler(FindCarActivity activity) {
        this.activity=activity;
    }

    @Override
    public void handleMessage(Message message) {
        // Only what 1024 is handled, which is the code the car list requests use when they post a
        // parsed page.
        if (message.what == 1024) {
            activity.carCallback = (PageResult2) message.obj;
            // A page with fewer than 10 items is taken as the last one, so the footer shows the
            // all-loaded text and hides its spinner; for example, 7 items ends paging.
            if (((List) activity.carCallback.getArrList()).size() < 10) {
                activity.footerView.setVisibility(View.VISIBLE);
                activity.footerProgress.setVisibility(View.INVISIBLE);
                activity.footerText.setText("已加载全部内容");
            }

            activity.carList.addAll((Collection) activity.carCallback.getArrList());
            activity.carAdapter.notifyDataSetChanged();
        }

    }
}
