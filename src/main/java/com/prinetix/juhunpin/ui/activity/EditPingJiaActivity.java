/*
 * Collects a rating and a text for each goods line of an order and submits them together as one
 * JSON comment request. The order arrives serialized in the intent and its goods list feeds the
 * adapter. Tapping the issue button reads the adapter's ratings and texts by position, builds one
 * draft per goods, serializes them with Gson and posts them with the user's token while the
 * loading overlay shows. The evaluations list is refilled on every tap.
 */
package com.prinetix.juhunpin.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.prinetix.juhunpin.AppPrefs;
import com.prinetix.juhunpin.JHPApp;
import com.prinetix.juhunpin.R;
import com.prinetix.juhunpin.base.BaseTitleBarActivity;
import com.prinetix.juhunpin.model.CommentDraft;
import com.prinetix.juhunpin.model.OrderCommentRequest;
import com.prinetix.juhunpin.model.OrderGoods;
import com.prinetix.juhunpin.model.ReturnOrder;
import com.prinetix.juhunpin.ui.adapter.IssuePingjiaAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 发表订单商品评价
 *
 */
public class EditPingJiaActivity extends BaseTitleBarActivity implements View.OnClickListener{

    private ListView listView;
    private Button issueButton;
    private IssuePingjiaAdapter adapter;
    private ReturnOrder orderBean;
    private ArrayList<String> tags = new ArrayList<String>();
    private ArrayList<CommentDraft> evaluations = new ArrayList<CommentDraft>();
    FrameLayout loadingView;
    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_pingjia;
    }

    @Override
    public int getTitleBarLayout() {
        return R.layout.title_bar_defult;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setTitleBarVisibility(View.VISIBLE, View.GONE, View.VISIBLE);
        setTitleBar(R.drawable.arrow_left, "", "发表评价");
        setClickListeners(new EditPingJiaBackListener(this),
                new EditPingJiaNoopListener(this));

        // orderBean must be set before initAdapter, which reads its goods list straight away.
        orderBean = (ReturnOrder) getIntent().getSerializableExtra("order_bean");
        findViews(savedInstanceState);
        initAdapter();
        initListeners();
    }

    private void findViews(Bundle savedInstanceState) {
        listView = (ListView)findViewById(R.id.pj_listview);
        issueButton = (Button)findViewById(R.id.bt_issue_pingjia);
        loadingView = (FrameLayout) findViewById(R.id.fl_loading);
    }

    private void initAdapter() {
        adapter = new IssuePingjiaAdapter(this,orderBean.getOrderGoods());
        listView.setAdapter(adapter);
    }

    Handler handler = new EditPingJiaHandler(this);

    private void initListeners() {
        issueButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bt_issue_pingjia:
                // An empty ratings collection means nothing was rated, so a toast asks for a
                // rating and nothing is sent.
                if(adapter.getRatings().size()!=0){
                    // Cleared first, so repeated taps send one draft per goods instead of adding
                    // to earlier ones.
                    evaluations.clear();
                    for(int j=0;j<orderBean.getOrderGoods().size();j++){
                        CommentDraft d = new CommentDraft();
                        // Entries are read by goods index, and a null entry becomes an empty
                        // string. For two goods where only the first was rated, the ranks are
                        // String.valueOf of that rating and "".
                        if(adapter.getRatings().get(j)!=null){
                            d.setCommentRank(""+String.valueOf(adapter.getRatings().get(j)));
                        }else{
                            d.setCommentRank("");
                        }
                        if(adapter.getTexts().get(j)!=null){
                            d.setContent((String) adapter.getTexts().get(j));
                        }else{
                            d.setContent("");
                        }
                        // The goods id comes from the order's own goods list at the same index, so
                        // drafts keep the adapter's row order.
                        d.setGoodsId(((OrderGoods) orderBean.getOrderGoods().get(j)).getGoodsId());
                        evaluations.add(d);
                    }
                    OrderCommentRequest request = new OrderCommentRequest();
                    request.setOrderId(orderBean.getOrderId());
                    // The shop id is taken from the order's ru id.
                    request.setShopId(orderBean.getRuId());
                    request.setComment(evaluations);
                    Gson gson = new Gson();
                    String json=gson.toJson(request);
                    // The JSON is also printed to standard output before it is sent.
                    System.out.println(json);
                    submitEvaluation(json);
                }else{
                    Toast.makeText(JHPApp.getInstance(), "给个评分吧", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private void submitEvaluation(String json) {
        loadingView.setVisibility(View.VISIBLE);
        Map<String, String> requestParams = new HashMap<String, String>();
        // This expects a stored user; the token and the JSON are the only parameters sent to
        // shop/comment.
        requestParams.put("token", AppPrefs.getUser().getData().getToken());
        requestParams.put("json", json);
        new EditPingJiaSubmitRequest(this, requestParams, "shop/comment");
    }
}
