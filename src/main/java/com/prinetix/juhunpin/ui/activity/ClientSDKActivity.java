/*
 * Checkout screen: loads the order's amounts, lets the user pick a payment channel and a coupon,
 * then asks the server for a charge paid through the Ping++ SDK. initViews reads the order id and
 * total from the intent and requests the order info. The coupon screen's result (request 1001)
 * recomputes the amount to pay from the loaded order, and the payment result sets payResult, which
 * decides whether Back asks to confirm giving up. Channel and coupon id sit in fields read when
 * the charge request is built, and requests and dialog callbacks are objects created with this
 * activity.
 */
package com.prinetix.juhunpin.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jalmeza.nbdialog.ConfirmDialog;
import cn.jalmeza.nbdialog.PhotoDialog;

import com.prinetix.juhunpin.AppPrefs;
import com.prinetix.juhunpin.JHPApp;
import com.prinetix.juhunpin.R;
import com.prinetix.juhunpin.base.BaseTitleBarActivity;
import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.Coupon;
import com.prinetix.juhunpin.model.OrderCoupons;
import com.prinetix.juhunpin.utils.ConfigHelper;
import com.prinetix.juhunpin.utils.DensityUtils;
import com.analytics.sdk.Analytics;
import com.pingplusplus.android.Pingpp;
import com.pingplusplus.android.PingppLog;

import java.text.DecimalFormat;
import java.util.HashMap;

