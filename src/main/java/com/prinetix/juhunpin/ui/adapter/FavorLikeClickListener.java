package com.prinetix.juhunpin.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.prinetix.juhunpin.AppPrefs;
import com.prinetix.juhunpin.model.Article2;
import com.prinetix.juhunpin.ui.activity.EntryActivity;

/**
 * Handles a tap on a row's like checkbox. By the time onClick runs, the checkbox has already
 * toggled, so its checked state picks the operation: "1" when it became checked, "2" when it
 * became unchecked. The article's flag and count change immediately, before any reply. Without a
 * logged-in user it unchecks the box and opens the entry screen instead.
 */
class FavorLikeClickListener implements View.OnClickListener {

    private final Article2 bean;
    private final FavorListAdapter.FavorListViewHolder holder;

    final FavorListAdapter adapter;

    FavorLikeClickListener(FavorListAdapter adapter, FavorListAdapter.FavorListViewHolder holder, Article2 bean) {
        this.adapter = adapter;
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        if (AppPrefs.getUser() != null) {
            if (holder.likeBox.isChecked()) {
                adapter.collectArticle("1", bean.getArticleId(), holder);
                // The count is stored as text, for example "12" becomes "13"; Integer.valueOf
                // throws if it is not a decimal number.
                Integer collectNum = Integer.valueOf(bean.getCollectNum());
                bean.setCollected(true);
                bean.setCollectNum((collectNum + 1) + "");
                holder.likeBox.setText(bean.getCollectNum());
            } else {
                adapter.collectArticle("2", bean.getArticleId(), holder);
                Integer collectNum = Integer.valueOf(bean.getCollectNum());
                bean.setCollected(false);
                bean.setCollectNum((collectNum - 1) + "");
                holder.likeBox.setText(bean.getCollectNum());
            }
        } else {
            holder.likeBox.setChecked(false);
            Intent intent = new Intent(adapter.mContext, EntryActivity.class);
            adapter.mContext.startActivity(intent);
        }
    }

}
