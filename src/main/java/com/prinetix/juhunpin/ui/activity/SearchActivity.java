/*
 * Drives a search screen: on creation it binds views, requests hot keywords, fills the history
 * list from shared preferences and attaches listeners, in that order, since the later steps use
 * the views bound first. Tapping a history entry puts it in the input, requests results for it and
 * swaps the tag and history panels for the result panel. Result rows open detail screens, and the
 * goods and store entries open listing screens with the trimmed input text. History is one
 * comma-terminated string under a single preference key, appended by saveSearchHistory and wiped
 * by cleanHistory.
 */
package com.prinetix.juhunpin.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prinetix.juhunpin.AppPrefs;
import com.prinetix.juhunpin.R;
import com.prinetix.juhunpin.base.BaseNoStatusBarFragmentActivity;
import com.prinetix.juhunpin.model.Article2;
import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.ContentResult;
import com.prinetix.juhunpin.model.DataResponse;
import com.prinetix.juhunpin.model.GoodsItem;
import com.prinetix.juhunpin.model.SearchKeywords;
import com.prinetix.juhunpin.tagview.TagItem;
import com.prinetix.juhunpin.tagview.TagListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchActivity extends BaseNoStatusBarFragmentActivity
		implements View.OnClickListener, AdapterView.OnItemClickListener {

	private ListView historyListView;
	private TextView cancelButton;
	private RelativeLayout goodsEntry;
	private RelativeLayout storeEntry;

	TagListView hotTagList;
	EditText keywordInput;
	GridView goodsGridView;
	ListView storeListView;

	LinearLayout resultLayout;
	LinearLayout historyLayout;
	FrameLayout loadingLayout;
	LinearLayout tagLayout;

	TextView goodsCountText;
	TextView storeCountText;

	private ArrayList<String> historyList = new ArrayList<String>();
	/**
	 * Entries parsed from the stored history string; onItemClick indexes it by list position, so
	 * its order must match the adapter's rows.
	 */
	private String[] historyItems;
	private ArrayAdapter<String> historyAdapter;
	ArrayList<TagItem> tagList = new ArrayList<>();

	/**
	 * onItemClick reads this list by grid position, and storeList by store-list position, so each
	 * must already hold the rows the matching view shows.
	 */
	List<GoodsItem> goodsList;
	List<Article2> storeList;

	BaseResponse<ContentResult> hotKeyData;
	String currentKeyword;
	BaseResponse<SearchKeywords> storeData;

	Handler handler = new SearchHandler(this);

	@Override
	public int getLayoutId() {
		return R.layout.acticity_search;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bindViews();
		loadHotKeys();
		loadSearchHistory();
		bindListeners();
	}

	/**
	 * 绑定视图
	 */
	private void bindViews() {
		keywordInput = (EditText) findViewById(R.id.et_home_search);
		historyLayout = (LinearLayout) findViewById(R.id.ll_search);
		resultLayout = (LinearLayout) findViewById(R.id.ll_result);
		historyListView = (ListView) findViewById(R.id.lv_text);
		goodsGridView = (GridView) findViewById(R.id.lv_goods);
		storeListView = (ListView) findViewById(R.id.lv_store);
		cancelButton = (TextView) findViewById(R.id.tv_home_cancle);
		loadingLayout = (FrameLayout) findViewById(R.id.fl_loading);
		storeEntry = (RelativeLayout) findViewById(R.id.rl_store);
		goodsEntry = (RelativeLayout) findViewById(R.id.rl_goods);
		goodsCountText = (TextView) findViewById(R.id.tv_goods_count);
		storeCountText = (TextView) findViewById(R.id.tv_store_count);
		hotTagList = (TagListView) findViewById(R.id.tag_list);
		tagLayout = (LinearLayout) findViewById(R.id.ll_tag);
	}

	/**
	 * 加载搜索记录
	 */
	private void loadSearchHistory() {

		// The stored form is each entry followed by a comma, e.g. "shoes,bag,"; split drops the
		// trailing empty piece and gives [shoes, bag].
		SharedPreferences prefs = getSharedPreferences("jhp_search_history", MODE_PRIVATE);
		String his = prefs.getString("history", "");
		historyItems = his.split(",");

		// An empty preference splits into one empty string, so the length alone can't detect "no
		// history"; in that case the adapter stays unset and the list shows no rows.
		if(historyItems.length != 0 && !historyItems[0].equals("")){
			historyAdapter = new ArrayAdapter<String>(this,
					R.layout.activity_search_text_item, R.id.tv_his,
					historyItems);
		}

		// The adapter shows only the first 50 entries while historyItems keeps them all; positions
		// 0 to 49 still line up for onItemClick.
		if (historyItems.length > 50) {
			String[] newStr = new String[50];
			System.arraycopy(historyItems, 0, newStr, 0, 50);
			historyAdapter = new ArrayAdapter<String>(this,
					R.layout.activity_search_text_item, R.id.tv_his,
					newStr);
		}

		historyListView.setAdapter(historyAdapter);
	}

	private void bindListeners() {
		cancelButton.setOnClickListener(this);
		historyListView.setOnItemClickListener(this);
		goodsGridView.setOnItemClickListener(this);
		storeListView.setOnItemClickListener(this);
		storeEntry.setOnClickListener(this);
		goodsEntry.setOnClickListener(this);
		hotTagList.setOnTagClickListener(new SearchTagClickListener(this));
		keywordInput.setOnKeyListener(new SearchKeyListener(this));
		keywordInput.addTextChangedListener(new SearchTextWatcher(this));
	}

	/**
	 * Appends newHistory and a comma unless it is already stored as a whole entry, and does not
	 * refresh the list on screen.
	 */
	final void saveSearchHistory(String newHistory) {
		SharedPreferences prefs = getSharedPreferences("jhp_search_history", MODE_PRIVATE);
		String oldHistory = prefs.getString("history", "");
		StringBuilder sb = new StringBuilder(oldHistory).append(newHistory + ",");
		// 按完整条目判断是否已存在
		if (!("," + oldHistory).contains("," + newHistory + ",")) {
			SharedPreferences.Editor edit = prefs.edit();
			edit.putString("history", sb.toString());
			edit.commit();
		}
	}

	/**
	 * Clears the whole history preference file, not only the history key, then empties
	 * historyItems and detaches the adapter so the list has no rows to click.
	 */
	public void cleanHistory(View view) {
		SharedPreferences prefs = getSharedPreferences("jhp_search_history",
				MODE_PRIVATE);
		SharedPreferences.Editor edit = prefs.edit();
		edit.clear();
		edit.commit();
		historyItems = new String[0];
		historyAdapter = null;
		historyListView.setAdapter(historyAdapter);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_home_cancle:
				hideKeyboard();
				finish();
				break;
			case R.id.rl_store:
				// Both entries pass the trimmed input text rather than currentKeyword, so text
				// typed after a search is what the next screen gets.
				Intent storeIntent = new Intent(this, FindCarActivity.class);
				storeIntent.putExtra("keywords", keywordInput.getText().toString().trim());
				startActivity(storeIntent);
				break;
			case R.id.rl_goods:
				Intent in2 = new Intent(this, GoodsActivity.class);
				in2.putExtra("keywords", keywordInput.getText().toString().trim());
				startActivity(in2);
				break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// All three lists share this listener, so the parent view decides which branch runs.
		if (parent == historyListView) {
			keywordInput.setText(historyItems[position]);
			currentKeyword = historyItems[position];
			loadSearchResult(historyItems[position]);
			tagLayout.setVisibility(View.GONE);
			historyLayout.setVisibility(View.GONE);
			resultLayout.setVisibility(View.VISIBLE);
		}

		if (parent == goodsGridView) {
			// Type "1" opens the burst-goods detail screen and any other type the favor-goods one;
			// both pass only the goods id.
			if (goodsList.get(position).getType().equals("1")) {
				Intent in1 = new Intent(SearchActivity.this, BurstGoodsDetailsActivity.class);
				in1.putExtra("goods_id", goodsList.get(position).getGoodsId());
				startActivity(in1);
			} else {
				Intent in2 = new Intent(SearchActivity.this, FavorGoodsDetailsActivity.class);
				in2.putExtra("goods_id", goodsList.get(position).getGoodsId());
				startActivity(in2);
			}
		}

		if (parent == storeListView) {
			Intent in3 = new Intent(this, FavorDetailActivity.class);
			Bundle mbundle = new Bundle();
			// The whole Article2 is passed as a Serializable extra instead of an id.
			mbundle.putSerializable("home_bean", storeList.get(position));
			in3.putExtras(mbundle);
			startActivity(in3);
		}
	}

	private void loadHotKeys() {
		loadingLayout.setVisibility(View.VISIBLE);
		Map<String, String> params = new HashMap<>();
		// The callback gets the activity, empty params and the endpoint path; the object is not
		// kept, so nothing here can later cancel or inspect it.
		new SearchDataCallback(this, params, "v2_1_1/search/hot_key");
	}

	final void loadSearchResult(String keyword) {
		loadingLayout.setVisibility(View.VISIBLE);
		Map<String, String> params = new HashMap<>();
		DataResponse user = AppPrefs.getUser();

		// The token is added only when a user is stored, so searches without one send just the
		// keyword.
		if (user != null) {
			params.put("token", user.getData().getToken());
		}

		params.put("keywords", keyword);
		new SearchSuggestCallback(this, params, "v2_1_1/search/list");
	}
	
	/**
	 * Hides the soft keyboard using the window token of the view that currently has focus.
	 */
	final void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
