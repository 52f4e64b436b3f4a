/*
 * Shows a list of top-level categories; each row holds the category's name above a grid of its
 * children. bindView builds a new CategoryGridAdapter over getChild() for each row and installs it
 * in that row's GridView, and the nested adapter then handles tile sizing and taps.
 */
package com.prinetix.juhunpin.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.TextView;

import com.prinetix.juhunpin.R;
import com.prinetix.juhunpin.base.BaseListAdapter;
import com.prinetix.juhunpin.model.CategoryItem;

import java.util.ArrayList;
import java.util.List;

public class CategoryListAdapter extends BaseListAdapter {

    private Context context;
    private WindowManager wm;
    private Display display;
    private ArrayList<Bitmap> images = new ArrayList<Bitmap>();

    public CategoryListAdapter(Context context, List<?> items) {
        super(context, items);

        this.context = context;
        wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = wm.getDefaultDisplay();
    }

    @Override
    protected View createItemView(View convertView, ViewGroup parent, LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_type_list_item, null);
    }

    @Override
    protected void bindView(BaseViewHolder baseHolder, int position, View parentView) {
        CategoryItem item = (CategoryItem) items.get(position);
        CategoryListHolder holder = (CategoryListHolder) baseHolder;
        holder.titleText.setText(item.getCatName());

        // A new nested adapter on each bind replaces whatever the grid showed before, so the row
        // never keeps an earlier category's children. It also repeats the display lookup in the
        // CategoryGridAdapter constructor on every bind.
        CategoryGridAdapter adapter = new CategoryGridAdapter(context, item.getChild());
        holder.gridView.setAdapter(adapter);
        // Keeping the inner GridView from taking focus lets the outer list row, rather than the
        // grid, receive focus and item clicks.
        holder.gridView.setFocusable(false);
    }

    @Override
    protected BaseViewHolder createViewHolder(View root, int position) {
        CategoryListHolder holder = new CategoryListHolder();
        holder.titleText = (TextView) root.findViewById(R.id.tv_type_name);
        holder.gridView = (GridView) root.findViewById(R.id.home_gridview);

        return holder;
    }

    static class CategoryListHolder implements BaseViewHolder {
        TextView titleText;
        GridView gridView;
    }

}