public class ClientSDKActivity extends BaseTitleBarActivity implements
        View.OnClickListener, RadioGroup.OnCheckedChangeListener{
    /**
     * Built once, from the configured base URL, when the class loads.
     */
    private static String defaultChargeUrl = ConfigHelper.getInstance().getBaseUrl() + "demo/charge";

    public static final String chargeUrl = defaultChargeUrl;

    TextView shipMoneyView,couponMoneyView;
    private RadioGroup payWayGroup;
    private Button payButton;
    private String orderId;
    String sourceText;
    /**
     * Holds the loaded order info; coupon handling in onActivityResult reads its amounts and is
     * skipped while it is null.
     */
    BaseResponse<OrderCoupons> orderLoader;
    FrameLayout loadingLayout;
    private RelativeLayout qixiLayout,walletLayout;
    private CheckBox walletBox, qixiBox;
    private TextView qixiMoneyView;
    private TextView walletMoneyView;
    private String totalAmount;
    TextView realPayView;
    /**
     * Stays "" until a payment reports success; onKeyDown compares against "success".
     */
    private String payResult = "";
    private PhotoDialog payingDialog;
    private ConfirmDialog giveUpDialog;
    private RelativeLayout couponsLayout;
    TextView couponsCountView;
    TextView allMoneyView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    public int getTitleBarLayout() {
        return R.layout.title_bar_defult;
    }


    @Override
    public void initViews(Bundle arg) {

        this.setTitleBarVisibility(View.VISIBLE, View.GONE, View.VISIBLE);
        this.setTitleBar(R.drawable.arrow_left, "", "收银台");
        this.setClickListeners(new ClientSDKPayClickListener(this), new ClientSDKEmptyClickListener(this));

        Intent intent = getIntent();
        orderId = intent.getStringExtra("order_id");
        totalAmount = intent.getStringExtra("total_amount");
        findViews();

        loadOrder();
        // Turns on the payment SDK's debug logging.
        PingppLog.DEBUG = true;
    }
    /**
     * Starts as "alipay" and changes only when the radio group reports one of its two known
     * buttons.
     */
    private String channel = "alipay";
    private String unusedText= "";
    /**
     * Empty until a coupon is picked, and sent as-is in the charge request.
     */
    private String couponsId = "";
    private void findViews() {
        payWayGroup = (RadioGroup) this.findViewById(R.id.rg_pay_way);
        payWayGroup.setOnCheckedChangeListener(this);
        payButton = (Button) this.findViewById(R.id.bt_pay);
        payButton.setOnClickListener(this);
        loadingLayout = (FrameLayout) this.findViewById(R.id.fl_loading);
        qixiMoneyView = (TextView) findViewById(R.id.tv_qixi_money);
        walletMoneyView = (TextView) findViewById(R.id.tv_wallet_money);
        qixiLayout = (RelativeLayout) findViewById(R.id.rl_qixi);
        walletLayout = (RelativeLayout) findViewById(R.id.rl_wallet);
        walletBox = (CheckBox) findViewById(R.id.cb_wallet);
        qixiBox = (CheckBox) findViewById(R.id.cb_qixi_coin);
        realPayView = (TextView) findViewById(R.id.tv_real_pay);
        couponsLayout = (RelativeLayout) findViewById(R.id.rl_coupons);
        couponsLayout.setOnClickListener(this);
        couponsCountView = (TextView) findViewById(R.id.tv_coupons_count);
        allMoneyView = (TextView) findViewById(R.id.tv_all_money);
        shipMoneyView = (TextView) findViewById(R.id.tv_ship_money);
        couponMoneyView = (TextView) findViewById(R.id.tv_cou_money);
    }

    // 点击监听
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bt_pay://调用ping++
                submitCharge();
                break;
            case R.id.rl_coupons://选择优惠券
                Intent coupon = new Intent(ClientSDKActivity.this,MyCouponsActivity.class);
                coupon.putExtra("order_id", orderId);
                startActivityForResult(coupon, 1001);
                break;
            default:
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 处理来自 ping++ 的支付请求结果
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                String error_msg = data.getExtras().getString("error_msg"); // 错误信息
                String extra_msg = data.getExtras().getString("extra_msg"); // 额外信息
                // Success records the result, logs an analytics event and shows the dialog that
                // can't be cancelled; any other result clears payResult and shows a toast.
                if (result.equals("success")) {
                    payResult = "success";
                    Analytics.onEvent(ClientSDKActivity.this, "039");
                    showPayingDialog();
                } else {
                    payResult = "";
                    Toast.makeText(JHPApp.getInstance(),"支付失败",Toast.LENGTH_SHORT).show();
                    System.out.println(error_msg + "=========" + extra_msg);
                }
            }
        }
        // The coupon result is used only once the order info has loaded, because every amount
        // below comes from it.
        if(requestCode == 1001 && resultCode == Activity.RESULT_OK && orderLoader != null){
            Coupon coupon = (Coupon) data.getSerializableExtra("coupons_bean");
            couponsId = coupon.getCouId();
            allMoneyView.setText("￥"+orderLoader.getData().getOrder().getGoodsAmount());
            shipMoneyView.setText("￥"+orderLoader.getData().getOrder().getShippingFee());
            couponMoneyView.setText("- ￥"+coupon.getCouMoney());
            // The order amount, not the goods amount, is the base: an order of "100.00" with a
            // coupon of "15" gives 85.0, shown as "85.00". The pattern keeps at least one integer
            // digit and exactly two decimals, so 0.5 shows as "0.50".
            Double all = Double.valueOf(orderLoader.getData().getOrder().getOrderAmount());
            Double coup = Double.valueOf(coupon.getCouMoney());
            DecimalFormat decimalFormat=new DecimalFormat("######0.00");
            realPayView.setText("￥"+decimalFormat.format(all-coup));
        }
    }

    public void showPayingDialog() {

        if (payingDialog == null) {
            // The finish-order callback is the only action set on this dialog.
            payingDialog = (PhotoDialog) new PhotoDialog.PhotoDialogBuilder(ClientSDKActivity.this)
                    .setLayoutParams(new FrameLayout.LayoutParams(DensityUtils.dp2px(260.0F), FrameLayout.LayoutParams.MATCH_PARENT))
                    .setClickListener(new ClientSDKFinishOrderDialogListener(this)).build();
        }
        payingDialog.show();
        // Set after show, so Back and outside taps can't dismiss the dialog; the field is then
        // cleared, so the next call builds a new one.
        payingDialog.setCancelable(false);
        payingDialog = null;
    }

    final void showGiveUpDialog() {
        if(giveUpDialog == null){
            // Built fresh on each call, since the field is cleared after show; both callbacks are
            // objects created with this activity.
            giveUpDialog = (ConfirmDialog) new ConfirmDialog.ConfirmDialogBuilder(this)
                    .setText("确认放弃付款？")
                    .setLayoutParams(
                            new FrameLayout.LayoutParams(DensityUtils.dp2px(260.0F), FrameLayout.LayoutParams.MATCH_PARENT))
                    .setClickListener(new ClientSDKPendingOrderDialogListener(this))
                    .setConfirmListener(new ClientSDKCancelDialogListener(this)).build();
        }
        giveUpDialog.show();
        giveUpDialog = null;
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other id leaves the channel unchanged.
        switch (checkedId) {
            case R.id.rb_bao:
                channel = "alipay";
                break;
            case R.id.rb_wx:
                channel = "wx";
                break;
        }

    }


    /**
     * 提交支付请求
     */
    private void submitCharge() {
        // Shows the overlay and sends the token, order id, channel and coupon id to the charges
        // endpoint; needs a stored user.
        loadingLayout.setVisibility(View.VISIBLE);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", AppPrefs.getUser().getData().getToken());
        params.put("order_id", orderId);
        params.put("channel", channel);
        params.put("coupons_id", couponsId);
        new ClientSDKPrepayRequest(this, params, "v2_1_0/pay/charges");
    }

    private void loadOrder() {

        // Unlike submitCharge, this shows no loading overlay.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", AppPrefs.getUser().getData().getToken());
        params.put("order_id", orderId);
        new ClientSDKInfoRequest(this, params, "v2_1_0/order/topay");
    }
    Handler handler = new ClientSDKHandler(this);
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first Back event is consumed (a held key repeats with counts above 0 and falls
        // through to super): before success it asks whether to give up, and after success it does
        // nothing.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if(!payResult.equals("success")){
                showGiveUpDialog();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
