/*
 * Applies a loaded collection page to CollectFragment. Message 1024 carries the parsed response;
 * its list is appended to the shared items and the adapter is notified. A reload replaces the list
 * because CollectRequest clears items before posting.
 */
package com.prinetix.juhunpin.ui.fragment;

import android.os.Handler;
import android.os.Message;

import com.prinetix.juhunpin.model.Article2;
import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.PageResult2;

import java.util.List;

class CollectHandler extends Handler {
    private final CollectFragment fragment;

    CollectHandler(CollectFragment collectFragment) {
        this.fragment = collectFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // 数据加载完成
            case 1024:
                fragment.result = (BaseResponse<PageResult2<List<Article2>>>) msg.obj;
                fragment.items.addAll(fragment.result.getData().getArrList());
                fragment.adapter.notifyDataSetChanged();
                break;
        }
    }
}
