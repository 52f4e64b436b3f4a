package com.prinetix.juhunpin.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.prinetix.juhunpin.ui.adapter.BaseViewHolder;

import java.util.List;

/**
 * List adapter over a list of items. A row view is made once through createItemView (subclasses
 * override it or its other names, inflateItemView and createView), gets its holder from
 * createViewHolder, and is bound by bindView on every getView.
 */
public abstract class BaseListAdapter extends BaseAdapter {

    /**
     * The context and the list are held under each name the subclasses read them by.
     */
    public Context mContext;
    protected Context context;
    protected List<?> list;
    protected List<?> mList;
    protected List<?> items;
    private LayoutInflater inflater;

    public BaseListAdapter(Context context, List<?> list) {
        this.context = mContext = context;
        this.list = mList = items = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseViewHolder holder;
        if (convertView == null) {
            convertView = createItemView(convertView, parent, inflater);
            holder = createViewHolder(convertView, position);
            convertView.setTag(holder);
        } else {
            holder = (BaseViewHolder) convertView.getTag();
        }
        bindView(holder, position, convertView);
        return convertView;
    }

    protected View createItemView(View convertView, ViewGroup parent, LayoutInflater inflater) {
        return inflateItemView(convertView, parent, inflater);
    }

    protected View inflateItemView(View convertView, ViewGroup parent, LayoutInflater inflater) {
        return createView(convertView, parent, inflater);
    }

    protected View createView(View convertView, ViewGroup parent, LayoutInflater inflater) {
        throw new UnsupportedOperationException("createItemView is not overridden");
    }

    protected abstract BaseViewHolder createViewHolder(View view, int position);

    protected abstract void bindView(BaseViewHolder holder, int position, View convertView);
}
