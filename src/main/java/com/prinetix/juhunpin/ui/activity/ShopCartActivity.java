/*
 * Shows the shopping cart as one flat list where each shop row is followed by its goods rows,
 * keeping selection, quantities and the selected total in step. Three structures describe the same
 * data: cartItems holds the rows the adapter draws, shopItems the shop groups in order, and
 * itemsByShop each shop's goods by shop id. The check callbacks change the CartGoods and
 * ShopCartGroup objects these share, then refreshTotal recomputes count and price. Quantity
 * changes and deletions post to the server, the cart reloads on each resume and pull-down, and
 * checkout hands the selected cart ids and the address id to the order screen.
 */
package com.prinetix.juhunpin.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.trade.TradeConfigs;
import com.alibaba.sdk.android.trade.TradeService;
import com.alibaba.sdk.android.trade.model.TaokeParams;
import com.alibaba.sdk.android.trade.page.MyCartsPage;
import cn.jalmeza.nbdialog.ConfirmDialog;

import com.analytics.sdk.Analytics;
import com.prinetix.juhunpin.AppPrefs;
import com.prinetix.juhunpin.R;
import com.prinetix.juhunpin.base.BaseTitleBarActivity;
import com.prinetix.juhunpin.model.Address;
import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.CartGoods;
import com.prinetix.juhunpin.model.DataResponse;
import com.prinetix.juhunpin.model.ShopCartGroup;
import com.prinetix.juhunpin.ui.adapter.ShopCartAdapter;
import com.prinetix.juhunpin.utils.DensityUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopCartActivity extends
		BaseTitleBarActivity
		implements
		View.OnClickListener,
		AdapterView.OnItemClickListener,
		ShopCartAdapter.OnGroupCheckListener,
		ShopCartAdapter.OnDeleteListener,
		ShopCartAdapter.OnItemActionListener,
		PullToRefreshBase.OnRefreshListener2<ListView> {

	ShopCartAdapter cartAdapter;
	PullToRefreshListView productListView;
	private ListView cartListView;
	private CheckBox checkAllBox;

	private TextView totalPriceText;
	
	private TextView payButton;
	private TextView taobaoCartButton;
	private Context context;
	FrameLayout loadingLayout;
	FrameLayout photoLayout;

	/**
	 * Row maps: "type" 0 with a ShopCartGroup under "data", or "type" 1 with a CartGoods under
	 * "data" plus "parent_id" (the shop id) and "parent_position" (an index into shopItems).
	 */
	List<Map<String, Object>> cartItems = new ArrayList<>();
	List<ShopCartGroup> shopList;
	List<ShopCartGroup> shopItems = new ArrayList<>();
	Map<String, List<CartGoods>> itemsByShop = new HashMap<>();
	/**
	 * Filled by collectSelectedCartIds just before the order screen is opened.
	 */
	ArrayList<String> selectedCartIds = new ArrayList<>();

	boolean isCheckedAll;
	BaseResponse<Address> cartData;
	private double totalPrice = 0;
	private int selectedCount = 0;
	String addressId = "";

	private ConfirmDialog deleteDialog;

	Handler handler = new ShopCartHandler(this);

	@Override
	public int getLayoutId() {
		return R.layout.activity_shop_cart;
	}

	@Override
	public int getTitleBarLayout() {
		return R.layout.title_bar_defult;
	}

	/**
	 * 初始化视图
	 */
	@Override
	public void initViews(Bundle savedInstanceState) {
		setTitleBarVisibility(View.VISIBLE, View.GONE, View.VISIBLE);
		setTitleBar(R.drawable.arrow_left, "", "购物车");
		setClickListeners(new ShopCartBackListener(this), new ShopCartEmptyClickListener(this));
		bindViews();
		loadDefaultAddress();
		bindListeners();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Selection is reset before reloading, so coming back to this screen starts with nothing
		// chosen and a stale selectedCount cannot let payment through.
		selectedCount = 0;
		checkAllBox.setChecked(false);
		loadCartList();
	}
	
	/**
	 * 查找布局中的控件
	 */
	private void bindViews() {
		context = this;
		productListView = (PullToRefreshListView) findViewById(R.id.listView);
		// Only pull-down is enabled, so onPullUpToRefresh is not expected to fire.
		productListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		cartListView = productListView.getRefreshableView();
		checkAllBox = (CheckBox) findViewById(R.id.cb_check_all);
		totalPriceText = (TextView) findViewById(R.id.tv_total_price);
		payButton = (TextView) findViewById(R.id.tv_go_to_pay);
		loadingLayout = (FrameLayout) findViewById(R.id.fl_loading);
		photoLayout = (FrameLayout) findViewById(R.id.fl_photo);
		taobaoCartButton = (TextView) findViewById(R.id.taobao_cart);
	}
	
	private void bindListeners() {
		// The adapter wraps cartItems itself, so rows added to that list show after
		// notifyDataSetChanged without building a new adapter.
		cartAdapter = new ShopCartAdapter(cartItems, this);
		cartAdapter.setGroupListener(this);
		cartAdapter.setItemListener(this);
		cartAdapter.setDeleteListener(this);
		cartListView.setAdapter(cartAdapter);
		cartListView.setOnItemClickListener(this);
		checkAllBox.setOnClickListener(this);
		payButton.setOnClickListener(this);
		productListView.setOnRefreshListener(this);
		taobaoCartButton.setOnClickListener(this);
	}

	/**
	 * Appends each shop row and then its goods rows to cartItems, and records the group and its
	 * goods in shopItems and itemsByShop; nothing is cleared here. For shop A with 2 goods and
	 * shop B with 1, cartItems becomes A, a1, a2, B, b1, and b1 carries parent_position 1.
	 */
	void buildCartItems(List<ShopCartGroup> cartList) {
		for (int i = 0; i < cartList.size(); i++) {
			Map<String, Object> item = new HashMap<>();
			item.put("type", 0);
			item.put("data", cartList.get(i));
			cartItems.add(item);
			shopItems.add(cartList.get(i));

			List<CartGoods> myList = new ArrayList<>();
			for (int j = 0; j < cartList.get(i).getGoodsList().size(); j++) {
				Map<String, Object> pItem = new HashMap<>();
				CartGoods cartItem = cartList.get(i).getGoodsList().get(j);
				// The goods number arrives as a string and is parsed into the editable count; a
				// non-numeric value throws NumberFormatException.
				cartItem.setCount(Integer.valueOf(cartItem.getGoodsNumber()));
				pItem.put("parent_id", cartList.get(i).getShopId());
				pItem.put("parent_position", i);
				pItem.put("type", 1);
				pItem.put("data", cartList.get(i).getGoodsList().get(j));
				cartItems.add(pItem);
				myList.add(cartList.get(i).getGoodsList().get(j));
			}
			itemsByShop.put(cartList.get(i).getShopId(), myList);
		}
	}

	@Override
	public void onGroupChecked(int groupPosition, boolean isChecked) {
		// groupPosition is an index into cartItems; shop rows have no "parent_id", so the match
		// below only hits goods rows of the clicked shop.
		String shopId = ((ShopCartGroup) cartItems
				.get(groupPosition).get("data")).getShopId();
		for (int i = 0; i < cartItems.size(); i++) {
			Map<String, Object> item = cartItems.get(i);
			String parentId = (String) item
					.get("parent_id");
			if (shopId.equals(parentId)) {
				CartGoods good = (CartGoods) item
						.get("data");
				good.setChoosed(isChecked);
			}
		}

		// Check-all follows the click only when every group's stored flag already equals it; this
		// method does not set the clicked group's own flag.
		boolean flag = true;
		for (int i = 0; i < shopItems.size(); i++) {
			if (isChecked != shopItems.get(i).isChoosed()) {
				flag = false;
				break;
			}
		}

		if (flag) {
			checkAllBox.setChecked(isChecked);
		} else {
			checkAllBox.setChecked(false);
		}
		cartAdapter.notifyDataSetChanged();
		refreshTotal();
	}

	@Override
	public void onProductChecked(int groupPosition, boolean isChecked) {
		// Here the position is the goods row's cartItems index, and its parent_position finds the
		// owning group.
		int parentPos = (int) cartItems.get(groupPosition).get("parent_position");
		ShopCartGroup parentGroup = shopItems.get(parentPos);
		List<CartGoods> goldList = itemsByShop.get(parentGroup.getShopId());

		// The shop becomes checked only when all its goods match the new state, e.g. checking the
		// last unchecked of three goods checks the shop.
		boolean flag = true;
		for (int i = 0; i < goldList.size(); i++) {
			if (goldList.get(i).isChoosed() != isChecked) {
				flag = false;
				break;
			}
		}

		if (flag) {
			parentGroup.setChoosed(isChecked);
		} else {
			parentGroup.setChoosed(false);
		}

		boolean flag2 = true;
		// Check-all takes the first group's flag when every group agrees and is cleared otherwise,
		// so with one shop checked and one not it stays off.
		boolean tempChecked = shopItems.get(0).isChoosed();
		for (int i = 0; i < shopItems.size(); i++) {
			if (tempChecked != shopItems.get(i).isChoosed()) {
				flag2 = false;
				break;
			}
		}

		if (flag2) {
			checkAllBox.setChecked(tempChecked);
		} else {
			checkAllBox.setChecked(false);
		}

		cartAdapter.notifyDataSetChanged();
		refreshTotal();
	}

	@Override
	public void onCheckChanged(int position, View countView, boolean isChecked) {
		// Raises the quantity by one: count 2 becomes 3 on the item and in the count view, then
		// "3" is sent to cart/edit; the total is not recomputed here.
		String cartId = ((CartGoods) cartItems
				.get(position).get("data")).getCartId();
		int count = ((CartGoods) cartItems.get(position).get("data")).getCount();
		((CartGoods) cartItems.get(position).get("data")).setCount(++count);
		((TextView) countView).setText(String.valueOf(count));
		updateCartQuantity(String.valueOf(count), cartId);
	}

	@Override
	public void onRowChanged(int position, View countView, boolean isChecked) {
		String cartId = ((CartGoods) cartItems
				.get(position).get("data")).getCartId();
		int count = ((CartGoods) cartItems.get(position).get("data")).getCount();
		// The quantity never goes below 1: at 1 the tap changes nothing and sends no request.
		if (count > 1) {
			((CartGoods) cartItems.get(position).get("data"))
					.setCount(--count);
			((TextView) countView).setText(String.valueOf(count));
			updateCartQuantity(String.valueOf(count), cartId);
		}
	}

	@Override
	public void onDelete(final int position) {
		// The field is reset to null right after show, so a new dialog is built on each call and
		// its listener captures this call's position.
		if (deleteDialog == null) {
			// 删除确认对话框
			deleteDialog = (ConfirmDialog) new ConfirmDialog.ConfirmDialogBuilder(this)
					.setText("确认删除商品？")
					.setLayoutParams(new FrameLayout.LayoutParams(DensityUtils.dp2px(260f),
							FrameLayout.LayoutParams.MATCH_PARENT))
					.setClickListener(new ShopCartDeleteDialogListener(this, position))
					.setConfirmListener(new ShopCartDialogCancelListener(this))
					.build();
		}
		deleteDialog.show();
		deleteDialog = null;
	}

	final void loadCartList() {
		loadingLayout.setVisibility(View.VISIBLE);
		Map<String, String> params = new HashMap<>();
		// This and the other cart and address requests read the token from AppPrefs.getUser() with
		// no null check, so they require a stored user.
		params.put("token", AppPrefs.getUser().getData().getToken());
		new ShopCartLoadCallback(this, params, "cart/list");
	}

	private void updateCartQuantity(String quantity, String cartId) {
		loadingLayout.setVisibility(View.VISIBLE);
		Map<String, String> params = new HashMap<>();
		params.put("token", AppPrefs.getUser().getData().getToken());
		params.put("quantity", quantity);
		params.put("id", cartId);
		new ShopCartRefreshCallback(this, params, "cart/edit");
	}
	
	void deleteCartItem(String cartId) {
		loadingLayout.setVisibility(View.VISIBLE);
		Map<String, String> params = new HashMap<>();
		params.put("token", AppPrefs.getUser().getData().getToken());
		params.put("id", cartId);
		new ShopCartCheckoutCallback(this, params, "cart/del");
	}

	private void loadDefaultAddress(){
		Map<String, String> params = new HashMap<String, String>();
		params.put("token",AppPrefs.getUser().getData().getToken());
		new ShopCartInfoCallback(this, params, "address/default");
	}

	/**
	 * Appends the ids of chosen goods in shop order, then goods order within each shop.
	 */
	private void collectSelectedCartIds() {
		for (int i = 0; i < shopItems.size(); i++) {
			ShopCartGroup group = shopItems.get(i);
			List<CartGoods> goodsList = itemsByShop.get(group.getShopId());
			for (int j = 0; j < goodsList.size(); j++) {
				CartGoods goods = goodsList.get(j);
				if (goods.isChoosed()) {
					selectedCartIds.add(goods.getCartId());
				}
			}
		}
	}

	/**
	 * Recounts chosen goods and sums price times count in decimal: the count and price pass
	 * through BigDecimal, and the running total is re-added from its decimal string, so goods
	 * priced "0.1" and "0.2" at count 1 show ￥0.3 instead of the binary sum 0.30000000000000004.
	 */
	final void refreshTotal() {
		selectedCount = 0;
		totalPrice = 0;
		for (int i = 0; i < shopItems.size(); i++) {
			ShopCartGroup group = shopItems.get(i);
			List<CartGoods> goodsList = itemsByShop.get(group.getShopId());
			for (int j = 0; j < goodsList.size(); j++) {
				CartGoods goods = goodsList.get(j);
				if (goods.isChoosed()) {
					selectedCount++;
					Double price = Double.valueOf(goods.getGoodsPrice());
					BigDecimal count = new BigDecimal(Double.valueOf(String.valueOf(goods.getCount())).toString());
					BigDecimal price1 = new BigDecimal(price.toString());
					Double multiply = Double.valueOf(new Double(count.multiply(price1).doubleValue()));
					// 以十进制累加，避免浮点误差
					totalPrice = new BigDecimal(String.valueOf(totalPrice))
							.add(new BigDecimal(multiply.toString())).doubleValue();
				}
			}
		}

		// With nothing chosen the pay button gets muted colours, otherwise highlighted ones;
		// onClick separately refuses to pay at zero.
		if(selectedCount==0){
			payButton.setBackgroundColor(Color.parseColor("#cccccc"));
			payButton.setTextColor(Color.parseColor("#878787"));
		}else {
			payButton.setBackgroundColor(Color.parseColor("#F63C64"));
			payButton.setTextColor(Color.WHITE);
		}
		totalPriceText.setText("￥" + totalPrice);
	}
	
	/**
	 * Copies the check-all box state, already toggled by the click, onto every group and goods
	 * item, then redraws and re-totals.
	 */
	private void toggleCheckAll() {
		for (int i = 0; i < shopItems.size(); i++) {
			shopItems.get(i).setChoosed(checkAllBox.isChecked());
			List<CartGoods> goodsList = itemsByShop.get(shopItems.get(i).getShopId());
			for (int j = 0; j < goodsList.size(); j++) {
				goodsList.get(j).setChoosed(checkAllBox.isChecked());
			}
		}
		cartAdapter.notifyDataSetChanged();
		refreshTotal();
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()){
		case R.id.taobao_cart:
			payWithTaobao();
			break;
		case R.id.cb_check_all:
			toggleCheckAll();
			break;
		case R.id.tv_go_to_pay:
			// selectedCount is the value left by the last refreshTotal or reset.
			if(selectedCount == 0){
				Toast.makeText(context, "请选择要支付的商品", Toast.LENGTH_LONG).show();
			}else{
				Analytics.onEvent(this, "041");
				collectSelectedCartIds();
				Intent intent = new Intent(this, OrderActivity.class);
				intent.putStringArrayListExtra("cart_id", selectedCartIds);
				intent.putExtra("address_id", addressId);
				startActivity(intent);
			}
			break;
		}
	}

	// 刷新时重新加载购物车
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		loadCartList();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int pos, long id) {
		// The pull-to-refresh list places a header row before the adapter rows, so list position 1
		// is cartItems index 0; shop rows (type 0) do nothing.
		int type = (int) cartItems
				.get(pos - 1).get("type");
		if (type == 1) {
			CartGoods goods = (CartGoods) cartItems
					.get(pos - 1).get("data");
			Intent intent = new Intent(this, BurstGoodsDetailsActivity.class);
			intent.putExtra("goods_id", goods.getGoodsId());
			startActivity(intent);
		}
	}

	private void payWithTaobao(){
		 // 初始化服务
        TradeService tradeService = AlibabaSDK.getService(TradeService.class);

        // 打开淘宝购物车界面
        MyCartsPage cartsPage = new MyCartsPage();
        TaokeParams taokeParams=new TaokeParams();
        taokeParams.pid = "YOUR_TAOKE_PID";
        // Assigns a static library value, here the current user id, which the trade service reads
        // for this and any later call.
        TradeConfigs.defaultISVCode = AppPrefs.getUser().getData().getUserId();
        tradeService.show(cartsPage, taokeParams, this, null, new ShopCartPayCallback(this));
	}

	/**
	 * uid is sent only when a user is stored; oid and plat are sent every time.
	 */
	void reportPaySuccess(String orderNumber) {
		Map<String,String> params = new HashMap<String, String>();
		DataResponse user = AppPrefs.getUser();
		if (user!=null){
			params.put("uid",user.getData().getUserId());
		}
		params.put("oid",orderNumber);
		params.put("plat", "android");
		new ShopCartLogCallback(this, params, "v2_1_0/tb/paysuccess");
	}

}
