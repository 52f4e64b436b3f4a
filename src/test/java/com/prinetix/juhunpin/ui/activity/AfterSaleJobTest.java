/*
 * Tests reviewing a received order and applying for, then cancelling, a return, driving the
 * screens against the local server and reading its state back through the OrdersJobTest helpers
 * post and list. reviewScreen and applyScreen each bring a new order to the review form or the
 * return form, starting from the My tab. pick drives the wheel popups of the return form.
 * applyScreen leaves its order list in the static field orders, which the return test uses later
 * to reach the progress screen, so applyScreen must run before that field is read. Each test
 * checks both that valid input finishes the screen and changes the server, and that missing input
 * gives a toast and leaves the server unchanged.
 */
package com.prinetix.juhunpin.ui.activity;

import static com.prinetix.juhunpin.AppDriver.click;
import static com.prinetix.juhunpin.AppDriver.idleUntil;
import static com.prinetix.juhunpin.AppDriver.next;
import static com.prinetix.juhunpin.AppDriver.type;
import static com.prinetix.juhunpin.ui.activity.OrdersJobTest.confirm;
import static com.prinetix.juhunpin.ui.activity.OrdersJobTest.list;
import static com.prinetix.juhunpin.ui.activity.OrdersJobTest.myOrders;
import static com.prinetix.juhunpin.ui.activity.ProfileJobTest.myTab;
import static com.prinetix.juhunpin.ui.activity.OrdersJobTest.open;
import static com.prinetix.juhunpin.ui.activity.OrdersJobTest.order;
import static com.prinetix.juhunpin.ui.activity.OrdersJobTest.post;
import static com.prinetix.juhunpin.ui.activity.OrdersJobTest.rows;
import static com.prinetix.juhunpin.ui.activity.OrdersJobTest.tap;
import static com.prinetix.juhunpin.ui.activity.OrdersJobTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;

