/*
 * Lists return progress entries, each row showing a date, title and content on a background chosen
 * by the entry's status. The base adapter inflates the row and fills a ReturnViewHolder once.
 * bindView then writes the ReturnItem at that position into it.
 */
package com.prinetix.juhunpin.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinetix.juhunpin.R;
import com.prinetix.juhunpin.base.BaseListAdapter;
import com.prinetix.juhunpin.bean.ReturnItem;

import java.util.List;

public class ReturnAdapter extends BaseListAdapter {

	public ReturnAdapter(Context context, List<?> list) {
		super(context, list);
	}

	@Override
	protected View createView(View convertView, ViewGroup viewGroup, LayoutInflater layoutInflater) {
		return layoutInflater.inflate(R.layout.activity_order_return_item, null);
	}

	@Override
	protected void bindView(BaseViewHolder holder, int position, View convertView) {
		ReturnItem bean = (ReturnItem) mList.get(position);
		ReturnViewHolder h = (ReturnViewHolder) holder;
		h.returnDateView.setText(bean.getDate());
		// Status "2" gets the red background and any other status the gray one. Setting the
		// background in both branches stops a recycled row from keeping the last row's color. A
		// null status throws.
		if(bean.getStatus().equals("2")){
			h.returnLayout.setBackgroundResource(R.drawable.return_bg_red);
		}else{
			h.returnLayout.setBackgroundResource(R.drawable.return_bg_gray);
		}
		h.titleView.setText(bean.getTitle());
		h.contentView.setText(bean.getContent());
	}

	@Override
	protected BaseViewHolder createViewHolder(View view, int position) {
		ReturnViewHolder holder = new ReturnViewHolder();
		holder.returnDateView = (TextView) view.findViewById(R.id.tv_return_date);
		holder.titleView = (TextView) view.findViewById(R.id.tv_title);
		holder.contentView = (TextView) view.findViewById(R.id.tv_content);
		holder.returnLayout = (LinearLayout) view.findViewById(R.id.ll_return);
		return holder;
	}

	/**
	 * Views are looked up once in createViewHolder and reused on each bind.
	 */
	static class ReturnViewHolder implements BaseViewHolder {
		TextView returnDateView;
		TextView titleView;
		TextView contentView;
		LinearLayout returnLayout;
	}

}
