/*
 * Shows CategoryItem entries as cells with an image, the category name and its description.
 * bindView uses getCatIconCube() for the image and falls back to getCatIcon() when that value is
 * empty.
 */
package com.prinetix.juhunpin.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinetix.juhunpin.R;
import com.prinetix.juhunpin.base.BaseListAdapter;
import com.prinetix.juhunpin.model.CategoryItem;
import com.prinetix.juhunpin.utils.ApiRequest;

import java.util.List;

public class NineItemAdapter extends BaseListAdapter {

    public NineItemAdapter(Context context, List<?> items) {
        super(context, items);
    }

    @Override
    protected View createItemView(View convertView, ViewGroup parent, LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_type_nine_item, null);
    }

    @Override
    protected void bindView(BaseViewHolder baseHolder, int position, View parentView) {
        CategoryItem item = (CategoryItem) items.get(position);
        NineItemHolder holder = (NineItemHolder) baseHolder;

        // The cube icon is used only when it is not the empty string; if it is "", getCatIcon() is
        // loaded instead. Calling equals on a null value throws NullPointerException, so
        // getCatIconCube must not return null here.
        if (!item.getCatIconCube().equals("")) {
            ApiRequest.loadImage(item.getCatIconCube(), holder.image);
        } else {
            ApiRequest.loadImage(item.getCatIcon(), holder.image);
        }

        holder.titleText.setText(item.getCatName());
        // Item text is written on every bind, so a cell never keeps an earlier item's title or
        // description.
        holder.descText.setText(item.getCatDesc());
    }

    @Override
    protected BaseViewHolder createViewHolder(View root, int position) {
        NineItemHolder holder = new NineItemHolder();
        holder.image = (ImageView) root.findViewById(R.id.iv_nine_item);
        holder.titleText = (TextView) root.findViewById(R.id.tv_nine_item);
        holder.descText = (TextView) root.findViewById(R.id.tv_nine_item_desc);

        return holder;
    }

    static class NineItemHolder implements BaseViewHolder {
        TextView descText;
        TextView titleText;
        ImageView image;
    }

}
