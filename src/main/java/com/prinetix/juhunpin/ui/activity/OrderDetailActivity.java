/*
 * Shows one order's details and picks what its bottom buttons do. initViews reads order_id and
 * order_status from the intent, sets the title from the status, finds the views and sends an
 * order/detail request with the user's token; replies come back to the handler. Message 1 stores
 * the reply in orderData and fills the address, store, goods rows, amounts and dates. Message 1024
 * then reads that stored order to choose message 12, 13 or 14, and each of those relabels the call
 * button and gives it a new click listener. orderData is null until message 1 runs, and the chat
 * button, message 1024 and those listeners all read it.
 */
package com.prinetix.juhunpin.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prinetix.juhunpin.R;
import com.prinetix.juhunpin.base.BaseTitleBarActivity;
import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.Order;
import com.prinetix.juhunpin.model.OrderGoods;
import com.prinetix.juhunpin.model.ReturnOrder;
import com.prinetix.juhunpin.ui.adapter.BackGoodsAdapter;
import com.prinetix.juhunpin.ui.view.NoScrollListview;
import com.prinetix.juhunpin.utils.DensityUtils;
import com.prinetix.juhunpin.AppPrefs;

import com.google.gson.Gson;

import cn.jalmeza.nbdialog.ConfirmDialog;
import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @ActivityName:OrderDetailActivity
 * @Description:订单详情页面
 */
