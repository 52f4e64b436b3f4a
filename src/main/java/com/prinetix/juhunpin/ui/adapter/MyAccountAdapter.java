/*
 * Lists account transaction records, one row per CoinRecord, showing its change type, description
 * and date. Each row puts its figure in either the income column or the expense column, never
 * both, chosen by the record's type. The base adapter inflates the row through createItemView,
 * builds the holder through createViewHolder, and then calls bindView.
 */
package com.prinetix.juhunpin.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinetix.juhunpin.R;
import com.prinetix.juhunpin.base.BaseListAdapter;
import com.prinetix.juhunpin.model.CoinRecord;

import java.util.List;

public class MyAccountAdapter extends BaseListAdapter {

	public MyAccountAdapter(Context context, List<?> list) {
		super(context, list);

	}

	@Override
	protected View createItemView(View convertView, ViewGroup viewGroup, LayoutInflater layoutInflater) {
		View v = layoutInflater.inflate(R.layout.activity_my_account_item, null);
		return v;
	}

	@Override
	protected void bindView(BaseViewHolder holder, int position, View convertView) {
		CoinRecord bean = (CoinRecord) items.get(position);

		MyAccountViewHolder h = (MyAccountViewHolder) holder;
		h.moneyWay.setText(bean.getChangeType());
		h.orderNumber.setText(bean.getDesc());
		h.orderDate.setText(bean.getDate());
		// Type "1" counts as income; every other value, including "", counts as expense. INVISIBLE
		// rather than GONE keeps the hidden column's space in the layout.
		if(bean.getType().equals("1")){		//收入
			h.returnMoney.setVisibility(View.VISIBLE);
			h.payMoney.setVisibility(View.INVISIBLE);
			// An empty amount falls back to the coin count, so amount "" with coin count "30"
			// shows 30; a null amount throws.
			if(bean.getAmount().equals("")){
				h.returnMoney.setText(bean.getQixicoinNum());
			}else{
				h.returnMoney.setText(bean.getAmount());
			}
		}else{										//支出
			h.returnMoney.setVisibility(View.INVISIBLE);
			h.payMoney.setVisibility(View.VISIBLE);
			// Same fallback as the income branch, writing to the expense column.
			if(bean.getAmount().equals("")){
				h.payMoney.setText(bean.getQixicoinNum());
			}else{
				h.payMoney.setText(bean.getAmount());
			}
		}
	}

	@Override
	protected BaseViewHolder createViewHolder(View view, int position) {
		MyAccountViewHolder holder = new MyAccountViewHolder();
		holder.moneyWay = (TextView) view.findViewById(R.id.tv_money_way);
		holder.orderNumber = (TextView) view.findViewById(R.id.tv_order_number);
		holder.payMoney = (TextView) view.findViewById(R.id.tv_pay_money);
		holder.returnMoney = (TextView) view.findViewById(R.id.tv_return_money);
		holder.orderDate = (TextView) view.findViewById(R.id.tv_order_date);
		return holder;
	}

	/**
	 * Holds the five text views found once per row in createViewHolder.
	 */
	static class MyAccountViewHolder implements BaseViewHolder {
		// 交易方式
		TextView moneyWay;
		// 订单号
		TextView orderNumber;
		// 支付金额
		TextView payMoney;
		//获得金额
		TextView returnMoney;
		//日期
		TextView orderDate; 
	}

}
