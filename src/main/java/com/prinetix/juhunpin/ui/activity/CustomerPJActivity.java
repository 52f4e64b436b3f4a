/*
 * Shows a pageable list of comments for whichever goods, shop or article id came in the launching
 * intent. initViews reads the ids and wires the views, onResume loads page 1, and the
 * pull-to-refresh callbacks either reload page 1 or fetch the next page. Each load goes through a
 * method that shows the loading overlay and hands fifteen-per-page parameters to a request object.
 * The page field is the only paging state these callbacks share. For articles a bottom bar is
 * shown; tapping it opens the comment editor, or the entry screen when no user is stored.
 */
package com.prinetix.juhunpin.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.prinetix.juhunpin.AppPrefs;
import com.prinetix.juhunpin.R;
import com.prinetix.juhunpin.base.BaseTitleBarActivity;
import com.prinetix.juhunpin.model.Comment;
import com.prinetix.juhunpin.model.DataResponse;
import com.prinetix.juhunpin.ui.adapter.EvaluationAdapter;
import com.prinetix.juhunpin.utils.ApiRequest;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品、店铺或文章的评论列表，支持下拉刷新与上拉加载
 *
 */
public class CustomerPJActivity extends BaseTitleBarActivity implements View.OnClickListener,
        PullToRefreshBase.OnRefreshListener2<ListView> {

    PullToRefreshListView pullToRefreshView;
    private ListView listView;
    List<Comment> comments;
    /**
     * Backing list passed to the adapter in initAdapter.
     */
    ArrayList<Comment> commentList = new ArrayList<Comment>();
    EvaluationAdapter adapter;
    FrameLayout loadingView,emptyView;
    private RelativeLayout bottomBar;
    private String goodsId,shopId,articleId;
    /**
     * Last page requested; pull-up raises it, while onResume and pull-down set it back to 1.
     */
    int page = 1;


    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_pingjia;
    }

    @Override
    public int getTitleBarLayout() {
        return R.layout.title_bar_defult;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setTitleBarVisibility(View.VISIBLE, View.GONE, View.VISIBLE);
        setTitleBar(R.drawable.arrow_left, "", "评价");
        setClickListeners(new CustomerPJBackClickListener(this),
                new CustomerPJEmptyClickListener(this));

        // The ids are read here so they are set before onResume uses them to choose what to load;
        // an absent extra leaves its field null and skips that source.
        Intent intent = getIntent();
        goodsId = intent.getStringExtra("goods_id");
        shopId = intent.getStringExtra("shop_id");
        articleId= intent.getStringExtra("article_id");

        // Views must be found first, because initAdapter uses listView and initListeners uses
        // bottomBar and pullToRefreshView.
        findViews(savedInstanceState);
        initAdapter();
        initListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every return to the foreground, including after the comment editor closes,
        // so the list restarts at page 1. The three checks are independent, so an intent carrying
        // more than one id issues one request per id.
        page = 1;
        if(goodsId!=null) {
            loadGoodsComments("1");
        }
        if(shopId!=null){
            loadShopComments("1");
        }
        if(articleId!=null){
            bottomBar.setVisibility(View.VISIBLE);
            loadArticleComments("1");
        }
    }

    private void findViews(Bundle savedInstanceState) {
        pullToRefreshView = (PullToRefreshListView) findViewById(R.id.pullToRefresh);
        // BOTH allows pulling down and pulling up, which OnRefreshListener2 routes to
        // onPullDownToRefresh and onPullUpToRefresh.
        pullToRefreshView.setMode(PullToRefreshBase.Mode.BOTH);
        listView = pullToRefreshView.getRefreshableView();

        loadingView = (FrameLayout) findViewById(R.id.fl_loading);
        bottomBar =(RelativeLayout)findViewById(R.id.rl_bottom);
        ImageView iv_userHead =(ImageView)findViewById(R.id.iv_user_head);
        DataResponse user = AppPrefs.getUser();
        // The avatar is loaded only for a stored user, and that user's data object is then
        // expected to be present.
        if (user != null) {
            ApiRequest.loadImage(CustomerPJActivity.this,user.getData().getUserPicture(),iv_userHead);
        }

        emptyView=(FrameLayout)findViewById(R.id.fl_nothing);
    }

    private void initAdapter() {
        adapter = new EvaluationAdapter(this,commentList);
        listView.setAdapter(adapter);
    }

    /**
     * Created during construction, before any lifecycle callback runs.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new CustomerPJHandler(this);

    private void initListeners() {
        bottomBar.setOnClickListener(this);
        pullToRefreshView.setOnRefreshListener(this);
    }

    /**
     * The parameter shadows the page field, so each caller decides which page string is sent.
     */
    private void loadArticleComments(String page){
        loadingView.setVisibility(View.VISIBLE);

        Map<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("article_id",articleId);
        requestParams.put("now_page", page);
        requestParams.put("page_number", "15");
        // The request is built from the activity, the parameters, the endpoint path and the page
        // string, and is not kept in a field.
        new CustomerPJListRequest(CustomerPJActivity.this,requestParams,"v2_1_0/article/commentlist",page);
    }

    private void loadShopComments(String page){
        loadingView.setVisibility(View.VISIBLE);

        Map<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("shop_id",shopId);
        requestParams.put("now_page", page);
        requestParams.put("page_number", "15");
        new CustomerPJPageRequest(this,requestParams, "shop/commentlist",page);
    }

    private void loadGoodsComments(String page) {
        loadingView.setVisibility(View.VISIBLE);

        Map<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("good_id", goodsId);
        requestParams.put("now_page", page);
        requestParams.put("page_number", "15");
        new CustomerPJRefreshRequest(this,
                requestParams, "goods/commentlist",page);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        if(goodsId!=null) {
            loadGoodsComments("1");
        }
        if(shopId!=null) {
            loadShopComments("1");
        }
        if(articleId!=null){
            loadArticleComments("1");
        }
        // The field is reset only after the requests are built, but they use the literal "1", so
        // this order does not change what is sent.
        page = 1;
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The counter is raised before loading: from page 1 the first pull-up requests "2" and the
        // next "3". It is raised even when no id is set.
        page += 1;
        if(goodsId!=null) {
            loadGoodsComments(String.valueOf(page));
        }
        if(shopId!=null) {
            loadShopComments(String.valueOf(page));
        }
        if(articleId!=null){
            loadArticleComments(String.valueOf(page));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_bottom:
                // Only the bottom bar is handled here. A stored user goes to the comment editor
                // with the article id; anyone else goes to the entry screen.
                if(AppPrefs.getUser()!=null){
                    Intent intent = new Intent(CustomerPJActivity.this,EditPinglunActivity.class);
                    intent.putExtra("article_id",articleId);
                    startActivity(intent);
                }else{
                    startActivity(new Intent(CustomerPJActivity.this,EntryActivity.class));
                }
                break;
        }
    }
}
