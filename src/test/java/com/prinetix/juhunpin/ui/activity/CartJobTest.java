/*
 * Builds a cart holding goods from two shops, then checks its shop grouping, a quantity change,
 * deletion with confirmation, checkout of the checked rows, and a quantity change while the server
 * is down. cartOfTwoShops adds one goods through the detail screen's spec dialog and another
 * straight through the server, then opens the cart from the detail title bar and waits for four
 * list items. row maps a cartItems index to a child view, stepping past the pull list's header.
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
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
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
public class CartJobTest {

    @Before
    public void setUp() {
        AppDriver.startServer();
    }

    @After
    public void tearDown() {
        AppDriver.stopServer();
    }

    /** The list row at a cartItems index (the pull list's header row comes first). */
    static View row(ListView list, int index) {
        // For example, index 2 with the first visible position at 0 gives child 3.
        return list.getChildAt(index + 1 - list.getFirstVisiblePosition());
    }

    /** From the start, logged in: goods 1 added to the cart on its detail screen, goods 4 through the server; the cart opened there. */
    static ShopCartActivity cartOfTwoShops() {
        Activity home = AppDriver.launchHome();
        AppDriver.login(home);
        BurstGoodsDetailsActivity detail = (BurstGoodsDetailsActivity) GoodsDetailJobTest.openGoods(home, 0);
        // The cart button and the spec tag are tapped only after goodsDetail is set.
        idleUntil(() -> detail.goodsDetail != null);
        click(detail.addCartButton);
        click(detail.tagListView.getChildAt(0));
        // The confirm button is looked up from the tag list's root view, where the spec dialog
        // lives.
        click(detail.tagListView.getRootView().findViewById(R.id.bt_cart_yes));
        idleUntil(() -> "已加入购物车".equals(ShadowToast.getTextOfLatestToast()));
        // The second goods goes straight to the server, so only the cart's own load shows it.
        post("cart/add", "goods_id=4&quantity=1&goods_attr=");

        click(detail.findViewById(R.id.titlebar_right_frame_cart));
        ShopCartActivity cart = next(detail, ShopCartActivity.class);
        // There are four items: each goods under its shop's group row, as the group names at rows
        // 0 and 2 show.
        idleUntil(() -> cart.cartItems.size() == 4);
        return cart;
    }

    @Test
    public void cartGroupsByShopEditsDeletesAndChecksOut() {
        ShopCartActivity cart = cartOfTwoShops();
        ListView list = ((PullToRefreshListView) cart.findViewById(R.id.listView)).getRefreshableView();
        assertEquals("喜悦婚纱馆", ((TextView) row(list, 0).findViewById(R.id.tv_group_name)).getText().toString());
        assertEquals("甜蜜喜糖铺", ((TextView) row(list, 2).findViewById(R.id.tv_group_name)).getText().toString());

        // The quantity shows "2" at once; the test waits for the loading layer to hide before
        // checking the server.
        click(row(list, 1).findViewById(R.id.bt_add));
        assertEquals("2", ((TextView) row(list, 1).findViewById(R.id.tv_number)).getText().toString());
        idleUntil(() -> cart.loadingLayout.getVisibility() == View.GONE);
        assertTrue(post("cart/list", "").contains("\"goods_number\":\"2\""));

        // Deleting the goods at row 3 also drops its shop's group row, so two items remain.
        click(row(list, 3).findViewById(R.id.tv_delete));
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm.findViewById(R.id.single_button_right));
        idleUntil(() -> cart.cartItems.size() == 2);
        assertTrue(!post("cart/list", "").contains("烫金请柬"));

        click(cart.findViewById(R.id.taobao_cart));
        // The taobao_cart tap starts no activity.
        assertNull(shadowOf(cart).getNextStartedActivity());

        // With nothing checked, checkout is refused; checking row 0's group box selects its goods
        // and sets the total shown.
        click(cart.findViewById(R.id.tv_go_to_pay));
        assertEquals("请选择要支付的商品", ShadowToast.getTextOfLatestToast());
        click(row(list, 0).findViewById(R.id.cb_check));
        assertEquals("￥3998.0", ((TextView) cart.findViewById(R.id.tv_total_price)).getText().toString());
        click(cart.findViewById(R.id.tv_go_to_pay));
        OrderActivity order = next(cart, OrderActivity.class);
        // The order gets one cart id fewer than cartItems holds, since the group row has no cart
        // id: with two items, one id.
        assertEquals(cart.cartItems.size() - 1, order.getIntent().getStringArrayListExtra("cart_id").size());

        // With the server stopped, the tap still raises the count to "3" once loading ends.
        AppDriver.stopServer();
        click(row(list, 1).findViewById(R.id.bt_add));
        idleUntil(() -> cart.loadingLayout.getVisibility() == View.GONE);
        assertEquals("3", ((TextView) row(list, 1).findViewById(R.id.tv_number)).getText().toString());
    }
}
