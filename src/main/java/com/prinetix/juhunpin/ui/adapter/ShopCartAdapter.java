/*
 * Renders a shopping cart as one flat list of shop header rows and product rows. Each entry is a
 * map whose "type" picks the row kind, 0 for a shop and 1 for a product, and whose "data" holds a
 * ShopCartGroup or a CartGoods. getView inflates a view and tags it with a holder the first time a
 * row is built, then rebinds that holder when the view is reused. On each bind it attaches new
 * click listeners, which report positions back through the three listener interfaces set from
 * outside.
 */
package com.prinetix.juhunpin.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prinetix.juhunpin.R;
import com.prinetix.juhunpin.model.CartGoods;
import com.prinetix.juhunpin.model.ShopCartGroup;
import com.prinetix.juhunpin.utils.ApiRequest;

import java.util.List;
import java.util.Map;

public class ShopCartAdapter extends BaseAdapter {

	/**
	 * Held by reference, so changes to the caller's list appear after notifyDataSetChanged.
	 */
	private List<Map<String, Object>> items;
	private Context context;

	/**
	 * Package-visible so the click listener classes can reach them; they stay null until their
	 * setters run.
	 */
	OnItemActionListener itemListener;
	OnGroupCheckListener groupListener;
	OnDeleteListener deleteListener;

	public void setItemListener(OnItemActionListener itemListener) {
		this.itemListener = itemListener;
	}

	public void setGroupListener(OnGroupCheckListener groupListener) {
		this.groupListener = groupListener;
	}
	public void setDeleteListener(OnDeleteListener deleteListener) {
		this.deleteListener = deleteListener;
	}
	

	public ShopCartAdapter(List<Map<String, Object>> adapterList, Context context) {
		super();
		this.items = adapterList;
		this.context = context;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@SuppressLint("CutPasteId")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// The row kind decides which holder class sits in the tag. ListView passes back only
		// recycled views of the same type, so the getTag casts below hold.
		int type = getItemViewType(position);
		switch (type) {
		case 0: {
			GroupViewHolder holder = null;
			if (convertView == null) {
				holder = new GroupViewHolder();
				convertView = View.inflate(context, R.layout.item_shopcart_group, null);
				holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_check);
				holder.groupNameView = (TextView) convertView.findViewById(R.id.tv_group_name);
				convertView.setTag(holder);
			} else {
				holder = (GroupViewHolder) convertView.getTag();
			}
			// If "data" is missing or null, the row is not rebound and keeps what the recycled
			// view last showed.
			ShopCartGroup bean = (ShopCartGroup) ((Map) getItem(position)).get("data");
			if (bean != null) {
				holder.groupNameView.setText(bean.getShopName());
				// The listener is attached before setChecked, and setChecked does not fire click
				// listeners, so restoring the saved state reports nothing.
				holder.checkBox.setOnClickListener(new GroupCheckClickListener(this, bean, holder, position));

				// Restores the saved state, since a recycled checkbox may still show another
				// group's state.
				holder.checkBox.setChecked(bean.isChoosed());
			}
			break;
		}
		case 1: {
			ShopCartViewHolder holder = null;
			if (convertView == null) {
				holder = new ShopCartViewHolder();
				convertView = View.inflate(context, R.layout.item_shopcart_product, null);
				holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_check);
				holder.picView = (ImageView) convertView.findViewById(R.id.iv_pic);
				holder.productNameView = (TextView) convertView.findViewById(R.id.tv_product_name);
				holder.productStyleView = (TextView) convertView.findViewById(R.id.tv_product_style);
				holder.priceView = (TextView) convertView.findViewById(R.id.tv_price);
				holder.addButton = (RelativeLayout) convertView.findViewById(R.id.bt_add);
				holder.subButton = (RelativeLayout) convertView.findViewById(R.id.bt_sub);
				holder.numberView = (TextView) convertView.findViewById(R.id.tv_number);
				holder.deleteView = (TextView) convertView.findViewById(R.id.tv_delete);
				convertView.setTag(holder);
			} else {
				holder = (ShopCartViewHolder) convertView.getTag();
			}
			CartGoods bean = (CartGoods) ((Map) getItem(position)).get("data");
			if (bean != null) {
				ApiRequest.loadImage(context, bean.getGoodsThumb(), holder.picView);
				holder.productNameView.setText(bean.getGoodsName());
				// Unlike the return-goods list, the price string gets the currency sign prefixed
				// here.
				holder.priceView.setText("￥" + bean.getGoodsPrice());
				if (bean.getGoodsAttr().equals("")) {
					holder.productStyleView.setText("规格：无");
				} else {
					holder.productStyleView.setText("规格：" + bean.getGoodsAttr());
				}
				holder.numberView.setText("" + bean.getCount());
				
				// Each control gets a new listener that captures the current position and holder,
				// so a recycled row never acts on the item it showed before.
				holder.checkBox.setOnClickListener(new ItemCheckListener(this, bean, holder, position));
				holder.addButton.setOnClickListener(new GroupCheckListener(this, holder, position));
				holder.subButton.setOnClickListener(new ProductCheckListener(this, holder, position));
				// Set visible on every bind, so reused rows always show the delete control.
				holder.deleteView.setVisibility(View.VISIBLE);
				holder.deleteView.setOnClickListener(new PositionClickListener(this, position));
				holder.checkBox.setChecked(bean.isChoosed());
			}
			break;
		}
		}
		return convertView;
	}

	@Override
	public int getItemViewType(int position) {
		// Reads "type" as an Integer, so a missing key throws NullPointerException. Values must be
		// 0 or 1 to match the two types that getViewTypeCount reports.
		Map<String, Object> map = items.get(position);
		int type = (Integer) map.get("type");
		return type;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	/**
	 * The private constructor means only this adapter creates these holders.
	 */
	class GroupViewHolder {
		CheckBox checkBox;
		TextView groupNameView;

		private GroupViewHolder() {}
	}

	class ShopCartViewHolder {
		CheckBox checkBox;
		ImageView picView;
		TextView productNameView;
		TextView productStyleView;
		TextView priceView;
		RelativeLayout addButton;
		TextView numberView;
		RelativeLayout subButton;
		TextView deleteView;

		private ShopCartViewHolder() {}
	}

	/**
	 * Callbacks for product rows, supplied from outside through setItemListener.
	 */
	public interface OnItemActionListener {
		void onCheckChanged(int position, View v, boolean isChecked);
		void onRowChanged(int position, View v, boolean isChecked);
	}

	/**
	 * onGroupChecked is fired by GroupCheckClickListener with the header position and the
	 * checkbox's new state.
	 */
	public interface OnGroupCheckListener {
		void onProductChecked(int groupPosition, boolean isAllChecked);

		void onGroupChecked(int groupPosition, boolean isChecked);
	}

	/**
	 * Receives the position of a product row whose delete control was tapped.
	 */
	public interface OnDeleteListener {
		void onDelete(int position);
	}

}
