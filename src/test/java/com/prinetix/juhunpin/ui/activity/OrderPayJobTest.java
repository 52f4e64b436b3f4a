/*
 * Robolectric tests of order submission and payment. buyNow logs in, optionally removes the
 * address, buys the first listed goods with the second spec, and returns the order screen once it
 * is ready. Pingpp.answerPaid sets whether a payment attempt succeeds, and tearDown sets it back
 * to false. The tests cover a two-shop cart whose first payment fails and which is then paid with
 * a coupon, an order refused for lack of an address, and a charge refused for a cancelled order
 * followed by giving up to the unpaid list.
 */
package com.prinetix.juhunpin.ui.activity;

import static com.prinetix.juhunpin.AppDriver.click;
import static com.prinetix.juhunpin.AppDriver.idleUntil;
import static com.prinetix.juhunpin.AppDriver.next;
import static com.prinetix.juhunpin.AppDriver.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pingplusplus.android.Pingpp;
import com.prinetix.juhunpin.AppDriver;
import com.prinetix.juhunpin.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrderPayJobTest {

    @Before
    public void setUp() {
        AppDriver.startServer();
    }

    @After
    public void tearDown() {
        // answerPaid is set through a static call, so a true left by one test would otherwise
        // carry into the next.
        Pingpp.answerPaid(false);
        AppDriver.stopServer();
    }

    /** From the start, logged in: goods 1 in size M bought now, on the order screen with its totals. */
    static OrderActivity buyNow(boolean withAddress) {
        Activity home = AppDriver.launchHome();
        AppDriver.login(home);
        if (!withAddress) {
            // Address 1 is deleted through the API so that the order has no address to use.
            post("address/delete", "address_id=1");
        }
        BurstGoodsDetailsActivity detail = (BurstGoodsDetailsActivity) GoodsDetailJobTest.openGoods(home, 0);
        // extraText.isEmpty() != withAddress means the text must be non-empty when there is an
        // address and empty when there is none. The wait lasts until the detail screen reflects
        // the address state just set.
        idleUntil(() -> detail.goodsDetail != null && detail.extraText.isEmpty() != withAddress);
        click(detail.buyButton);
        click(detail.tagListView.getChildAt(1));
        click(detail.tagListView.getRootView().findViewById(R.id.bt_cart_yes));
        OrderActivity order = next(detail, OrderActivity.class);
        // Without an address no address callback is expected, so only the adapter is awaited.
        idleUntil(() -> order.adapter != null && (!withAddress || order.addressCallback != null));
        return order;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void cartOfTwoShopsSubmittedAndPaidAsOneUnpaidThenPaidWithCoupon() {
        ShopCartActivity cart = CartJobTest.cartOfTwoShops();
        click(cart.findViewById(R.id.cb_check_all));
        click(cart.findViewById(R.id.tv_go_to_pay));
        OrderActivity order = next(cart, OrderActivity.class);
        idleUntil(() -> order.adapter != null && order.addressCallback != null);
        assertEquals("收件人：王先生", text(order, R.id.tv_receive_name));
        assertEquals("￥2048.00", order.totalPriceView.getText().toString());
        click(order.findViewById(R.id.tv_submit_order));
        ClientSDKActivity pay = next(order, ClientSDKActivity.class);
        String orderId = pay.getIntent().getStringExtra("order_id");
        idleUntil(() -> pay.orderLoader != null);
        // The pay screen shows 2038.00 as the goods sum and 2048.00 as the amount to pay, which
        // matches the order screen's total.
        assertEquals("￥2038.00", text(pay, R.id.tv_all_money));
        assertEquals("￥2048.00", text(pay, R.id.tv_real_pay));
        assertEquals("0张", text(pay, R.id.tv_coupons_count));

        click(pay.findViewById(R.id.bt_pay));
        // With answerPaid false, paying fails with a toast, and both goods stay in the
        // order_status 1 list.
        idleUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        String unpaid = post("user/orderlist", "order_status=1");
        assertTrue(unpaid.contains("蕾丝拖尾婚纱") && unpaid.contains("烫金请柬20张"));

        post("v2_1_0/user/set_coupons", "");
        click(pay.findViewById(R.id.rl_coupons));
        MyCouponsActivity coupons = next(pay, MyCouponsActivity.class);
        idleUntil(() -> coupons.coupons.size() == 2);
        ((PullToRefreshListView) coupons.findViewById(R.id.adrs_pull_listview)).getRefreshableView().performItemClick(null, 2, 0);
        assertTrue(coupons.isFinishing());
        // Robolectric does not pass a finished activity's result on by itself, so the coupons
        // screen's result intent is handed to the pay screen here.
        shadowOf(pay).receiveResult(coupons.getIntent(), Activity.RESULT_OK, shadowOf(coupons).getResultIntent());
        assertEquals("- ￥50.00", text(pay, R.id.tv_cou_money));
        // The 50.00 coupon takes 2048.00 down to 1998.00, which later shows as the stored
        // order_amount.
        assertEquals("￥1998.00", text(pay, R.id.tv_real_pay));

        Pingpp.answerPaid(true);
        click(pay.findViewById(R.id.bt_pay));
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog paid = ShadowDialog.getLatestDialog();
        // The order is marked paid on the local server before the dialog button is pressed, so the
        // status-3 list that follows finds both goods.
        AppDriver.server.markPaid(orderId);
        click(paid.findViewById(R.id.single_button));
        MyOrderActivity orders = next(pay, MyOrderActivity.class);
        assertEquals(3, orders.getIntent().getIntExtra("order_status", 0));
        String shipped = post("user/orderlist", "order_status=3");
        assertTrue(shipped.contains("蕾丝拖尾婚纱") && shipped.contains("烫金请柬20张"));
        assertTrue(post("order/detail", "order_id=" + orderId).contains("\"order_amount\":\"1998.00\""));
    }

    @Test
    public void orderWithoutAddressIsRefused() {
        OrderActivity order = buyNow(false);
        idleUntil(() -> order.findViewById(R.id.rl_receive_address).getVisibility() == View.VISIBLE);
        // The order total reads 2009.00 here, but submitting without an address only gives a toast
        // and starts nothing.
        assertEquals("￥2009.00", order.totalPriceView.getText().toString());
        click(order.findViewById(R.id.tv_submit_order));
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(order).getNextStartedActivity());
    }

    @Test
    public void refusedChargeShowsMessageAndGivingUpListsUnpaidOrders() {
        OrderActivity order = buyNow(true);
        click(order.findViewById(R.id.tv_submit_order));
        ClientSDKActivity pay = next(order, ClientSDKActivity.class);
        idleUntil(() -> pay.orderLoader != null);
        String orderId = pay.getIntent().getStringExtra("order_id");
        // The order is cancelled through the API before paying, so the charge is refused with the
        // paid-or-closed toast.
        post("order/opertion", "order_id=" + orderId + "&type=cancel");
        click(pay.findViewById(R.id.bt_pay));
        idleUntil(() -> "订单已支付或已关闭".equals(ShadowToast.getTextOfLatestToast()));

        // Pressing back on the pay screen opens a dialog. Its right button gives up and opens the
        // orders screen with status 1.
        pay.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.single_button_right));
        MyOrderActivity orders = next(pay, MyOrderActivity.class);
        assertEquals(1, orders.getIntent().getIntExtra("order_status", 0));
    }
}
