/*
 * Adapts a list of Bank objects to rows that show the bank name and a logo loaded through
 * ApiRequest. createViewHolder caches the two views in a BankListHolder, and bindView casts the
 * item at each position to Bank and fills them.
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
import com.prinetix.juhunpin.model.Bank;
import com.prinetix.juhunpin.utils.ApiRequest;

import java.util.List;

public class BankListAdapter extends BaseListAdapter {

	private Context context;
	
	public BankListAdapter(Context context, List<?> items) {
		super(context, items);
		this.context = context;
	}

	@Override
	protected View createItemView(View convertView, ViewGroup parent, LayoutInflater inflater) {
		// Each call inflates a new row and does not use convertView. With a null parent, the
		// root's layout attributes are not resolved against any container.
		return inflater.inflate(R.layout.activity_bank_list_item, null);
	}

	@Override
	protected void bindView(BaseViewHolder baseHolder, int position, View parentView) {
		// A non-Bank item in the list throws ClassCastException here.
		Bank bank = (Bank) items.get(position);
		BankListHolder holder = (BankListHolder) baseHolder;
		holder.bankName.setText(bank.getBankName());
		ApiRequest.loadImage(bank.getLogo(), holder.logo);
	}

	@Override
	protected BaseViewHolder createViewHolder(View root, int position) {
		BankListHolder holder = new BankListHolder();
		holder.bankName = (TextView) root.findViewById(R.id.tv_bank_name);
        holder.logo = (ImageView) root.findViewById(R.id.iv_bank_logo);
	
		return holder;
	}

	static class BankListHolder implements BaseViewHolder {
		TextView bankName;
        ImageView logo;
	}

}
