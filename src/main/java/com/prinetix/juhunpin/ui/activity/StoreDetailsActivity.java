/*
 * Shows one shop, chosen by the "shop_id" extra, with a grid of its goods and actions to collect,
 * call or message the shop. onCreate finds the views and sends the detail request, adding the
 * user's token when someone is logged in. It then attaches the goods adapter and listeners.
 * Collecting and messaging need a logged-in user and otherwise open EntryActivity. The review,
 * message and call actions read shopDetail, so they rely on it having been set. onDestroy recycles
 * the bitmaps the goods adapter gathered.
 */
package com.prinetix.juhunpin.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.prinetix.juhunpin.R;
import com.prinetix.juhunpin.AppPrefs;
import com.prinetix.juhunpin.base.BaseNoStatusBarFragmentActivity;
import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.DataResponse;
import com.prinetix.juhunpin.model.GoodsItem;
import com.prinetix.juhunpin.model.ShopDetail;
import com.prinetix.juhunpin.ui.adapter.GoodsGridAdapter2;
import com.prinetix.juhunpin.ui.view.WeddingGridView;
import com.prinetix.juhunpin.utils.DensityUtils;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商家详情
 */
public class StoreDetailsActivity extends BaseNoStatusBarFragmentActivity implements OnClickListener,
		OnItemClickListener {

	private TextView callStoreView;
	private TextView msgStoreView;

	CheckBox introCheckBox; // 店铺介绍
	/**
	 * Rebuilt on every confirmCall, because that method clears the field right after showing it.
	 */
	private cn.jalmeza.nbdialog.ConfirmDialog callDialog;
	private WeddingGridView goodsGrid;

	BaseResponse<ShopDetail> shopDetailHolder;
	ShopDetail shopDetail;

	GoodsGridAdapter2 goodsAdapter;

	FrameLayout loadingLayout;

	ImageView bgImage, headImage, agImage;
	TextView nameView, fansView;
	CheckBox collectCheckBox; // 已收藏
	private TextView returnView;
	TextView addressView, reviewCountView, userNameView;
	ImageView userHeadImage;
	private TextView starView;
	TextView userContentView, userDateView, goodsCountView;
	FrameLayout reviewLayout;
	private TextView lookReviewView;

	/**
	 * Backing list shared with the goods adapter; onItemClick indexes it directly by grid
	 * position.
	 */
	ArrayList<GoodsItem> goodsList = new ArrayList<GoodsItem>();
	private String shopId;
	Handler handler = new StoreDetailsHandler(this);

	@Override
	public int getLayoutId() {
		return R.layout.activity_store_details;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		shopId = getIntent().getStringExtra("shop_id");
		initViews();
		loadDetail();
		initAdapter();
		bindListeners();
	}

	private void initViews() {
		ScrollView scroll = (ScrollView) findViewById(R.id.scroll);
		scroll.scrollTo(0, 0);
		introCheckBox = (CheckBox) findViewById(R.id.cb_store_intro);
		goodsGrid = (WeddingGridView) findViewById(R.id.gd_store_goods);
		// Keeps the grid from taking focus, which together with scrollTo(0, 0) leaves the page at
		// its top.
		goodsGrid.setFocusable(false);

		loadingLayout = (FrameLayout) findViewById(R.id.fl_loading);

		bgImage = (ImageView) findViewById(R.id.iv_store_bg);
		headImage = (ImageView) findViewById(R.id.iv_store_head);
		agImage = (ImageView) findViewById(R.id.iv_store_Ag);
		nameView = (TextView) findViewById(R.id.tv_store_detail_name);
		goodsCountView = (TextView) findViewById(R.id.tv_goods_count);
		fansView = (TextView) findViewById(R.id.iv_goods_fensi);
		collectCheckBox = (CheckBox) findViewById(R.id.cb_store_collect);
		returnView = (TextView) findViewById(R.id.tv_return);
		addressView = (TextView) findViewById(R.id.tv_store_address);
		reviewCountView = (TextView) findViewById(R.id.tv_store_pingjia);
		userNameView = (TextView) findViewById(R.id.tv_user_name);
		userHeadImage = (ImageView) findViewById(R.id.iv_user_head);
		starView = (TextView) findViewById(R.id.tv_pj_star);
		userContentView = (TextView) findViewById(R.id.tv_user_content);
		userDateView = (TextView) findViewById(R.id.tv_user_date);
		reviewLayout = (FrameLayout) findViewById(R.id.pingjia);
		lookReviewView = (TextView) findViewById(R.id.tv_look_pj);
		callStoreView = (TextView) findViewById(R.id.tv_call_store);
		msgStoreView = (TextView) findViewById(R.id.tv_msg_store);
	}

	private void initAdapter() {
		goodsAdapter = new GoodsGridAdapter2(this, goodsList, "store_detail");
		goodsGrid.setAdapter(goodsAdapter);
	}

	private void bindListeners() {
		introCheckBox.setOnClickListener(this);
		lookReviewView.setOnClickListener(this);
		collectCheckBox.setOnClickListener(this);
		callStoreView.setOnClickListener(this);
		msgStoreView.setOnClickListener(this);
		goodsGrid.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cb_store_intro: // 介绍
			// Checked shows the full introduction on as many lines as needed; unchecked folds it
			// back to two lines ending in an ellipsis.
			if (introCheckBox.isChecked()) {
				introCheckBox.setEllipsize(null);
				introCheckBox.setSingleLine(false);
			} else {
				introCheckBox.setLines(2);
				introCheckBox.setEllipsize(TextUtils.TruncateAt.END);
			}
			break;
		case R.id.tv_look_pj: // 查看评价
			Intent intent = new Intent(this, CustomerPJActivity.class);
			intent.putExtra("shop_id", shopDetail.getShopId());
			startActivity(intent);
			break;
		case R.id.cb_store_collect:
			// Logged-out users go to EntryActivity, the box unchecked again. Otherwise the new
			// checked state picks the operation: "1" collects and "2" cancels.
			DataResponse user = AppPrefs.getUser();
			if (user == null) {
				collectCheckBox.setChecked(false);
				intent = new Intent(this, EntryActivity.class);
				startActivity(intent);
			} else {
				if (collectCheckBox.isChecked()) {
					collectStore("1");
				} else {
					collectStore("2");
				}
			}
			break;
		case R.id.tv_call_store:
			confirmCall();
			break;
		case R.id.tv_msg_store:
			if (AppPrefs.getUser() != null) {
				// Opens a RongIM private chat whose target id is the shop id and whose title is
				// the shop name.
				RongIM.getInstance().startPrivateChat(this, shopDetail.getShopId(), shopDetail.getShopName());
			} else {
				intent = new Intent(this, EntryActivity.class);
				startActivity(intent);
			}
			break;

		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, GoodsDetailsActivity.class);
		// Unlike the shop list, the grid has no header row, so the position indexes goodsList
		// directly.
		intent.putExtra("goods_id", goodsList.get(position).getGoodsId());
		startActivity(intent);
	}

	/**
	 * The token goes in only for a logged-in user; shop_id is whatever the extra held, null if it
	 * was missing.
	 */
	private void loadDetail() {
		loadingLayout.setVisibility(View.VISIBLE);
		Map<String, String> params = new HashMap<String, String>();
		DataResponse user = AppPrefs.getUser();
		if (user != null) {
			params.put("token", user.getData().getToken());
		}
		params.put("shop_id", shopId);

		new StoreDetailsRequest(this, params, "shop/detail");
	}

	/**
	 * 收藏/
	 * 
	 * @param mark
	 *            "1":收藏 "2" ：取消收藏
	 */
	private void collectStore(String mark) {
		loadingLayout.setVisibility(View.VISIBLE);
		collectCheckBox.setClickable(false);
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", AppPrefs.getUser().getData().getToken());
		params.put("store_id", shopId);
		params.put("opration", mark);
		new FavoriteRequest(this, params, "user/collectstore", mark);
	}

	/**
	 * The dialog text holds shopDetail's mobile number, so shopDetail must be set. The field is
	 * cleared after show, so each tap builds a new 260dp-wide dialog with the current number.
	 */
	private void confirmCall() {
		if (callDialog == null) {
			callDialog = (cn.jalmeza.nbdialog.ConfirmDialog) new cn.jalmeza.nbdialog.ConfirmDialog.ConfirmDialogBuilder(this)
					.setText("确认拨打：" + shopDetail.getMobile() + "？")
					.setLayoutParams(new FrameLayout.LayoutParams(DensityUtils.dp2px(260), FrameLayout.LayoutParams.MATCH_PARENT))
					.setClickListener(new CallStoreDialogListener(this))
					.setConfirmListener(new CancelDialogListener(this)).build();
		}
		callDialog.show();
		callDialog = null;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Runs only when the adapter collected bitmaps; null entries are skipped, the adapter's
		// list is cleared, and a collection is then requested.
		List<Bitmap> bitmaps = goodsAdapter.getBitmaps();
		if (bitmaps.size() > 0) {
			for (int i = 0; i < bitmaps.size(); i++) {
				Bitmap b = bitmaps.get(i);
				if (b != null) {
					b.recycle();
				}
			}
			goodsAdapter.clearBitmaps();
			System.gc();
		}
	}
}