import com.prinetix.juhunpin.AppDriver;
import com.prinetix.juhunpin.R;
import com.prinetix.juhunpin.bean.ReturnItem;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import kankan.wheel.widget.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AfterSaleJobTest {

    @Before
    public void setUp() {
        AppDriver.startServer();
    }

    @After
    public void tearDown() {
        AppDriver.stopServer();
    }

    /** From the start, the review screen of a received order (of goods 3), opened from the 待评价 tab. */
    static EditPingJiaActivity reviewScreen() throws Exception {
        Activity home = myTab();
        // The order placed for goods 3 is sent straight to the server with the affirm operation,
        // which marks it received so that it can be reviewed from the 待评价 tab.
        post("order/opertion", "order_id", order("3", true), "type", "affirm");
        MyOrderActivity screen = myOrders(home);
        click(screen.findViewById(R.id.rb_my_order_daipingjia));
        rows(screen, 3);
        // The review button on row 0 of the tab's list opens the review form.
        tap(screen, 0, R.id.tv_order_pingjia);
        return next(screen, EditPingJiaActivity.class);
    }

    static View firstRow(ListView list) {
        // The review list fills asynchronously, so its first row is read only once the list has
        // children.
        idleUntil(() -> list.getChildCount() > 0);
        return list.getChildAt(0);
    }

    @Test
    public void ratingAndTextPerGoodsAreSubmitted() throws Exception {
        EditPingJiaActivity review = reviewScreen();
        View row = firstRow((ListView) review.findViewById(R.id.pj_listview));
        ((RatingBar) row.findViewById(R.id.ratingbar)).setRating(4);
        ((EditText) row.findViewById(R.id.et_pj_content)).setText("糖很好吃");
        click(review.findViewById(R.id.bt_issue_pingjia));
        idleUntil(review::isFinishing);
        // After the review is submitted, the order appears in list("4") with status "5", and the
        // server's comment list for goods 3 holds the text and the rating as a string.
        JsonObject order = list("4").get(0).getAsJsonObject();
        assertEquals("5", order.get("status").getAsString());
        JsonObject comment = post("goods/commentlist", "good_id", "3").getAsJsonObject("data").getAsJsonArray("arr_list").get(0)
                .getAsJsonObject();
        assertEquals("糖很好吃", comment.get("content").getAsString());
        assertEquals("4", comment.get("comment_rank").getAsString());
    }

    @Test
    public void reviewWithoutRatingOrTextIsRefused() throws Exception {
        EditPingJiaActivity review = reviewScreen();
        // The missing-rating refusal is asserted at once, while the missing-text toast is waited
        // for; in between, the order's status on the server stays "4".
        click(review.findViewById(R.id.bt_issue_pingjia));
        assertEquals("给个评分吧", ShadowToast.getTextOfLatestToast());
        View row = firstRow((ListView) review.findViewById(R.id.pj_listview));
        ((RatingBar) row.findViewById(R.id.ratingbar)).setRating(5);
        click(review.findViewById(R.id.bt_issue_pingjia));
        idleUntil(() -> "请填写评价内容".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(review.isFinishing());
        assertEquals("4", list("4").get(0).getAsJsonObject().get("status").getAsString());
        ((EditText) row.findViewById(R.id.et_pj_content)).setText("糖很好吃");
        click(review.findViewById(R.id.bt_issue_pingjia));
        idleUntil(review::isFinishing);
    }

    /**
     * Set by applyScreen and read by the return test to go back to the order list after the form
     * closes; because it is static, it keeps the last activity assigned until it is set again.
     */
    static MyOrderActivity orders;

    /** From the start, the return form of the goods of a paid order, opened from its detail. */
    static ApplyBackActivity applyScreen() throws Exception {
        Activity home = myTab();
        // Unlike reviewScreen, this order is not affirmed, so its detail screen offers a return
        // button on each goods row.
        order("3", true);
        orders = myOrders(home);
        rows(orders, 3);
        OrderDetailActivity detail = open(orders, 0, OrderDetailActivity.class);
        ListView goods = (ListView) detail.findViewById(R.id.goods_listView);
        // The goods adapter arrives asynchronously; the first row is then built from the adapter
        // directly, instead of found on screen, and its return button is tapped.
        idleUntil(() -> goods.getAdapter() != null);
        click(goods.getAdapter().getView(0, null, goods).findViewById(R.id.bt_back_goods));
        return next(detail, ApplyBackActivity.class);
    }

    /** Opens a choice of the return form and picks the given item of its wheel. */
    static void pick(ApplyBackActivity apply, int choice, int item) {
        click(apply.findViewById(choice));
        // Both choices use a wheel with the id id_province and a tv_choice_one confirm button; the
        // popup is taken from typePopup when that is set, otherwise from reasonPopup.
        PopupWindow popup = apply.typePopup != null ? apply.typePopup : apply.reasonPopup;
        ((WheelView) popup.getContentView().findViewById(R.id.id_province)).setCurrentItem(item);
        click(popup.getContentView().findViewById(R.id.tv_choice_one));
    }

    @Test
    public void returnAppliedWithReasonFromServerThenItsProgressCancelled() throws Exception {
        ApplyBackActivity apply = applyScreen();
        // The refund cap is already shown when the form opens, before any choice is made.
        assertEquals("（退款金额59.9元）", text(apply, R.id.tv_max_money));
        // Reasons come from the server, so picking waits until reasonNames is filled.
        idleUntil(() -> apply.reasonNames != null);
        // Item 1 of each wheel gives the type and reason asserted just below.
        pick(apply, R.id.rl_apply_layout, 1);
        pick(apply, R.id.rl_reason_layout, 1);
        assertEquals("换货", text(apply, R.id.tv_apply));
        assertEquals("质量问题", text(apply, R.id.tv_reason));
        type(apply, R.id.et_intro, "盒子压坏了");
        click(apply.findViewById(R.id.bt_apply));
        idleUntil(apply::isFinishing);
        assertEquals("售后申请已提交", ShadowToast.getTextOfLatestToast());
        // list("2") holds the new return, with return_type "2" for the chosen type and cause_name
        // carrying the reason text from the server.
        JsonArray returns = list("2");
        assertEquals("2", returns.get(0).getAsJsonObject().get("return_type").getAsString());
        assertEquals("质量问题", returns.get(0).getAsJsonObject().get("cause_name").getAsString());

        // The progress screen is reached from another tab of the same order list kept in orders;
        // its second step joins the type, the reason and the typed text.
        click(orders.findViewById(R.id.rb_my_order_daifahuo));
        rows(orders, 3);
        ReturnDetailActivity progress = open(orders, 0, ReturnDetailActivity.class);
        ListView steps = (ListView) progress.findViewById(R.id.lv_return);
        idleUntil(() -> steps.getAdapter() != null);
        assertEquals("等待商家处理", ((ReturnItem) steps.getAdapter().getItem(0)).getTitle());
        assertEquals("换货：质量问题 盒子压坏了", ((ReturnItem) steps.getAdapter().getItem(1)).getContent());
        // Cancelling needs the confirm dialog accepted; after that the screen finishes and the
        // server lists no returns.
        click(progress.findViewById(R.id.bt_cancle_apply));
        confirm();
        idleUntil(progress::isFinishing);
        assertEquals(0, list("2").size());
    }

    @Test
    public void returnWithoutReasonOrTextIsRefused() throws Exception {
        ApplyBackActivity apply = applyScreen();
        idleUntil(() -> apply.reasonNames != null);
        type(apply, R.id.et_intro, "盒子压坏了");
        // With text but no reason, the form refuses first; once a reason is picked, a single space
        // as text is still refused, so whitespace alone counts as empty.
        click(apply.findViewById(R.id.bt_apply));
        assertEquals("请选择退货原因", ShadowToast.getTextOfLatestToast());
        pick(apply, R.id.rl_reason_layout, 0);
        type(apply, R.id.et_intro, " ");
        click(apply.findViewById(R.id.bt_apply));
        assertEquals("请填写退款说明", ShadowToast.getTextOfLatestToast());
        assertFalse(apply.isFinishing());
        // Neither refusal reaches the server, which still lists no returns.
        assertEquals(0, list("2").size());
    }
}
