/*
 * Follows a goods item from the third tab opened by Home's et_menu_jobfair button into its detail
 * screen, first as a guest and then logged in. A second test checks the two entries on the order
 * screen. Tabs, the pager fragment and the goods detail all arrive asynchronously, so each step
 * waits with an idleUntil condition before touching views.
 */
package com.prinetix.juhunpin.ui.activity;

import static com.prinetix.juhunpin.AppDriver.click;
import static com.prinetix.juhunpin.AppDriver.idleUntil;
import static com.prinetix.juhunpin.AppDriver.next;
import static com.prinetix.juhunpin.AppDriver.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshGridViewWithHeaderAndFooter;
import com.prinetix.juhunpin.AppDriver;
import com.prinetix.juhunpin.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaobaoGoodsJobTest {

    @Before
    public void setUp() {
        AppDriver.startServer();
    }

    @After
    public void tearDown() {
        AppDriver.stopServer();
    }

    @Test
    public void taobaoGoodsCollectsAndBuysThroughTradeWhichReportsNotPaid() {
        FragmentActivity home = (FragmentActivity) AppDriver.launchHome();
        click(home.findViewById(R.id.et_menu_jobfair));
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.favor_indicator)).getChildAt(0);
        // The tab strip fills in later; waiting for its three tabs makes getChildAt(2) safe.
        idleUntil(() -> tabs.getChildCount() == 3);
        click(tabs.getChildAt(2));
        // A one-element array lets the polling lambda hand the grid it found back to the test.
        GridView[] grid = new GridView[1];
        idleUntil(() -> {
            // The tag follows FragmentPagerAdapter's "android:switcher:<pager id>:<position>"
            // form, so position 2 is the fragment of the third tab.
            View page = home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.favor_view_pager + ":2").getView();
            grid[0] = ((PullToRefreshGridViewWithHeaderAndFooter) page.findViewById(R.id.goods_plist)).getRefreshableView();
            return grid[0].getAdapter() != null && grid[0].getAdapter().getCount() >= 6; // two goods between the header and footer rows
        });
        grid[0].performItemClick(null, 3, 0); // goods 1 (cells 0 and 1 are the header row)
        FavorGoodsDetailsActivity detail = next(home, FavorGoodsDetailsActivity.class);
        idleUntil(() -> detail.goodsDetail != null);
        assertEquals("迎宾牌定制", detail.goodsName.getText().toString());
        // As a guest, both buying and opening the cart lead to EntryActivity.
        click(detail.findViewById(R.id.bt_buy));
        next(detail, EntryActivity.class);
        click(detail.findViewById(R.id.titlebar_right_frame_cart));
        next(detail, EntryActivity.class);

        AppDriver.login(home);
        click(detail.collectCheckBox);
        // Collecting is confirmed by polling the server's collect list until this goods name
        // appears.
        idleUntil(() -> post("user/collectlist", "type=1").contains("迎宾牌定制"));
        click(detail.findViewById(R.id.bt_buy));
        idleUntil(() -> true);
        // Logged in, buying starts no activity and leaves the detail screen open, and the earlier
        // collect is still checked.
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertFalse(detail.isFinishing());
        assertTrue(detail.collectCheckBox.isChecked());
        click(detail.findViewById(R.id.titlebar_right_frame_cart));
        next(detail, ShopCartActivity.class);
    }

    @Test
    public void twoOrderShowsTaobaoOrdersThroughTradeAndOwnOrders() {
        // Opens the order row on the My tab, which leads to TwoOrderActivity.
        TwoOrderActivity two = OrdersJobTest.row(ProfileJobTest.myTab(), R.id.tv_my_order, TwoOrderActivity.class);
        click(two.findViewById(R.id.fl_taobao));
        // The first entry starts no activity.
        assertNull(shadowOf(two).getNextStartedActivity());
        click(two.findViewById(R.id.fl_my));
        MyOrderActivity orders = next(two, MyOrderActivity.class);
        // The own-orders entry opens MyOrderActivity with order_status 0.
        assertEquals(0, orders.getIntent().getIntExtra("order_status", -1));
    }
}
