/*
 * Main-thread handler for GoodsActivity that handles two messages. Message 1024 appends a page of
 * goods to the list and refreshes the adapter. Message 1025 fills the four sort buttons and the
 * sortNames array from the filter data.
 */
package com.prinetix.juhunpin.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.FilterData;
import com.prinetix.juhunpin.model.FilterOption;

import java.util.List;

class GoodsHandler extends Handler {

    final GoodsActivity activity;

    GoodsHandler(GoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 1024) {
            activity.goodsList = (List) message.obj;
            // A page with fewer than 10 items is treated as the last, so the footer switches to
            // the all-loaded text with its spinner hidden.
            if (activity.goodsList.size() < 10) {
                activity.footerView.setVisibility(View.VISIBLE);
                activity.footerProgress.setVisibility(View.INVISIBLE);
                activity.footerText.setText("已加载全部内容");
            }

            activity.goods.addAll(activity.goodsList);
            activity.adapter.notifyDataSetChanged();
        }

        if (message.what == 1025) {
            activity.pageResult = (BaseResponse) message.obj;
            // The code expects at least four filter options in a fixed order. Indexes 0 to 3 label
            // the four buttons, and option 3 also holds the order entries.
            activity.filterOptions = ((FilterData) activity.pageResult.getData()).getSort();
            activity.sortNames = new String[((FilterOption) activity.filterOptions.get(3)).getOrder().size()];

            // Each order entry name of option 3 is copied into sortNames in the same order; for
            // example, two entries give a two-element array.
            for (int i = 0; i < activity.sortNames.length; ++i) {
                activity.sortNames[i] = ((FilterOption) ((FilterOption) activity.filterOptions.get(3)).getOrder().get(i)).getName();
            }

            activity.rbGoodsNo.setText(((FilterOption) activity.filterOptions.get(0)).getName());
            activity.rbGoodsSale.setText(((FilterOption) activity.filterOptions.get(1)).getName());
            activity.rbGoodsNew.setText(((FilterOption) activity.filterOptions.get(2)).getName());
            activity.rbGoodsPrice.setText(((FilterOption) activity.filterOptions.get(3)).getName());
        }

    }
}
