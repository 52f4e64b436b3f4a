/*
 * Renders a flat list of maps as shop headers, per-shop footers and product rows, serving both a
 * cart checkout screen and an order list; layoutId picks the mode. Each entry's Integer "type"
 * selects the row kind, 0 for header, 1 for footer and 2 for product. In checkout mode each footer
 * has a message field whose text is kept in messages by position. One shared MessageWatcher and
 * PositionFocusListener keep the focused row and the stored text in step across recycled views. In
 * order mode the footer shows amounts and status-dependent button groups whose clicks go to small
 * listener classes that read context and actionListener from this adapter.
 */
package com.prinetix.juhunpin.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prinetix.juhunpin.R;
import com.prinetix.juhunpin.model.CartShop;
import com.prinetix.juhunpin.model.OrderGoods;
import com.prinetix.juhunpin.model.ReturnOrder;
import com.prinetix.juhunpin.utils.ApiRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderListAdapter extends BaseAdapter implements
		View.OnClickListener {

	/**
	 * Each entry maps "type" to an Integer from 0 to 2 and holds its model under "data" for
	 * headers and footers or "goods" for product rows.
	 */
	private List<Map<String, Object>> data;
	/**
	 * Package-private so the order click listeners can start activities from it; in checkout mode
	 * it must be an Activity, because getView asks it for the current focus.
	 */
	Context context;
	/**
	 * Mode switch: item_shopcart_group_two enables the checkout fields and message input, and
	 * item_order_group_item enables the order buttons; headers also use it to choose between
	 * CartShop and ReturnOrder.
	 */
	private int layoutId;
	/**
	 * Message text per footer position, written by MessageWatcher as the user types and read back
	 * whenever a footer is rebound.
	 */
	private HashMap<Integer, String> messages = new HashMap<>();
	/**
	 * One watcher and one focus listener serve every message field; the watcher's position decides
	 * which row's entry the typing goes to.
	 */
	private MessageWatcher textWatcher;
	private PositionFocusListener focusListener;

	public OrderListAdapter(List<Map<String, Object>> data, Context context,
			int layoutId) {
		this.data = data;
		this.context = context;
		this.layoutId = layoutId;
		textWatcher = new MessageWatcher();
		focusListener = new PositionFocusListener();
	}

	/**
	 * Receives order actions the host must confirm and carry out: the order id, a type such as
	 * "cancel", "affirm" or "del", and the prompt text.
	 */
	public interface OnOrderActionListener {
		public void onOrderAction(String orderId, String type, String msg);
	}

	OnOrderActionListener actionListener;

	public void setActionListener(
			OnOrderActionListener actionListener) {
		this.actionListener = actionListener;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports the same id.
		return 0;
	}

	private class GroupViewHolder {
		CheckBox checkBox;
		TextView groupName;
	}

	private class ProductViewHolder {
		CheckBox checkBox;
		ImageView image;
		TextView nameText;
		TextView priceText;
		TextView styleText;
		TextView countText;
		RelativeLayout countLayout;
	}

	/**
	 * getView fills only the fields for the current layoutId and leaves the rest null, so binding
	 * code must repeat the same layoutId checks.
	 */
	private class OrderViewHolder {
		EditText messageInput;
		TextView deliveryWayText;
		TextView totalPriceText;

		TextView viewOrderText;
		TextView deleteOrderText;
		TextView contactStoreText;
		TextView cancelOrderText;

		TextView payText;

		TextView receiveText;
		TextView viewLogisticsText;

		TextView deleteReviewText;

		LinearLayout unpaidLayout;
		LinearLayout unshippedLayout;
		LinearLayout unreceivedLayout;
		LinearLayout reviewedLayout;

		TextView reviewText;
		TextView sendWayText;
		TextView styleCountText;
	}

	@SuppressLint("CutPasteId")
	@Override
	public View getView(final int pos, View v, ViewGroup parent) {
		GroupViewHolder groupViewHolder;
		OrderViewHolder orderViewHolder;
		ProductViewHolder productViewHolder;
		// A type outside 0 to 2 matches no case, and the incoming view is returned unchanged.
		final int type = getItemViewType(pos);

		switch (type) {
		case 0:
			if (v == null) {
				groupViewHolder = new GroupViewHolder();
				v = View.inflate(context, R.layout.item_shopcart_group, null);
				groupViewHolder.checkBox = (CheckBox) v
						.findViewById(R.id.cb_check);
				groupViewHolder.groupName = (TextView) v
						.findViewById(R.id.tv_group_name);
				v.setTag(groupViewHolder);
			} else {
				groupViewHolder = (GroupViewHolder) v.getTag();
			}
			// The shared cart header layout contains a checkbox, which this adapter always hides.
			groupViewHolder.checkBox.setVisibility(View.GONE);

			// Any layoutId other than the checkout one treats the header's model as a ReturnOrder.
			if (layoutId == R.layout.item_shopcart_group_two) {
				CartShop cart = (CartShop) data.get(pos).get("data");
				groupViewHolder.groupName.setText(cart.getRuName());
			} else {
				final ReturnOrder order = (ReturnOrder) data.get(pos).get("data");
				groupViewHolder.groupName.setText(order.getShopName());
			}

			break;
		case 1:
			// A new footer looks up only the views that exist in the current layoutId; a recycled
			// footer reuses the holder stored in its tag.
			if (v == null) {
				orderViewHolder = new OrderViewHolder();
				v = View.inflate(context, layoutId, null);
				if (layoutId == R.layout.item_shopcart_group_two) {
					orderViewHolder.messageInput = (EditText) v
							.findViewById(R.id.et_order_msg);
					orderViewHolder.totalPriceText = (TextView) v
							.findViewById(R.id.tv_total_price);
					orderViewHolder.deliveryWayText = (TextView) v
							.findViewById(R.id.tv_peisong_way);

					// The listener is attached once at inflation and reads the tag that each bind
					// sets to the row position.
					orderViewHolder.messageInput
							.setOnFocusChangeListener(focusListener);
				}
				if (layoutId == R.layout.item_order_group_item) {

					orderViewHolder.unpaidLayout = (LinearLayout) v
							.findViewById(R.id.ll_bottom_button_dfk);
					orderViewHolder.unshippedLayout = (LinearLayout) v
							.findViewById(R.id.ll_bottom_button_dsh);
					orderViewHolder.unreceivedLayout = (LinearLayout) v
							.findViewById(R.id.ll_bottom_button_dpj);
					orderViewHolder.reviewedLayout = (LinearLayout) v
							.findViewById(R.id.ll_bottom_button_ypj);

					orderViewHolder.reviewText = (TextView) v
							.findViewById(R.id.tv_order_pingjia);
					orderViewHolder.sendWayText = (TextView) v
							.findViewById(R.id.tv_send_way);
					orderViewHolder.styleCountText = (TextView) v
							.findViewById(R.id.tv_style_count);

					orderViewHolder.viewOrderText = (TextView) v
							.findViewById(R.id.tv_look_order);
					orderViewHolder.deleteOrderText = (TextView) v
							.findViewById(R.id.tv_delete_order);
					orderViewHolder.payText = (TextView) v
							.findViewById(R.id.tv_order_pay);
					orderViewHolder.contactStoreText = (TextView) v
							.findViewById(R.id.tv_order_contact_store);
					orderViewHolder.cancelOrderText = (TextView) v
							.findViewById(R.id.tv_cancel_order);

					orderViewHolder.receiveText = (TextView) v
							.findViewById(R.id.tv_order_shouhuo);
					orderViewHolder.viewLogisticsText = (TextView) v
							.findViewById(R.id.tv_look_order_sh);

					orderViewHolder.deleteReviewText = (TextView) v
							.findViewById(R.id.tv_delete_ypj);
				}
				v.setTag(orderViewHolder);
			} else {
				orderViewHolder = (OrderViewHolder) v.getTag();
			}

			if (layoutId == R.layout.item_shopcart_group_two) {
				CartShop cart = (CartShop) data.get(pos).get("data");

				// The tag tells PositionFocusListener which row this recycled field now belongs
				// to.
				orderViewHolder.messageInput.setTag(pos);

				orderViewHolder.deliveryWayText.setText(cart.getShippingDesc());
				orderViewHolder.totalPriceText.setText(cart.getAmount());

				// 消除Focus
				View v1 = ((Activity) context).getCurrentFocus();
				// If the recycled field still has focus while the watcher points at another row,
				// focus is dropped; otherwise typing would show in this row but be stored under
				// the old position.
				if (v1 != null && v1 == orderViewHolder.messageInput
						&& textWatcher.position != pos)
					v1.clearFocus();// 清除焦点,
				// The watcher is detached during the restore because setText fires
				// afterTextChanged, which would store this text under the watcher's current
				// position.
				orderViewHolder.messageInput.removeTextChangedListener(textWatcher);
				// A field recycled from position 3 to position 7 shows the stored text for 7, or
				// an empty field if row 7 was never typed in, clearing row 3's text.
				if (messages.containsKey(pos)) {
					orderViewHolder.messageInput
							.setText(messages.get(pos).toString());
				} else {
					orderViewHolder.messageInput.setText("");
				}
				// Re-attached after the restore so that only user edits are recorded.
				orderViewHolder.messageInput.addTextChangedListener(textWatcher);
			}
			if (layoutId == R.layout.item_order_group_item) {
				// getStatus must not be null, because both the check and the switch below use it.
				final ReturnOrder order = (ReturnOrder) data.get(pos).get("data");

				// 状态为2的订单显示交易金额和退款金额
				if (!order.getStatus().equals("2")) {
					// With 3 goods, order amount 99 and shipping fee 10 this shows "共3款" and
					// "实付金额：￥ 99（含运费￥10）".
					orderViewHolder.styleCountText.setText("共"
							+ order.getGoodsNumber() + "款");
					orderViewHolder.sendWayText.setText("实付金额：￥ " + order.getOrderAmount() + "（含运费￥" + order.getShippingFee() + "）");
				} else {
					orderViewHolder.styleCountText.setText("");
					orderViewHolder.sendWayText.setText("交易金额：￥ " + order.getShouldReturn() + "  退款金额：￥" + order.getActualReturn());
				}

				// Statuses "0" and "4" show unreceivedLayout, "1" shows unpaidLayout, "3"
				// unshippedLayout and "5" reviewedLayout, while "2" hides all four; any other
				// status leaves them as the recycled view had them.
				switch (order.getStatus()) {
				case "0":
					orderViewHolder.unpaidLayout.setVisibility(View.GONE);
					orderViewHolder.unshippedLayout.setVisibility(View.GONE);
					orderViewHolder.unreceivedLayout.setVisibility(View.VISIBLE);
					orderViewHolder.reviewedLayout.setVisibility(View.GONE);
					break;
				case "1":
					orderViewHolder.unpaidLayout.setVisibility(View.VISIBLE);
					orderViewHolder.unshippedLayout.setVisibility(View.GONE);
					orderViewHolder.unreceivedLayout.setVisibility(View.GONE);
					orderViewHolder.reviewedLayout.setVisibility(View.GONE);
					break;
				case "2":
					orderViewHolder.unpaidLayout.setVisibility(View.GONE);
					orderViewHolder.unshippedLayout.setVisibility(View.GONE);
					orderViewHolder.unreceivedLayout.setVisibility(View.GONE);
					orderViewHolder.reviewedLayout.setVisibility(View.GONE);
					break;
				case "3":
					orderViewHolder.unpaidLayout.setVisibility(View.GONE);
					orderViewHolder.unshippedLayout.setVisibility(View.VISIBLE);
					orderViewHolder.unreceivedLayout.setVisibility(View.GONE);
					orderViewHolder.reviewedLayout.setVisibility(View.GONE);
					break;
				case "4":
					orderViewHolder.unshippedLayout.setVisibility(View.GONE);
					orderViewHolder.unpaidLayout.setVisibility(View.GONE);
					orderViewHolder.unreceivedLayout.setVisibility(View.VISIBLE);
					orderViewHolder.reviewedLayout.setVisibility(View.GONE);
					break;
				case "5":
					orderViewHolder.unshippedLayout.setVisibility(View.GONE);
					orderViewHolder.unpaidLayout.setVisibility(View.GONE);
					orderViewHolder.unreceivedLayout.setVisibility(View.GONE);
					orderViewHolder.reviewedLayout.setVisibility(View.VISIBLE);
					break;
				}

				// New listeners are created on each bind, so a recycled footer's buttons always
				// act on the order now at pos.
				orderViewHolder.reviewText
						.setOnClickListener(new EditReviewClickListener(this, order));

				orderViewHolder.viewOrderText
						.setOnClickListener(new ViewOrderClickListener(this, order));

				orderViewHolder.viewLogisticsText
						.setOnClickListener(new ViewReceivedLogisticsClickListener(this, order));
				
				// 取消订单
				orderViewHolder.cancelOrderText
						.setOnClickListener(new CancelOrderClickListener(this, order));
				
				// 删除订单
				orderViewHolder.deleteOrderText
						.setOnClickListener(new DeleteOrderClickListener(this, order));

				// 删除评价
				orderViewHolder.deleteReviewText
						.setOnClickListener(new DeleteReviewClickListener(this, order));

				// 确认收货
				orderViewHolder.receiveText
						.setOnClickListener(new ConfirmReceiptClickListener(this, order));

				// 立即付款
				orderViewHolder.payText
						.setOnClickListener(new PayOrderClickListener(this, order));

				// 联系商家
				orderViewHolder.contactStoreText
						.setOnClickListener(new ContactStoreClickListener(this, order));

			}
			break;
		case 2:
			// Product rows read their model from "goods", not "data".
			final OrderGoods goods = (OrderGoods) data.get(pos).get("goods");
			if (v == null) {
				productViewHolder = new ProductViewHolder();
				v = View.inflate(context, R.layout.item_order_product, null);
				productViewHolder.checkBox = (CheckBox) v
						.findViewById(R.id.cb_check);
				productViewHolder.image = (ImageView) v
						.findViewById(R.id.iv_pic);
				productViewHolder.nameText = (TextView) v
						.findViewById(R.id.tv_product_name);
				productViewHolder.priceText = (TextView) v
						.findViewById(R.id.tv_price);
				productViewHolder.styleText = (TextView) v
						.findViewById(R.id.tv_product_style);
				productViewHolder.countText = (TextView) v
						.findViewById(R.id.tv_goods_count);
				productViewHolder.countLayout = (RelativeLayout) v
						.findViewById(R.id.rl_count);
				v.setTag(productViewHolder);
			} else {
				productViewHolder = (ProductViewHolder) v.getTag();
			}

			// The quantity controls and checkbox of the shared product layout are always hidden
			// here.
			productViewHolder.countLayout.setVisibility(View.GONE);
			productViewHolder.checkBox.setVisibility(View.GONE);

			ApiRequest.loadImage(context, goods.getGoodsThumb(), productViewHolder.image);
			productViewHolder.nameText.setText(goods.getGoodsName());
			productViewHolder.priceText.setText("￥" + goods.getGoodsPrice());
			// getGoodsAttr must not be null; an empty value shows the placeholder "规格：无", and any
			// other value is appended after the prefix.
			if (goods.getGoodsAttr().equals("")) {
				productViewHolder.styleText.setText("规格：无");
			} else {
				productViewHolder.styleText.setText("规格："
						+ goods.getGoodsAttr());
			}
			// A quantity of 2 shows as "X2".
			productViewHolder.countText.setText("X" + goods.getGoodsNumber());

			break;
		}
		return v;
	}

	@Override
	public int getItemViewType(int position) {
		// Unboxes the entry's "type"; an entry without that key throws a NullPointerException.
		return (Integer) data.get(position).get("type");
	}

	@Override
	public int getViewTypeCount() {
		// Must cover type values 0 to 2 so that recycled views are only reused for rows of the
		// same kind.
		return 3;
	}

	/**
	 * Returns the live map, not a copy, so callers also see text typed after the call; the keys
	 * are footer positions.
	 */
	public HashMap<Integer, String> getMessages() {
		return messages;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		}
	}

	/**
	 * 焦点监听器，只要获得焦点，就把当前的position传给全局watcher
	 */
	class PositionFocusListener implements View.OnFocusChangeListener {
		@Override
		public void onFocusChange(View view, boolean hasFocus) {
			if (hasFocus) {
				// The tag is the Integer set in getView; losing focus changes nothing, so position
				// keeps the last focused row.
				int position = (int) view.getTag();
				textWatcher.position = position;
			}

		}
	};

	/**
	 * 自定义的TextWatcher，持有一个当前position
	 */
	class MessageWatcher implements TextWatcher {

		/**
		 * Position of the message field that last gained focus; it is 0 until any field is
		 * focused.
		 */
		private int position;

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable content) {
			// Each edit replaces that row's whole stored text; typing "ok" into row 4 leaves "ok"
			// under key 4.
			messages.put(position, content.toString());
		}
	}

}
