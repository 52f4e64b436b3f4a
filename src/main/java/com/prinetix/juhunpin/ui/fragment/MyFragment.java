package com.prinetix.juhunpin.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jalmeza.nbdialog.ConfirmDialog;

import com.prinetix.juhunpin.AppPrefs;
import com.prinetix.juhunpin.R;
import com.prinetix.juhunpin.base.BaseFragment;
import com.prinetix.juhunpin.model.Article2;
import com.prinetix.juhunpin.model.DataResponse;
import com.prinetix.juhunpin.model.GoodsItem;
import com.prinetix.juhunpin.ui.activity.BurstGoodsDetailsActivity;
import com.prinetix.juhunpin.ui.activity.CollectActivity;
import com.prinetix.juhunpin.ui.activity.MyCouponsActivity;
import com.prinetix.juhunpin.ui.activity.MyInfoActivity;
import com.prinetix.juhunpin.ui.activity.MySetActivity;
import com.prinetix.juhunpin.ui.activity.MyWalletActivity;
import com.prinetix.juhunpin.ui.activity.TwoOrderActivity;
import com.prinetix.juhunpin.ui.adapter.HotGoodsAdapter;
import com.prinetix.juhunpin.ui.adapter.TypeListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * "My" tab, shown only to a signed-in user. It refreshes the stored profile and shows the first
 * favourite goods and articles; its rows open the profile, orders, wallet, coupons, favourites and
 * settings screens, or call customer service.
 */
public class MyFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

	DataResponse userInfo;
	FrameLayout loadingLayout;
	ImageView headImage;
	TextView nickNameText;
	List<GoodsItem> goodsList = new ArrayList<GoodsItem>();
	List<Article2> articleList = new ArrayList<Article2>();
	HotGoodsAdapter goodsAdapter;
	TypeListAdapter articleAdapter;
	Handler handler = new MyFragmentHandler(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_my, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		loadingLayout = (FrameLayout) view.findViewById(R.id.fl_loading);
		headImage = (ImageView) view.findViewById(R.id.iv_my_head);
		nickNameText = (TextView) view.findViewById(R.id.tv_my_name);
		GridView goodsGrid = (GridView) view.findViewById(R.id.gv_my_goods);
		goodsAdapter = new HotGoodsAdapter(getActivity(), goodsList);
		goodsGrid.setAdapter(goodsAdapter);
		goodsGrid.setOnItemClickListener(this);
		articleAdapter = new TypeListAdapter(getActivity(), articleList);
		((GridView) view.findViewById(R.id.gv_my_articles)).setAdapter(articleAdapter);
		int[] rows = {R.id.ll_my_head, R.id.tv_my_order, R.id.tv_my_wallet, R.id.tv_my_coupons,
				R.id.tv_my_collect, R.id.tv_my_set, R.id.tv_call_service};
		for (int id : rows) {
			view.findViewById(id).setOnClickListener(this);
		}
	}

	/**
	 * Every return to this tab's activity reloads, so edits made on the profile screen show.
	 */
	@Override
	public void onResume() {
		super.onResume();
		String token = AppPrefs.getUser().getData().getToken();
		loadingLayout.setVisibility(View.VISIBLE);
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", token);
		new ShopDataCallback(this, params, "user/info");
		new ShopListCallback(this, collectParams(token, "1"), "user/collectlist");
		new ShopItemsCallback(this, collectParams(token, "3"), "user/collectlist");
	}

	/**
	 * First page of the favourites of one type: 1 goods, 3 articles.
	 */
	private Map<String, String> collectParams(String token, String type) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", token);
		params.put("now_page", "1");
		params.put("page_number", "10");
		params.put("type", type);
		return params;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_my_head:
			startActivity(new Intent(getActivity(), MyInfoActivity.class));
			break;
		case R.id.tv_my_order:
			startActivity(new Intent(getActivity(), TwoOrderActivity.class));
			break;
		case R.id.tv_my_wallet:
			startActivity(new Intent(getActivity(), MyWalletActivity.class));
			break;
		case R.id.tv_my_coupons:
			startActivity(new Intent(getActivity(), MyCouponsActivity.class));
			break;
		case R.id.tv_my_collect:
			startActivity(new Intent(getActivity(), CollectActivity.class));
			break;
		case R.id.tv_my_set:
			startActivity(new Intent(getActivity(), MySetActivity.class));
			break;
		case R.id.tv_call_service:
			new ConfirmDialog.ConfirmDialogBuilder(getActivity()).setText("拨打客服电话 4000000000？")
					.setConfirmListener(new DialogDismissListener(this))
					.setClickListener(new CallServiceClickListener(this)).build().show();
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(getActivity(), BurstGoodsDetailsActivity.class);
		intent.putExtra("goods_id", goodsList.get(position).getGoodsId());
		startActivity(intent);
	}
}
