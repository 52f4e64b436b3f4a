/*
 * Binds order goods into product rows for a return-goods list. It reuses the cart product layout
 * but hides that layout's checkbox and rl_cd block. The base adapter runs createView to inflate a
 * row, createViewHolder to look up its child views once, and bindView to fill them from the
 * OrderGoods at that position. A row shows its return button only when the list mode is "3", "4"
 * or "5" and the item's refund flag is "0". Tapping that button passes the item to
 * BackGoodsClickListener.
 */
package com.prinetix.juhunpin.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prinetix.juhunpin.R;
import com.prinetix.juhunpin.base.BaseListAdapter;
import com.prinetix.juhunpin.model.OrderGoods;
import com.prinetix.juhunpin.utils.ApiRequest;

import java.util.List;

public class BackGoodsAdapter extends BaseListAdapter {

	/**
	 * List mode, fixed at construction; bindView compares it by string equality, so it must not be
	 * null.
	 */
	private String mode;
	/**
	 * Package-visible so BackGoodsClickListener can start activities from it.
	 */
	Context context;

	public BackGoodsAdapter(Context context, List<?> list, String mode) {
		super(context, list);
		this.mode = mode;
		this.context = context;
	}

	@Override
	protected View createView(View convertView, ViewGroup viewGroup,
			LayoutInflater layoutInflater) {
		return layoutInflater.inflate(R.layout.item_shopcart_product, null);
	}

	@Override
	protected void bindView(BaseViewHolder holder, int position,
			View convertView) {
		final OrderGoods bean = (OrderGoods) mList.get(position);

		BackGoodsViewHolder h = (BackGoodsViewHolder) holder;
		// Hidden on every bind, so the checkbox and rl_cd block never show in this list.
		h.checkBox.setVisibility(View.GONE);
		h.cdLayout.setVisibility(View.GONE);
		// Both branches set the visibility, so a recycled row never keeps the previous item's
		// state. Example: mode "4" with flag "0" shows the button, while mode "4" with flag "1",
		// or mode "2", hides it.
		if ((mode.equals("3") || mode.equals("4") || mode.equals("5")) && bean.getIsRefound().equals("0")) {
			h.backGoodsLayout.setVisibility(View.VISIBLE);
		}else{
			h.backGoodsLayout.setVisibility(View.GONE);
		}
		ApiRequest.loadImage(mContext, bean.getGoodsThumb(), h.picView);
		h.priceView.setText(bean.getGoodsPrice());
		h.productNameView.setText(bean.getGoodsName());
		h.goodsCountView.setText("X" + bean.getGoodsNumber());
		// An empty attribute shows the "none" spec label; a null attribute throws here.
		if (bean.getGoodsAttr().equals("")) {
			h.productStyleView.setText("规格：无");
		} else {
			h.productStyleView.setText("规格：" + bean.getGoodsAttr());
		}
		// A new listener is made on each bind, so a recycled row's button always acts on the item
		// it shows now.
		h.backGoodsButton.setOnClickListener(new BackGoodsClickListener(this, bean));
	}

	@Override
	protected BaseViewHolder createViewHolder(View view, int position) {
		BackGoodsViewHolder holder = new BackGoodsViewHolder();
		holder.checkBox = (CheckBox) view.findViewById(R.id.cb_check);
		holder.countLayout = (RelativeLayout) view
				.findViewById(R.id.rl_count);
		holder.picView = (ImageView) view.findViewById(R.id.iv_pic);
		holder.priceView = (TextView) view.findViewById(R.id.tv_price);
		holder.productNameView = (TextView) view
				.findViewById(R.id.tv_product_name);
		holder.goodsCountView = (TextView) view
				.findViewById(R.id.tv_goods_count);
		holder.productStyleView = (TextView) view
				.findViewById(R.id.tv_product_style);
		holder.backGoodsLayout = (RelativeLayout) view.findViewById(R.id.rl_back_goods);
		holder.cdLayout = (RelativeLayout) view.findViewById(R.id.rl_cd);
		holder.backGoodsButton = (Button) view.findViewById(R.id.bt_back_goods);
		return holder;
	}

	static class BackGoodsViewHolder implements BaseViewHolder {
		CheckBox checkBox;
		ImageView picView;
		TextView productNameView;
		TextView productStyleView;
		TextView priceView;
		RelativeLayout countLayout;
		TextView goodsCountView;
		RelativeLayout backGoodsLayout;
		RelativeLayout cdLayout;
		Button backGoodsButton;
	}

}
