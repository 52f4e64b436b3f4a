/*
 * Drives the order screens of the My tab against the test server, with orders set up through the
 * same server calls the app makes. Each test first builds orders with order(), which adds to the
 * cart, submits and can mark the order paid, and may push them further with post(). It then opens
 * the order list through myOrders(), waits for row counts with rows(), and presses per-order
 * buttons with tap() and open(). The row arithmetic in these helpers assumes every order holds
 * exactly one goods, which the list shows as three rows. The server's own listing, read through
 * list(), checks what each button changed.
 */
package com.prinetix.juhunpin.ui.activity;

import static com.prinetix.juhunpin.AppDriver.click;
import static com.prinetix.juhunpin.AppDriver.idleUntil;
import static com.prinetix.juhunpin.AppDriver.next;
import static com.prinetix.juhunpin.ui.activity.ProfileJobTest.myTab;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.prinetix.juhunpin.AppDriver;
import com.prinetix.juhunpin.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;

@RunWith(RobolectricTestRunner.class)
public class OrdersJobTest {

    @Before
    public void setUp() {
        // Every test runs against a fresh server, and tearDown stops it, so orders made in one
        // test never reach another.
        AppDriver.startServer();
    }

    @After
    public void tearDown() {
        AppDriver.stopServer();
    }

    /** The screen that a row of the My tab opens. */
    static <T extends Activity> T row(Activity home, int row, Class<T> screen) {
        // The click only starts the next screen; next() returns the activity started from home,
        // cast to screen.
        click(home.findViewById(row));
        return next(home, screen);
    }

    /** My tab -> 我的订单 (TwoOrderActivity) -> the app's own orders. */
    static MyOrderActivity myOrders(Activity home) {
        return row(row(home, R.id.tv_my_order, TwoOrderActivity.class), R.id.fl_my, MyOrderActivity.class);
    }

