/*
 * The order confirmation screen is built from the cart ids passed in the intent. It loads the
 * default address once, and reloads the confirmation data for those carts and the current address
 * on every resume. The address can be changed through ChoiceAdrsActivity, which returns under
 * request code 1001. handleCartShops flattens the shops into typed rows in items and builds one
 * ShopOrder per shop in the same order. On submit, buildSubmitJson reads each shop's remark from
 * the adapter by row position, stores it in the matching ShopOrder, serializes an OrderRequest
 * with Gson and sends it to order/submit.
 */
package com.prinetix.juhunpin.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prinetix.juhunpin.AppPrefs;
import com.prinetix.juhunpin.JHPApp;
import com.prinetix.juhunpin.R;
import com.prinetix.juhunpin.base.BaseTitleBarActivity;
import com.prinetix.juhunpin.model.Address;
import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.CartItem;
import com.prinetix.juhunpin.model.CartShop;
import com.prinetix.juhunpin.bean.OrderConfirmInfo;
import com.prinetix.juhunpin.model.OrderRequest;
import com.prinetix.juhunpin.bean.OrderSubmitInfo;
import com.prinetix.juhunpin.model.ShopOrder;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/************************
 * 确认订单(订单列表，商品，地址，备注，价格)
 */
public class OrderActivity extends BaseTitleBarActivity implements
		View.OnClickListener {

	ListView orderListView;
	private TextView submitView;
	RelativeLayout receiveAddressLayout;
	RelativeLayout addressLayout;
	FrameLayout loadingLayout;

	TextView receiverNameView;
	TextView receiverPhoneView;
	TextView receiverAddressView;

	private ArrayList<String> cartIds;
	/**
	 * The cart ids joined into one string for the cart_id request parameter.
	 */
	private String cartIdsText;

	TextView totalPriceView;

	BaseResponse<OrderConfirmInfo> confirmCallback;
	BaseResponse<Address> addressCallback;
	BaseResponse<OrderSubmitInfo> submitCallback;

	List<ShopOrder> shopOrders = new ArrayList<ShopOrder>();
	List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
	private List<String> remarks = new ArrayList<String>();

	com.prinetix.juhunpin.ui.adapter.OrderListAdapter adapter;

	List<CartShop> cartShops = new ArrayList<CartShop>();

	@SuppressLint("HandlerLeak")
	Handler handler = new OrderHandler(this);

	/**
	 * Holds the chosen address id. An empty string means none is chosen, and onClick refuses to
	 * submit while it is empty.
	 */
	String addressId = "";

	@Override
	public int getLayoutId() {
		return R.layout.activity_order;
	}

	@Override
	public int getTitleBarLayout() {
		return R.layout.title_bar_defult;
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		setTitleBarVisibility(View.VISIBLE, View.GONE, View.VISIBLE);
		setTitleBar(R.drawable.arrow_left, "", "提交订单");
		setClickListeners(new OrderBackListener(this),
				new OrderEmptyClickListener(this));
		Intent intent = getIntent();
		addressId = intent.getStringExtra("address_id");
		cartIds = intent.getStringArrayListExtra("cart_id");
		// ArrayList.toString gives a form like "[12, 34]". The substring strips the brackets,
		// leaving "12, 34".
		cartIdsText = cartIds.toString();
		cartIdsText = cartIdsText
				.substring(1, cartIdsText.length() - 1);
		initViews();
		loadDefaultAddress();
		initData();
		setListeners();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both address rows start ChoiceAdrsActivity with code 1001. On RESULT_OK the
		// empty-address row is swapped for the filled one and addressId is replaced. The Android
		// lifecycle calls onActivityResult before onResume, so the next loadConfirmInfo already
		// sends the new id.
		if (requestCode == 1001 && resultCode == RESULT_OK) {
			receiveAddressLayout.setVisibility(View.GONE);
			addressLayout.setVisibility(View.VISIBLE);
			Address adress = (Address) data.getSerializableExtra("address_bean");
			addressId = adress.getAddressId();
			receiverNameView.setText("收件人：" + adress.getConsignee());
			receiverPhoneView.setText("电话：" + adress.getMobile());
			receiverAddressView.setText("地址：" + adress.getAddress());
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Confirmation data is requested again on every resume, using the current addressId.
		loadConfirmInfo();
	}

	private void initViews() {
		orderListView = (ListView) findViewById(R.id.lv_order);
	
		submitView = (TextView) findViewById(R.id.tv_submit_order);
		receiveAddressLayout = (RelativeLayout) findViewById(R.id.rl_receive_address);
		addressLayout = (RelativeLayout) findViewById(R.id.rl_address_have);
		loadingLayout = (FrameLayout) findViewById(R.id.fl_loading);
		receiverNameView = (TextView) findViewById(R.id.tv_receive_name);
		receiverPhoneView = (TextView) findViewById(R.id.tv_receive_phone);
		receiverAddressView = (TextView) findViewById(R.id.tv_receive_address);
		totalPriceView = (TextView) findViewById(R.id.tv_total_price);
	}

	private void initData() {

	}

	private void setListeners() {
		submitView.setOnClickListener(this);
		receiveAddressLayout.setOnClickListener(this);
		addressLayout.setOnClickListener(this);
	}

	/**
	 * For each shop it appends a header row (type 0), one row per goods item (type 2) and a footer
	 * row (type 1). A shop with two items therefore adds rows 0, 2, 2, 1. Each shop adds exactly
	 * one type 1 row and one ShopOrder, in the same order, and buildSubmitJson depends on that
	 * pairing.
	 */
	void handleCartShops(List<CartShop> cartShops2) {
		for (int i = 0; i < cartShops2.size(); i++) {
			Map<String, Object> item = new HashMap<String, Object>();
			List<CartItem> goodsList = new ArrayList<CartItem>();

			item.put("type", 0);
			item.put("data", cartShops2.get(i));
			items.add(item);
			for (int j = 0; j < cartShops2.get(i).getGoodsList().size(); j++) {
				Map<String, Object> item2 = new HashMap<String, Object>();
				// Only goods id, cart id, quantity and attributes are copied into the CartItem
				// that is submitted.
				CartItem goods = new CartItem();
				goods.setGoodsId(cartShops2.get(i).getGoodsList().get(j).getGoodsId());
				goods.setCartId(cartShops2.get(i).getGoodsList().get(j).getCartId());
				goods.setNum(cartShops2.get(i).getGoodsList().get(j).getGoodsNumber());
				goods.setAttr(cartShops2.get(i).getGoodsList().get(j).getGoodsAttr());

				item2.put("type", 2);
				item2.put("data", cartShops2.get(i));
				item2.put("goods", cartShops2.get(i).getGoodsList().get(j));
				goodsList.add(goods);
				items.add(item2);
			}
			ShopOrder shopOrder = new ShopOrder();

			shopOrder.setGoods(goodsList);
			shopOrder.setShopId(cartShops2.get(i).getRuId());
			// Each shop's order carries the shipping id of that shop's shipping entry.
			shopOrder.setShippingId(cartShops2.get(i).getShipping().getShippingId());
			Map<String, Object> item3 = new HashMap<String, Object>();
			item3.put("type", 1);
			item3.put("data", cartShops2.get(i));
			items.add(item3);
			shopOrders.add(shopOrder);
		}
	}

	private void loadConfirmInfo() {
		loadingLayout.setVisibility(View.VISIBLE);
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", AppPrefs.getUser().getData().getToken());
		params.put("cart_id", cartIdsText);
		params.put("address_id", addressId);
		new OrderShopCartRequest(this, params, "order/confirm");
	}

	private void loadDefaultAddress() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", AppPrefs.getUser().getData().getToken());
		new OrderAddressRequest(this, params, "address/default");
	}

	private void submitOrder(String json) {

		Map<String, String> params = new HashMap<String, String>();
		params.put("token", AppPrefs.getUser().getData().getToken());
		params.put("json", json);
		new OrderPayRequest(this, params, "order/submit");
	}

	private String buildSubmitJson() {
		// The adapter's messages are read by row position, and only footer rows hold remarks. For
		// shop A with 2 items and shop B with 1, the row types are 0,2,2,1,0,2,1, so remarks come
		// from rows 3 and 6 and go to shopOrders 0 and 1.
		for (int i = 0; i < items.size(); i++) {
			int type = (Integer) items.get(i).get("type");
			if (type == 1) {
				remarks.add(adapter.getMessages().get(i));
			}
		}

		for (int i = 0; i < remarks.size(); i++) {
			if (remarks.get(i) != null) {
				shopOrders.get(i).setMessage(remarks.get(i));
			} else {
				shopOrders.get(i).setMessage("");// 但是不能为null 否者不加入这个字段
			}
		}
		OrderRequest orderRequest = new OrderRequest();
		orderRequest.setGoodsList(shopOrders);
		orderRequest.setAddressId(addressId);
		// The OrderRequest holds the shop orders and addressId, and is serialized to JSON with
		// Gson.
		Gson gson = new Gson();
		String json = gson.toJson(orderRequest);

		return json;
	}

	@Override
	public void onClick(View v) {
		String json;
		switch (v.getId()) {
		case R.id.rl_receive_address:
			Intent intent = new Intent(OrderActivity.this,
					ChoiceAdrsActivity.class);
			intent.putExtra("which_page", "1");
			startActivityForResult(intent, 1001);
			break;
		case R.id.rl_address_have:
			Intent intent2 = new Intent(OrderActivity.this,
					ChoiceAdrsActivity.class);
			intent2.putExtra("which_page", "1");
			startActivityForResult(intent2, 1001);
			break;
		case R.id.tv_submit_order:
			// Submission happens only after an address is chosen. Otherwise a toast asks for one.
			if (!addressId.equals("")) {
				json = buildSubmitJson();
				System.out.println(json);
				submitOrder(json);
				// buildSubmitJson appends to remarks without clearing it, so clearing here keeps a
				// second submit from reading old remarks at the front and assigning them to the
				// wrong shops.
				remarks.clear();
			} else {
				Toast.makeText(JHPApp.getInstance(), "请选择收货地址",
						Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}
}