public class OrderDetailActivity extends BaseTitleBarActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    NoScrollListview goodsListView;
    FrameLayout loadingLayout;
    TextView receiveName;
    TextView receivePhone;
    TextView receiveAddress;
    TextView orderStore;
    TextView orderCount;
    TextView goodsTotal;
    TextView goodsSend;
    TextView realPay;
    TextView orderNumber;
    TextView orderDate;
    TextView payDate;
    TextView sendDate;
    TextView dealDate;
    private Button chatButton;
    private Button callButton;

    /**
     * Built lazily in showCallDialog and cleared right after it is shown.
     */
    private ConfirmDialog callDialog;
    BackGoodsAdapter goodsAdapter;
    /**
     * Starts empty and is replaced by the order's goods in message 1; onItemClick uses row
     * positions as indexes into it.
     */
    List<OrderGoods> goodsList = new ArrayList<>();
    /**
     * Holds the last order/detail reply and stays null until message 1 arrives.
     */
    BaseResponse<Order> orderData;
    private String orderId;
    /**
     * Kept as the title when order_status is not one of "1" to "4".
     */
    private String statusText = "订单详情";

    // OrderDetailRequest's 1024 is handled by OrderDetailHandler; this adds the other codes.
    Handler handler = new OrderDetailHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The loading overlay from loadOrderDetail is hidden for every message code, not only
            // for a successful reply.
            loadingLayout.setVisibility(View.GONE);
            switch (msg.what) {
                case 1:
                    // The cast is unchecked, so the request must put a BaseResponse<Order> in
                    // msg.obj for message 1.
                    orderData = (BaseResponse<Order>) msg.obj;
                    Order order = orderData.getData();
                    receiveName.setText(order.getConsignee());
                    receivePhone.setText(order.getMobile());
                    receiveAddress.setText(order.getAddress());
                    orderStore.setText(order.getShopName());
                    // goodsList is reassigned to the list the adapter gets, so a tapped row's
                    // position matches an index in goodsList.
                    goodsList = order.getOrderGoods();
                    goodsAdapter = new BackGoodsAdapter(OrderDetailActivity.this, goodsList, order.getStatus());
                    goodsListView.setAdapter(goodsAdapter);
                    // Amounts are shown as returned with a yuan sign in front; for example, a
                    // goods amount of 99.00 becomes "￥99.00".
                    orderCount.setText(order.getGoodsNumber() + "件");
                    goodsTotal.setText("￥" + order.getGoodsAmount());
                    goodsSend.setText("￥" + order.getShippingFee());
                    realPay.setText("￥" + order.getOrderAmount());
                    orderNumber.setText(order.getOrderSn());
                    orderDate.setText(order.getAddTime());
                    payDate.setText(order.getPayTime());
                    sendDate.setText(order.getShippingTime());
                    dealDate.setText(order.getFinishTime());
                    // Status "1" hides chat and only relabels the call button; its click still
                    // goes to onClick and the call dialog.
                    switch (order.getStatus()) {
                        case "1":
                            chatButton.setVisibility(View.GONE);
                            callButton.setText("立即付款");
                            break;
                        case "3":
                            chatButton.setVisibility(View.GONE);
                            // The confirm-receipt label is shown only when the screen was not
                            // opened with order_status "1", even if the order's own status is "3".
                            if (!(getIntent().getStringExtra("order_status").equals("1")))
                                callButton.setText("确认收货");
                            break;
                    }
                    break;
                case 1024:
                    // The order's state picks what the call button opens: a return's progress,
                    // the review of a received order or the after-sale of a reviewed one.
                    Order shown = orderData.getData();
                    // Status "4" gives 12 and status "5" gives 13; any other status gives 0. Any
                    // goods row whose refund flag is "1" overrides this with 14. For example,
                    // status "5" with one refunded row sends 14. The chosen code is posted back to
                    // this same handler.
                    int offer = "4".equals(shown.getStatus()) ? 12 : "5".equals(shown.getStatus()) ? 13 : 0;
                    for (OrderGoods goods : shown.getOrderGoods())
                        if ("1".equals(goods.getIsRefound())) offer = 14;
                    // Zero means no state applies, and the button keeps its label and onClick
                    // listener.
                    if (offer != 0) sendEmptyMessage(offer);
                    break;
                case 12:
                    callButton.setText("评价商品");
                    callButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // EditPingJia reads a list row, whose JSON keys the order shares.
                            Intent intent = new Intent(OrderDetailActivity.this, EditPingJiaActivity.class);
                            // One Gson instance writes the order to JSON, and another reads that
                            // JSON back as a ReturnOrder, so only fields whose JSON keys match are
                            // carried over.
                            intent.putExtra("order_bean",
                                    new Gson().fromJson(new Gson().toJson(orderData.getData()), ReturnOrder.class));
                            startActivity(intent);
                        }
                    });
                    break;
                case 13:
                    // finish() does not return early, so the label and listener below are still
                    // set on the closing screen.
                    if (callButton.getText().equals("评价商品"))
                        finish();
                    callButton.setText("申请售后");
                    callButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Returns go per goods, as the rows' buttons do; this takes the first.
                            OrderGoods goods = orderData.getData().getOrderGoods().get(0);
                            Intent intent = new Intent(OrderDetailActivity.this, ApplyBackActivity.class);
                            intent.putExtra("rec_id", goods.getRecId());
                            // The first character of the price is dropped before parsing, and the
                            // result is multiplied by the quantity. For example, "￥12.50" with
                            // quantity "2" gives 12.5 × 2 = 25.0. A price that is still not
                            // numeric throws NumberFormatException.
                            intent.putExtra("price", Double.valueOf(goods.getGoodsPrice().substring(1))
                                    * Double.valueOf(goods.getGoodsNumber()));
                            startActivity(intent);
                        }
                    });
                    break;
                case 14:
                    callButton.setText("查看进度");
                    callButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Order has no ret_id: the after-sale tab opens each return's progress.
                            Intent intent = new Intent(OrderDetailActivity.this, MyOrderActivity.class);
                            intent.putExtra("order_status", 2);
                            startActivity(intent);
                        }
                    });
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    public int getTitleBarLayout() {
        return R.layout.title_bar_defult;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Both extras must be present; a missing order_status makes the equals call below throw.
        orderId = intent.getStringExtra("order_id");
        String statusId = intent.getStringExtra("order_status");
        // Status "1" becomes the pending-payment title, "2" refund or receipt, "3" pending receipt
        // and "4" pending review.
        if (statusId.equals("1"))
            statusText = "待付款";
        else if (statusId.equals("2"))
            statusText = "退款/收货";
        else if (statusId.equals("3"))
            statusText = "待收货";
        else if (statusId.equals("4"))
            statusText = "待评价";
        setTitleBarVisibility(View.VISIBLE, View.GONE, View.VISIBLE);
        setTitleBar(R.drawable.arrow_left, "", statusText);
        setClickListeners(new OrderDetailBackListener(this), new OrderDetailNoopListener(this));
        // findViews must run before loadOrderDetail, because that method shows loadingLayout;
        // listeners are attached after the request starts.
        findViews(savedInstanceState);
        loadOrderDetail();
        initData();
        setListeners();
    }

    private void findViews(Bundle savedInstanceState) {
        goodsListView = (NoScrollListview) findViewById(R.id.goods_listView);
        loadingLayout = (FrameLayout) findViewById(R.id.fl_loading);
        receiveName = (TextView) findViewById(R.id.tv_receive_name);
        receivePhone = (TextView) findViewById(R.id.tv_receive_phone);
        receiveAddress = (TextView) findViewById(R.id.tv_receive_address);
        orderStore = (TextView) findViewById(R.id.tv_order_store);
        orderCount = (TextView) findViewById(R.id.tv_order_count);
        goodsTotal = (TextView) findViewById(R.id.tv_goods_all);
        goodsSend = (TextView) findViewById(R.id.tv_goods_send);
        realPay = (TextView) findViewById(R.id.tv_real_pay);
        orderNumber = (TextView) findViewById(R.id.tv_order_number);
        orderDate = (TextView) findViewById(R.id.tv_order_date);
        payDate = (TextView) findViewById(R.id.tv_pay_date);
        sendDate = (TextView) findViewById(R.id.tv_send_date);
        dealDate = (TextView) findViewById(R.id.tv_deal_date);
        chatButton = (Button) findViewById(R.id.bt_order_chat);
        callButton = (Button) findViewById(R.id.bt_order_call);
    }

    private void initData() {
    }

    private void setListeners() {
        chatButton.setOnClickListener(this);
        // The call button opens the call dialog until message 12, 13 or 14 replaces this listener.
        callButton.setOnClickListener(this);
        goodsListView.setOnItemClickListener(this);
    }

    private void loadOrderDetail() {
        loadingLayout.setVisibility(View.VISIBLE);
        Map<String, String> orderMaps = new HashMap<>();
        // This needs a stored user with a token; AppPrefs.getUser() is dereferenced without a null
        // check.
        orderMaps.put("token", AppPrefs.getUser().getData().getToken());
        orderMaps.put("order_id", orderId);
        // The request object is not kept; its replies arrive as messages to the handler above.
        new OrderDetailRequest(OrderDetailActivity.this, orderMaps, "order/detail");
    }

    private void showCallDialog() {
        if (callDialog == null) {
            // The cancel and confirm buttons are wired to separate listener classes that receive
            // this activity.
            callDialog = (ConfirmDialog) new ConfirmDialog.ConfirmDialogBuilder(this)
                    .setText("确认拨打：400-0000-000")
                    .setLayoutParams(new FrameLayout.LayoutParams(DensityUtils.dp2px(260.0F), ViewGroup.LayoutParams.MATCH_PARENT))
                    .setClickListener(new OrderDetailCallDialogListener(this))
                    .setConfirmListener(new OrderDetailCancelDialogListener(this))
                    .build();
        }
        callDialog.show();
        // Clearing the field makes the null check above true on every call, so each tap builds a
        // new dialog.
        callDialog = null;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_order_chat:
                // This reads orderData, so it needs message 1 to have run; statuses "1" and "3"
                // hide this button.
                RongIM.getInstance().startPrivateChat(OrderDetailActivity.this, orderData.getData().getRuId(), orderData.getData().getShopName());
                break;
            case R.id.bt_order_call:
                showCallDialog();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        Intent intent = new Intent(OrderDetailActivity.this, BurstGoodsDetailsActivity.class);
        // The position indexes goodsList, which is the list the adapter received in message 1.
        intent.putExtra("goods_id", goodsList.get(position).getGoodsId());
        startActivity(intent);
    }
}
