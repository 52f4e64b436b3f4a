/*
 * Lists shops in fragment_store_list_item rows, showing the logo, the name, the goods and fan
 * counts and a grade badge. The base list adapter calls createViewHolder to look up the views and
 * bindView to fill them for each position.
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
import com.prinetix.juhunpin.model.ShopInfo;
import com.prinetix.juhunpin.utils.ApiRequest;

import java.util.List;

public class StoreListAdapter extends BaseListAdapter {

	public StoreListAdapter(Context context, List<?> list) {
		super(context, list);
	}

	@Override
	protected View inflateItemView(View convertView, ViewGroup parent,
			LayoutInflater inflater) {
		return inflater.inflate(R.layout.fragment_store_list_item, null);
	}

	@Override
	protected void bindView(BaseViewHolder holder, final int pos, View view) {
		// The list must hold only ShopInfo objects; any other element makes this cast throw.
		ShopInfo bean = (ShopInfo) list.get(pos);
		StoreViewHolder vHolder = (StoreViewHolder) holder;
		ApiRequest.loadImage(bean.getLogoThumb(), vHolder.logo);
		vHolder.logo.setScaleType(ImageView.ScaleType.FIT_XY);
		vHolder.nameText.setText(bean.getShopName());
		// The counts follow fixed labels, so a shop with 12 goods shows "商品  12".
		vHolder.offerText.setText("商品  " + bean.getGoodsCount());
		vHolder.eduText.setText("粉丝  " + bean.getFansCount());

		// 店铺等级3显示金标签，2显示银标签
		if (bean.getGrade() == 3) {
			vHolder.goldIcon.setImageResource(R.drawable.store_gold);
			vHolder.goldIcon.setVisibility(View.VISIBLE);
		} else if (bean.getGrade() == 2) {
			vHolder.goldIcon.setImageResource(R.drawable.store_ag);
			vHolder.goldIcon.setVisibility(View.VISIBLE);
		} else {
			// Grades other than 2 and 3 hide the badge but keep its space, and a recycled row
			// loses the previous shop's badge.
			vHolder.goldIcon.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	protected BaseViewHolder createViewHolder(View view, int pos) {
		// bindView casts the holder back to StoreViewHolder, so this method must return one.
		StoreViewHolder holder = new StoreViewHolder();
		holder.logo = (ImageView) view.findViewById(R.id.iv_store_logo);
		holder.goldIcon = (ImageView) view.findViewById(R.id.iv_gold);
		holder.shiIcon = (ImageView) view.findViewById(R.id.iv_shi);
		holder.nameText = (TextView) view.findViewById(R.id.tv_position_name);
		holder.offerText = (TextView) view.findViewById(R.id.tv_position_offer);
		holder.eduText = (TextView) view.findViewById(R.id.tv_position_edu);
		return holder;
	}

	static class StoreViewHolder implements BaseViewHolder {
		ImageView logo;
		ImageView goldIcon;
		ImageView shiIcon;
		TextView nameText;
		TextView offerText;
		TextView eduText;
	}

}
