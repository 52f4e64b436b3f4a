/*
 * Adapts a list of BankCard objects to rows that show the bank name, a masked card number and a
 * logo loaded through ApiRequest. createViewHolder caches the row's three views in a
 * BankCardHolder, and bindView casts the item at each position and writes its fields into them.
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
import com.prinetix.juhunpin.model.BankCard;
import com.prinetix.juhunpin.utils.ApiRequest;

import java.util.List;

public class BankCardAdapter extends BaseListAdapter {

	private Context context;
	
	public BankCardAdapter(Context context, List<?> items) {
		super(context, items);
		this.context = context;
	}

	@Override
	protected View createItemView(View convertView, ViewGroup parent, LayoutInflater inflater) {
		return inflater.inflate(R.layout.activity_bank_item, null);
	}

	@Override
	protected void bindView(BaseViewHolder baseHolder, int position, View parentView) {
		// The list must hold only BankCard objects, and the holder must be the BankCardHolder
		// built in createViewHolder; anything else makes these casts throw ClassCastException.
		BankCard bankCard = (BankCard) items.get(position);
		BankCardHolder holder = (BankCardHolder) baseHolder;
		holder.bankName.setText(bankCard.getBankName());
		// The fixed mask goes in front of whatever getBankCard returns, so a value of "4321" shows
		// as "*** *** *** 4321".
		holder.bankNumber.setText("*** *** *** " + bankCard.getBankCard());
		ApiRequest.loadImage(bankCard.getLogo(), holder.logo);
	}

	@Override
	protected BaseViewHolder createViewHolder(View root, int position) {
		BankCardHolder holder = new BankCardHolder();
		holder.bankName = (TextView) root.findViewById(R.id.tv_bank_name);
		holder.bankNumber = (TextView) root.findViewById(R.id.tv_bank_number);
		holder.logo = (ImageView) root.findViewById(R.id.iv_bank_logo);
	
		return holder;
	}

	static class BankCardHolder implements BaseViewHolder {
		TextView bankName;
        TextView bankNumber;
        ImageView logo;
	}

}