    /** The list of the tab shown. */
    static ListView shown(FragmentActivity screen) {
        // Only one child of the container is visible at a time. The child that is visible is the
        // tab the user is looking at.
        ViewGroup tabs = (ViewGroup) screen.findViewById(R.id.container);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (tabs.getChildAt(i).getVisibility() == View.VISIBLE) {
                return ((PullToRefreshListView) tabs.getChildAt(i).findViewById(R.id.pullToRefresh)).getRefreshableView();
            }
        }
        // Reached when no child of the container is visible, so a call before the tabs are laid
        // out fails the test instead of returning a stale list.
        throw new AssertionError("no tab shown");
    }

    /** Rows of the tab shown, once loaded: an order of one goods has three. */
    static void rows(FragmentActivity screen, int count) {
        // Polls until the wrapped adapter, which leaves out the pull-to-refresh header, holds
        // count rows. For example, three orders of one goods give 9 rows, and an empty tab gives
        // 0.
        idleUntil(() -> shown(screen).getAdapter() != null
                && ((HeaderViewListAdapter) shown(screen).getAdapter()).getWrappedAdapter().getCount() == count);
    }

    /** Taps a button of the footer row of the n-th listed order (of one goods). */
    static void tap(FragmentActivity screen, int n, int button) {
        ListView list = shown(screen);
        // Rows are numbered past the list's headers. Order n takes rows 3n to 3n+2, and its last
        // row is the footer with the buttons. With one header, order 1's footer is at 1 + 3 + 2 =
        // 6. The view is built fresh from the adapter, and the click goes to the button inside it.
        click(list.getAdapter().getView(list.getHeaderViewsCount() + 3 * n + 2, null, list).findViewById(button));
    }

    /** Taps the n-th listed order (of one goods): the screen it opens. */
    static <T extends Activity> T open(FragmentActivity screen, int n, Class<T> type) {
        ListView list = shown(screen);
        int position = list.getHeaderViewsCount() + 3 * n;
        // Clicking the first of the order's three rows opens that order. The position passed to
        // performItemClick counts the headers, as the list's own click handling would.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
        return next(screen, type);
    }

    static void confirm() {
        // Presses the right-hand button of the most recent dialog, which is the confirming button
        // of the app's yes/no dialogs.
        click(ShadowDialog.getLatestDialog().findViewById(cn.jalmeza.nbdialog.R.id.single_button_right));
    }

    /** A call to the server as the app makes it, with the signed-in user's token. */
    static JsonObject post(String path, String... kv) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            // kv holds key, value pairs, so an odd length throws at kv[i + 1]. Only the values are
            // URL-encoded, which lets JSON and Chinese text pass; every pair is prefixed by '&'.
            form.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        return JsonParser.parseString(AppDriver.post(path, form.toString())).getAsJsonObject();
    }

    /** An order of one goods, made through the cart as the app makes it; paid (and so shipped) if asked. */
    static String order(String goodsId, boolean paid) throws Exception {
        String cart = post("cart/add", "goods_id", goodsId, "quantity", "1").getAsJsonObject("data").get("cart_id").getAsString();
        // The order is submitted with the JSON the app sends, naming address 1 and the single cart
        // line just made.
        String id = post("order/submit", "json", "{\"address_id\":\"1\",\"goods_list\":[{\"goods\":[{\"cart_id\":\"" + cart + "\"}]}]}")
                .getAsJsonObject("data").get("order_id").getAsString();
        if (paid) {
            // Payment is set on the server directly instead of going through the payment screen.
            AppDriver.server.markPaid(id);
        }
        return id;
    }

    @Test
    public void tabsListOrdersOfTheirStatusAndTheirButtonsActOnThem() throws Exception {
        Activity home = myTab();
        String first = order("3", false);
        order("4", false);
        order("1", true);
        MyOrderActivity screen = myOrders(home);
        // Three orders of one goods, so the first tab lists 9 rows.
        rows(screen, 9);

        click(screen.findViewById(R.id.rb_my_order_daifukuan));
        rows(screen, 6);
        // The tapped top row is the later unpaid order: after the cancel, the server's list holds
        // only the first order made, as asserted two lines down.
        tap(screen, 0, R.id.tv_cancel_order);
        confirm();
        rows(screen, 3);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertEquals(first, id(list("1"), 0));
        tap(screen, 0, R.id.tv_order_pay);
        // Pay and contact-store are only checked to open their screens; nothing is sent back to
        // the list.
        next(screen, ClientSDKActivity.class);
        tap(screen, 0, R.id.tv_order_contact_store);
        next(screen, ConversationActivity.class);

        click(screen.findViewById(R.id.rb_my_order_daishouhuo));
        rows(screen, 3);
        tap(screen, 0, R.id.tv_order_shouhuo);
        confirm();
        // Confirming receipt empties this tab. The same order then shows up in the next tab, where
        // the server reports its status as "4".
        rows(screen, 0);
        click(screen.findViewById(R.id.rb_my_order_daipingjia));
        rows(screen, 3);
        assertEquals("4", list("4").get(0).getAsJsonObject().get("status").getAsString());
        tap(screen, 0, R.id.tv_delete_order);
        confirm();
        rows(screen, 0);
        // After the delete, the server's list for "0" holds a single order, the first one made.
        assertEquals(1, list("0").size());
        assertEquals(first, id(list("0"), 0));
    }

    @Test
    public void tabsStillSwitchOnceTheScreenIsRecreated() throws Exception {
        Activity home = myTab();
        order("3", false);
        // The screen is rebuilt from the intent that myOrders opened it with, so that recreate()
        // can be driven through a controller.
        ActivityController<MyOrderActivity> controller = Robolectric.buildActivity(MyOrderActivity.class, myOrders(home).getIntent()).setup();
        controller.recreate();
        MyOrderActivity screen = controller.get();
        click(screen.findViewById(R.id.rb_my_order_daifukuan));
        rows(screen, 3);
    }

    @Test
    public void aListShownAgainPagesOnFromItsSecondPage() throws Exception {
        Activity home = myTab();
        for (int i = 0; i < 11; i++) {
            order("3", false);
        }
        ActivityController<MyOrderActivity> controller = Robolectric.buildActivity(MyOrderActivity.class, myOrders(home).getIntent()).setup();
        MyOrderActivity screen = controller.get();
        // Eleven orders give 30 rows on the first load and 33 after one more page. A page is
        // therefore ten orders.
        rows(screen, 30);
        // The first pull-up runs under failOnce, and the pull-up after it must still bring the
        // 33rd row, so a failed page is asked for again.
        CommentsJobTest.failOnce(() -> pullUp(screen));
        pullUp(screen);
        rows(screen, 33);
        controller.pause().resume();
        // Pausing and resuming reloads the first page. The pull-up after that must again add
        // exactly one order, as page two, and not skip ahead.
        rows(screen, 30);
        pullUp(screen);
        rows(screen, 33);
    }

    @Test
    public void eachStatusTabAsksAgainForAPageThatFailed() throws Exception {
        Activity home = myTab();
        for (int i = 0; i < 11; i++) {
            // Each round adds an unpaid order, a paid one, and a paid one that is then received
            // and given a return request. After eleven rounds, each of the four tabs is expected
            // to list eleven orders.
            order("3", false);
            order("3", true);
            String received = order("3", true);
            post("order/opertion", "order_id", received, "type", "affirm");
            String recId = post("order/detail", "order_id", received).getAsJsonObject("data").getAsJsonArray("order_goods")
                    .get(0).getAsJsonObject().get("rec_id").getAsString();
            post("order/applyreturn", "rec_id", recId, "return_type", "1", "cause_id", "2", "return_brief", "坏了");
        }
        MyOrderActivity screen = myOrders(home);
        for (int tab : new int[] {R.id.rb_my_order_daifukuan, R.id.rb_my_order_daifahuo, R.id.rb_my_order_daishouhuo,
                R.id.rb_my_order_daipingjia}) {
            click(screen.findViewById(tab));
            rows(screen, 30);
            CommentsJobTest.failOnce(() -> pullUp(screen));
            pullUp(screen);
            rows(screen, 33);
        }
    }

    /** Scrolls the tab shown to its end and drags it up. */
    static void pullUp(FragmentActivity screen) {
        ListView list = shown(screen);
        // Selecting the last item scrolls the list to its end. Only there does the upward drag
        // count as a request for more.
        list.setSelection(list.getCount() - 1);
        ArticleJobTest.settle();
        // The drag goes to the list's parent, the pull-to-refresh view, and -120 moves it upward.
        CommentsJobTest.drag((View) list.getParent(), -120);
    }

    @Test
    public void refusalsOfTheServerAreShown() throws Exception {
        Activity home = myTab();
        String gone = order("4", false), paid = order("3", false);
        MyOrderActivity screen = myOrders(home);
        rows(screen, 6);
        // The order is paid on the server after the list has loaded, so the list still offers to
        // cancel it and only the server can refuse.
        AppDriver.server.markPaid(paid);
        tap(screen, 0, R.id.tv_cancel_order);
        confirm();
        idleUntil(() -> "只能取消未付款的订单".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("3", list("3").get(0).getAsJsonObject().get("status").getAsString());
        post("order/opertion", "order_id", gone, "type", "del");
        // Row 1 is the order deleted on the server a line earlier. The list still shows it, so the
        // detail screen must report that it no longer exists.
        open(screen, 1, OrderDetailActivity.class);
        idleUntil(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void detailShowsTheOrderAndItsButtonOpensProgressReviewOrAfterSale() throws Exception {
        Activity home = myTab();
        // All three orders are paid. One is then received and reviewed, one is only received, and
        // one gets a return request. The list shows them newest first, so rows 0, 1 and 2 are the
        // returning, received and reviewed orders.
        String reviewed = order("3", true), received = order("1", true), returning = order("2", true);
        post("order/opertion", "order_id", reviewed, "type", "affirm");
        post("order/opertion", "order_id", received, "type", "affirm");
        post("shop/comment", "json", "{\"order_id\":\"" + reviewed + "\",\"comment\":[{\"goods_id\":\"3\",\"content\":\"好\"}]}");
        String recId = post("order/detail", "order_id", returning).getAsJsonObject("data").getAsJsonArray("order_goods").get(0)
                .getAsJsonObject().get("rec_id").getAsString();
        post("order/applyreturn", "rec_id", recId, "return_type", "1", "cause_id", "2", "return_brief", "坏了");
        MyOrderActivity screen = myOrders(home);
        rows(screen, 9);

        OrderDetailActivity detail = open(screen, 0, OrderDetailActivity.class);
        Button offer = (Button) detail.findViewById(R.id.bt_order_call);
        // The button's text is set once the detail arrives from the server, so the test waits on
        // that text instead of asserting at once.
        idleUntil(() -> offer.getText().equals("查看进度"));
        assertEquals("收件：王先生", text(detail, R.id.tv_receive_name));
        assertEquals("订单编号：" + post("order/detail", "order_id", returning).getAsJsonObject("data").get("order_sn").getAsString(),
                text(detail, R.id.tv_order_number));
        assertEquals("￥709.00", text(detail, R.id.tv_real_pay));
        click(detail.findViewById(R.id.bt_order_chat));
        next(detail, ConversationActivity.class);
        click(offer);
        // The progress button opens the order list with extra order_status 2.
        assertEquals(2, next(detail, MyOrderActivity.class).getIntent().getIntExtra("order_status", 0));

        detail = open(screen, 1, OrderDetailActivity.class);
        Button review = (Button) detail.findViewById(R.id.bt_order_call);
        idleUntil(() -> review.getText().equals("评价商品"));
        click(review);
        EditPingJiaActivity pingjia = next(detail, EditPingJiaActivity.class);
        assertEquals(1, ((ListView) pingjia.findViewById(R.id.pj_listview)).getAdapter().getCount());

        detail = open(screen, 2, OrderDetailActivity.class);
        Button afterSale = (Button) detail.findViewById(R.id.bt_order_call);
        idleUntil(() -> afterSale.getText().equals("申请售后"));
        click(afterSale);
        assertEquals("（退款金额59.9元）", text(next(detail, ApplyBackActivity.class), R.id.tv_max_money));
    }

    @Test
    public void logisticsOfAShippedOrder() throws Exception {
        Activity home = myTab();
        String shipped = order("1", true);
        MyOrderActivity screen = myOrders(home);
        click(screen.findViewById(R.id.rb_my_order_daishouhuo));
        rows(screen, 3);
        tap(screen, 0, R.id.tv_look_order_sh);
        LookWuliuActivity wuliu = next(screen, LookWuliuActivity.class);
        // The tracking data loads after the screen opens. The views are only checked once
        // trackingInfo is set.
        idleUntil(() -> wuliu.trackingInfo != null);
        assertEquals("在途中", wuliu.statusView.getText().toString());
        // The tracking number shown is the order's order_sn with "EX" in front of it.
        assertEquals("运单编号：EX" + post("order/detail", "order_id", shipped).getAsJsonObject("data").get("order_sn").getAsString(),
                wuliu.orderNumberView.getText().toString());
        assertEquals(1, ((HeaderViewListAdapter) wuliu.listView.getAdapter()).getWrappedAdapter().getCount());
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static String id(JsonArray orders, int n) {
        return orders.get(n).getAsJsonObject().get("order_id").getAsString();
    }

    /** The orders of a tab as the server lists them. */
    static JsonArray list(String status) throws Exception {
        return post("user/orderlist", "order_status", status).getAsJsonObject("data").getAsJsonArray("arr_list");
    }
}
