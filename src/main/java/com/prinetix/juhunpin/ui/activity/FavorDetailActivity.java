/*
 * Shows one article passed in the launching intent under "home_bean": its page loads in a WebView
 * under a sized header image, while separate request objects fetch like state, related articles
 * and the first page of comments, each given this activity so it can write results back into its
 * fields. The title bar fades in as the scroll view moves, driven by scrollThreshold. Like taps
 * post a collect or uncollect request and update a local count; if one happened, going back
 * returns the final checkbox state as the "collect" extra. Sharing opens a ShareSDK panel and logs
 * the share, and Taobao item or page views go through the Alibaba trade service with callbacks
 * that can report a paid order.
 */
package com.prinetix.juhunpin.ui.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.trade.TradeService;
import com.alibaba.sdk.android.trade.model.TaokeParams;
import com.alibaba.sdk.android.trade.page.ItemDetailPage;
import com.alibaba.sdk.android.trade.page.Page;
import com.analytics.sdk.Analytics;
import com.prinetix.juhunpin.AppPrefs;
import com.prinetix.juhunpin.R;
import com.prinetix.juhunpin.base.BaseNoStatusBarFragmentActivity;
import com.prinetix.juhunpin.model.Article2;
import com.prinetix.juhunpin.model.ArticleStats;
import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.CommentPage;
import com.prinetix.juhunpin.model.DataResponse;
import com.prinetix.juhunpin.onekeyshare.ShareContent;
import com.prinetix.juhunpin.ui.view.MyScrollView;
import com.prinetix.juhunpin.utils.ApiRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FavorDetailActivity extends BaseNoStatusBarFragmentActivity
		implements View.OnClickListener, MyScrollView.OnScrollChangedListener {

	private WebView webView;
	private FrameLayout leftFrame;
	private ImageView leftArrow;
	private FrameLayout rightFrame;
	TextView rightText;
	private TextView titleText;
	Display display;
	ImageView topImage;

	ListView commentList;

	private FrameLayout shareFrame;
	private FrameLayout commentFrame;

	TextView shareText;
	TextView commentText;

	CheckBox likeBox;
	FrameLayout textFrame;

	HorizontalScrollView hScroll;

	private FrameLayout titleBar;
	private View titleLine;
	private RelativeLayout pjLayout;

	GridView themeGrid;

	TextView pjCountText;
	TextView lookPjText;
	MyScrollView scrollView;
	/**
	 * Scroll offset at which the title bar becomes fully opaque; animateImageHeight also uses it
	 * as the header image's target height.
	 */
	int scrollThreshold;
	FrameLayout loadingFrame;

	private Article2 article;
	CommentPage userInfo;
	BaseResponse<ArticleStats> detailResponse;
	/**
	 * Like total shown as the checkbox text; each toggle changes it by one locally, without
	 * waiting for the server.
	 */
	int likeCount;
	BaseResponse<List<Article2>> relatedResponse;
	Boolean loaded = false;

	@Override
	public int getLayoutId() {
		return R.layout.activity_favor_detail;
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Every later step reads article, so the activity cannot start without this extra.
		article = (Article2) this.getIntent().getSerializableExtra("home_bean");

		WindowManager wm = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);
		display = wm.getDefaultDisplay();

		// initViews must come before bindListeners, which attaches listeners to the views it looks
		// up.
		initViews();
		checkLiked();
		loadRelated();
		bindListeners();

		webView = (WebView) this.findViewById(R.id.wv_show);
		final ProgressBar progress = (ProgressBar) this
				.findViewById(R.id.webProgress);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		// The chrome client is given the progress bar so page load progress can be shown on it.
		webView.setWebChromeClient(new FavorDetailChromeClient(this, progress));
		webView.setWebViewClient(new FavorDetailWebViewClient(this));
		webView.loadUrl(article.getUrl());
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

	}

	float ratio = 0.0f;
	/**
	 * setupGrid sizes the grid from this list, so it must be filled before that call.
	 */
	List<Article2> commentItems = new ArrayList<Article2>();

	@Override
	protected void onResume() {
		super.onResume();
		Analytics.onPageStart(getClass().getSimpleName());
		Analytics.onResume(this);

		// Comments and like state are fetched on every resume, including the first, so checkLiked
		// runs twice on start and changes made in screens opened from here show on return.
		loadComments();
		AppPrefs.getUser();

		checkLiked();
	}

	/**
	 * Set only by a tap from a logged-in user; the back button returns a result only when it is
	 * true.
	 */
	private boolean likeChanged = false;

	@SuppressLint("ClickableViewAccessibility")
	private void bindListeners() {
		lookPjText.setOnClickListener(this);
		leftFrame.setOnClickListener(this);
		rightFrame.setOnClickListener(this);

		shareFrame.setOnClickListener(this);
		commentFrame.setOnClickListener(this);
		likeBox.setOnClickListener(this);

		// Global layout listener on the header image, added after the view has its size settings.
		topImage.getViewTreeObserver().addOnGlobalLayoutListener(
				new FavorDetailLayoutListener(this));

		scrollView.setOnTouchListener(new FavorDetailPullTouchListener(this));

	}

	private void initViews() {
		leftFrame = (FrameLayout) this.findViewById(R.id.titlebar_left_frame);
		rightFrame = (FrameLayout) this.findViewById(R.id.titlebar_right_frame);
		titleBar = (FrameLayout) this.findViewById(R.id.titlebar);
		titleLine = (View) this.findViewById(R.id.view_line);
		rightText = (TextView) this.findViewById(R.id.titlebar_right);
		titleText = (TextView) this.findViewById(R.id.titlebar_title);
		titleText.setText(article.getTitle());
		leftArrow = (ImageView) this.findViewById(R.id.titlebar_left);

		loadingFrame = (FrameLayout) this.findViewById(R.id.fl_loading);
		loadingFrame.setVisibility(View.VISIBLE);

		shareFrame = (FrameLayout) this.findViewById(R.id.fl_share);
		pjLayout = (RelativeLayout) this.findViewById(R.id.rl_pj);

		scrollView = (MyScrollView) this.findViewById(R.id.scrollView);
		scrollView.scrollTo(0, 0);

		pjCountText = (TextView) this.findViewById(R.id.tv_pj_count);
		lookPjText = (TextView) this.findViewById(R.id.tv_look_pj);
		commentList = (ListView) this.findViewById(R.id.comment_list);
		commentList.setFocusable(false);

		likeBox = (CheckBox) this.findViewById(R.id.tv_like);
		commentFrame = (FrameLayout) this.findViewById(R.id.fl_comment);
		shareText = (TextView) this.findViewById(R.id.tv_share);
		commentText = (TextView) this.findViewById(R.id.tv_comment);

		topImage = (ImageView) this.findViewById(R.id.iv_top);
		textFrame = (FrameLayout) this.findViewById(R.id.fl_text);

		hScroll = (HorizontalScrollView) this.findViewById(R.id.hscroll);

		// Header height is the screen width times 0.5571428571428572; a 1080 px wide screen gives
		// 1080 * 0.557... = 601.7, truncated to 601 px.
		ViewGroup.LayoutParams layout = topImage.getLayoutParams();
		layout.width = display.getWidth();
		layout.height = (int) (layout.width * 0.5571428571428572);
		topImage.setLayoutParams(layout);
		ApiRequest.loadImage(this, article.getArticleThumb(), topImage);

		themeGrid = (GridView) this.findViewById(R.id.hgd_theme);
	}

	@SuppressLint("HandlerLeak")
	Handler handler = new FavorDetailHandler(this);

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titlebar_left_frame:

			// Without a like change no result is set, so the caller gets its default result.
			if (likeChanged) {
				Intent i = new Intent();
				i.putExtra("collect", likeBox.isChecked());
				this.setResult(RESULT_OK, i);
			}
			finish();
			break;
		case R.id.titlebar_right_frame:
			int imageHeight = webView.getHeight();
			scrollView.scrollTo(imageHeight, imageHeight);
			break;
		case R.id.tv_like:

			// A logged-out user sees the checkbox reset to unchecked and is sent to EntryActivity
			// instead of posting anything.
			DataResponse u = AppPrefs.getUser();
			if (u == null) {
				likeBox.setChecked(false);
				Intent intent = new Intent(this, EntryActivity.class);
				this.startActivity(intent);
			} else {
				likeChanged = true;
				// The checkbox has already toggled itself before onClick runs, so isChecked is the
				// new state: checked posts "1" and adds one, unchecked posts "2" and subtracts
				// one.
				if (likeBox.isChecked()) {
					postLike("1");
					likeCount++;
				} else {
					postLike("2");
					likeCount--;
				}

				likeBox.setText(String.valueOf(likeCount));
				Analytics.onEvent(this, "007");
			}

			break;
		case R.id.fl_share:
			share();
			Analytics.onEvent(this, "008");

			break;
		case R.id.fl_comment:
			Analytics.onEvent(this, "009");
			// The comment screen receives only the article id.
			Intent intent = new Intent(this, CustomerPJActivity.class);
			intent.putExtra("article_id", article.getArticleId());
			startActivity(intent);
			break;
		}

	}

	private void loadComments() {
		// Always requests page 1 with 10 items per page.
		Map<String, String> map = new HashMap<String, String>();
		map.put("article_id", article.getArticleId());
		map.put("now_page", "1");
		map.put("page_number", "10");
		new FavorDetailInfoRequest(this, map, "v2_1_0/article/commentlist");
	}

	/**
	 * Fire-and-forget share log for this article, sent through the silent request.
	 */
	private void reportShare() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("id", article.getArticleId());
		map.put("type", "article");

		new FavorDetailSilentRequest(this, map, "v2_1_1/user/share");
	}

	private void share() {
		ShareSDK.initSDK(this);
		ShareContent sc = new ShareContent();
		sc.reset();
		sc.setTitle(article.getTitle());
		sc.setUrl(article.getShareUrl());
		sc.setImageUrl(article.getArticleThumb());
		sc.setText(article.getDesc());
		sc.setTitleUrl(article.getShareUrl());
		sc.setSite("示例商城");
		sc.setSiteUrl("http://sharesdk.cn");

		sc.show(this);
		// The log is sent as soon as the share panel opens, not when a share completes.
		reportShare();
	}

	private void postLike(String collect_op) {
		// The loading overlay is shown and the checkbox stops taking clicks, so repeat taps cannot
		// start another request from here.
		loadingFrame.setVisibility(View.VISIBLE);

		likeBox.setClickable(false);

		Map<String, String> map = new HashMap<String, String>();
		// Needs a logged-in user; the only caller is the like branch of onClick, after its null
		// check.
		map.put("token", AppPrefs.getUser().getData().getToken());
		map.put("article_id", article.getArticleId());
		map.put("opration", collect_op);

		new FavorDetailCollectRequest(this, map, "v2_1_0/user/collectarticle");
	}

	/**
	 * Logged-out users send only article_id, with no token.
	 */
	private void checkLiked() {
		Map<String, String> map = new HashMap<String, String>();
		DataResponse u = AppPrefs.getUser();
		if (u != null) {
			map.put("token", u.getData().getToken());
		}
		map.put("article_id", article.getArticleId());

		new FavorDetailSkuRequest(this, map, "v2_1_1/article/islike");
	}

	/**
	 * Related articles are chosen by the article's category id plus its own id; the token is added
	 * only when a user is logged in.
	 */
	private void loadRelated() {
		Map<String, String> map = new HashMap<String, String>();
		DataResponse u = AppPrefs.getUser();
		if (u != null) {
			map.put("token", u.getData().getToken());
		}
		map.put("cat_id", article.getCatId());
		map.put("article_id", article.getArticleId());

		new FavorDetailListRequest(this, map, "v2_1_1/article/aboutnews");

	}

	/**
	 * Sends the order id with a fixed platform value; uid is left out when no user is logged in.
	 */
	final void reportPaySuccess(String out_order_id) {

		Map<String, String> map = new HashMap<String, String>();
		DataResponse u = AppPrefs.getUser();
		if (u != null) {
			map.put("uid", u.getData().getUserId());
		}
		map.put("plat", "android");
		map.put("oid", out_order_id);

		new FavorDetailLogRequest(this, map, "v2_1_0/tb/paysuccess");
	}

	/**
	 * viewType is passed to the trade service as itemDetailViewType; the isv_code comes from the
	 * current user's id, so a logged-in user is required.
	 */
	public void showTaobaoItem(String itemId, String viewType) {
		TradeService tradeService = AlibabaSDK
				.getService(TradeService.class);
		Map<String, String> exParams = new HashMap<String, String>();
		exParams.put("itemDetailViewType", viewType);
		exParams.put("trade_taobaoBackUrl", "myapp://myhost/mypath");
		exParams.put("isv_code", AppPrefs.getUser().getData().getUserId());
		TaokeParams taokeParams = new TaokeParams();
		taokeParams.pid = "YOUR_TAOKE_PID";

		ItemDetailPage page = new ItemDetailPage(itemId, exParams);
		tradeService.show(page, taokeParams, this, null,
				new FavorDetailPayCallback(this));
	}

	/**
	 * Opens an arbitrary URL through the trade service with no Taoke parameters.
	 */
	public void showTaobaoPage(String url) {
		Page page = new Page(url);
		TradeService tradeService = AlibabaSDK
				.getService(TradeService.class);
		tradeService.show(page, null, this, null,
				new FavorDetailPaySuccessCallback(this));
	}

	/**
	 * Three bands: at or above the top the bar is transparent with a white arrow and no title; up
	 * to scrollThreshold its alpha grows linearly; beyond that it is opaque with the divider line
	 * shown.
	 */
	@Override
	public void onScrollChanged(MyScrollView scrollView, int x, int y,
			int oldx, int oldy) {
		if (y <= 0) { // 滚动到了顶端
			titleLine.setVisibility(View.GONE);

			titleText.setVisibility(View.GONE);
			leftArrow.setBackgroundResource(R.drawable.arrow_left_white);

			titleBar.setBackgroundColor(Color.argb(0, 255, 255, 255));
		} else if (y > 0 && y <= scrollThreshold) {// 中间部分
			titleLine.setVisibility(View.GONE);
			titleText.setVisibility(View.VISIBLE);
			leftArrow.setBackgroundResource(R.drawable.arrow_left);
			// With scrollThreshold 400 and y 100, alpha is 100 / 400 * 255 = 63.75, cast to 63.
			float alpha = (float) y / scrollThreshold * 255;
			titleBar.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));

		} else {

			titleBar.setBackgroundColor(Color.argb(255, 255, 255, 255));
			titleLine.setVisibility(View.VISIBLE);
			titleText.setVisibility(View.VISIBLE);
			leftArrow.setBackgroundResource(R.drawable.arrow_left);
		}
	}

	@SuppressLint("NewApi")
	public void animateImageHeight() {
		// The same params object is handed to the listener, which changes it on each frame.
		final ViewGroup.LayoutParams params = topImage.getLayoutParams();

		final float initialWidth = topImage.getLayoutParams().width;
		final float initialHeight = topImage.getLayoutParams().height;
		final float targetWidth = display.getWidth();
		final float targetHeight = scrollThreshold;

		// Animates a fraction from 0 to 1 over 200 ms; the listener maps it from the image's
		// current size to screen width by scrollThreshold.
		ValueAnimator valueAnimator = ObjectAnimator
				.ofFloat(new float[] { 0, 1 }).setDuration(200);
		valueAnimator
				.addUpdateListener(new FavorDetailImageResizeAnimator(this, params,
						initialWidth, targetWidth, initialHeight, targetHeight));
		valueAnimator.start();
	}

	// 每项宽为屏幕宽/1.5，高为屏幕宽/1.5 * 0.5571428571428572
	void setupGrid(GridView gridView) {
		// The grid is laid out as a single row with one column per item, so the horizontal scroll
		// view can scroll across it.
		int size = commentItems.size();

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		float density = dm.density;

		// Total width adds a 10 dp gap per item: width 1080 at density 3 with 4 items gives 4 *
		// (720 + 30) = 3000 px, and item height 720 * 0.557... = 401 px.
		int gridviewWidth = (int) (size * (display.getWidth() / 1.5 + 10
				* density));
		int itemWidth = (int) (display.getWidth() / 1.5);
		int itemHeight = (int) (display.getWidth() / 1.5 * 0.5571428571428572);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				gridviewWidth, itemHeight);
		gridView.setLayoutParams(params);
		gridView.setColumnWidth(itemWidth);
		gridView.setStretchMode(GridView.NO_STRETCH);
		gridView.setNumColumns(size);
		gridView.setFocusable(false);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Closes the page timing begun in onResume under the same simple class name.
		Analytics.onPageEnd(getClass().getSimpleName());
		Analytics.onPause(this);
	}

}
