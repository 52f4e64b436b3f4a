/*
 * Binds coupon records to list rows, where each row layout holds two alternative blocks and only
 * one is shown per coupon. The base list adapter calls createItemView to inflate a row,
 * createViewHolder to look up all ten views once, and bindView to fill them for a position.
 * bindView picks the block from the coupon's type field, so both blocks' views must be found even
 * though one of them stays hidden.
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
import com.prinetix.juhunpin.model.Coupon;

import java.util.List;

public class CouponAdapter extends BaseListAdapter {

	private Context context;

	public CouponAdapter(Context context, List<?> list) {
		super(context, list);
		this.context = context;
	}

	@Override
	protected View createItemView(View convertView, ViewGroup parent,
			LayoutInflater inflater) {
		return inflater.inflate(R.layout.activity_coupons_item, null);
	}

	@Override
	protected void bindView(BaseViewHolder holder, int position, View convertView) {

		Coupon coupon = (Coupon) this.mList.get(position);
		CouponViewHolder hold = (CouponViewHolder) holder;
		// Only the exact string "1" selects the ll_all block; any other type, including an empty
		// string, falls to the ll_only block, and a null type throws here.
		if (coupon.getType().equals("1")) {
			// Each branch sets the visibility of both blocks, so what a row shows never depends on
			// what an earlier bind of the same view left visible.
			hold.llAll.setVisibility(View.VISIBLE);
			hold.llOnly.setVisibility(View.GONE);
			hold.sizeText.setText(coupon.getCouMoney());
			hold.actText.setText(coupon.getCouMan());
			hold.typeText.setText(coupon.getCouTitle());
			hold.timeText.setText(coupon.getDate());

		} else {
			hold.llAll.setVisibility(View.GONE);
			hold.llOnly.setVisibility(View.VISIBLE);
			hold.onlySizeText.setText(coupon.getCouMoney());
			hold.onlyActText.setText(coupon.getCouMan());
			hold.onlyTypeText.setText(coupon.getCouTitle());
			hold.onlyTimeText.setText(coupon.getDate());
		}
	}

	@Override
	protected BaseViewHolder createViewHolder(View view, int position) {
		CouponViewHolder hold = new CouponViewHolder();
		hold.llAll = (LinearLayout) view.findViewById(R.id.ll_all);
		hold.llOnly = (LinearLayout) view.findViewById(R.id.ll_only);
		hold.sizeText = (TextView) view.findViewById(R.id.tv_coupons_size);
		hold.actText = (TextView) view.findViewById(R.id.tv_coupons_act);
		hold.typeText = (TextView) view.findViewById(R.id.tv_coupons_type);
		hold.timeText = (TextView) view.findViewById(R.id.tv_coupons_time);
		hold.onlySizeText = (TextView) view.findViewById(R.id.tv_coupons_only_size);
		hold.onlyActText = (TextView) view.findViewById(R.id.tv_coupons_only_act);
		hold.onlyTypeText = (TextView) view.findViewById(R.id.tv_coupons_only_type);
		hold.onlyTimeText = (TextView) view.findViewById(R.id.tv_coupons_only_time);
		return hold;
	}

	/**
	 * Fields starting with "only" belong to the ll_only block, the rest to the ll_all block;
	 * bindView fills one group and leaves the other untouched.
	 */
	static class CouponViewHolder implements BaseViewHolder {
		LinearLayout llAll;
		LinearLayout llOnly;
		TextView sizeText;
		TextView actText;
		TextView typeText;
		TextView timeText;
		TextView onlySizeText;
		TextView onlyActText;
		TextView onlyTypeText;
		TextView onlyTimeText;
	}
}
