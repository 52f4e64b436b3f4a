/*
 * Checks Home's recommended-goods tab, whose tag tabs each page a grid of goods from the
 * replacement server. grid finds a tab's grid through its pager fragment. One test pages the first
 * grid from ten items to eleven and opens a good from the second tab. The other checks the retry
 * view after a failed tab load, and a pull-down refresh that fails with the server stopped.
 */
package com.prinetix.juhunpin;

import static com.prinetix.juhunpin.AppDriver.click;
import static com.prinetix.juhunpin.AppDriver.idleUntil;
import static com.prinetix.juhunpin.AppDriver.launchHome;
import static com.prinetix.juhunpin.AppDriver.next;
import static com.prinetix.juhunpin.HomeFeedJobTest.items;
import static com.prinetix.juhunpin.HomeFeedJobTest.page;
import static com.prinetix.juhunpin.HomeFeedJobTest.shows;
import static com.prinetix.juhunpin.HomeFeedJobTest.shownTab;
import static com.prinetix.juhunpin.HomeFeedJobTest.swipe;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshGridViewWithHeaderAndFooter;
import com.prinetix.juhunpin.ui.activity.CommentsJobTest;
import com.prinetix.juhunpin.ui.activity.FavorGoodsDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecommendedGoodsJobTest {

    @Before
    public void setUp() {
        AppDriver.startServer();
    }

    @After
    public void tearDown() {
        AppDriver.stopServer();
    }

    static GridView grid(Activity home, int position) {
        View page = page(home, R.id.favor_view_pager, position);
        // The pull-to-refresh wrapper holds the grid, so the refreshable view is the GridView
        // whose rows the tests count.
        return ((PullToRefreshGridViewWithHeaderAndFooter) page.findViewById(R.id.goods_plist)).getRefreshableView();
    }

    @Test
    public void tagTabsShowPagedGoodsThatOpen() {
        // Nine goods, ids 10 to 18, are added to category 11. With the two that the seed holds
        // there, the first tab shows a page of ten and then eleven.
        for (int i = 10; i < 19; i++) {
            AppDriver.server.add("goods", "{goods_id:'" + i + "',goods_name:'婚纱" + i + "',cat_id:'11',shop_id:'1',shop_price:'10.00',click_count:'1',attrs:[]}");
        }
        Activity home = launchHome();
        click(home.findViewById(R.id.et_menu_jobfair));
        ViewGroup tabs = (ViewGroup) ((ViewGroup) shownTab(home).findViewById(R.id.favor_indicator)).getChildAt(0);
        idleUntil(() -> tabs.getChildCount() == 3);
        assertEquals("婚纱礼服", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("婚礼用品", ((TextView) tabs.getChildAt(1)).getText().toString());

        GridView first = grid(home, 0);
        idleUntil(() -> shows(first, 10));
        // CommentsJobTest.scrollToEndFailing reaches the end first. The swipe after it is what
        // brings the eleventh good.
        CommentsJobTest.scrollToEndFailing(first);
        swipe(first, true);
        idleUntil(() -> shows(first, 11));

        click(tabs.getChildAt(1));
        GridView second = grid(home, 1);
        idleUntil(() -> shows(second, 2));
        // Child 2 holds the first good here, and position 2 opens its details with goods_id 3.
        assertEquals("手工喜糖礼盒", ((TextView) second.getChildAt(2).findViewById(R.id.tv_goods_name)).getText().toString());
        second.performItemClick(second.getChildAt(2), 2, 0);
        FavorGoodsDetailsActivity details = next(home, FavorGoodsDetailsActivity.class);
        assertEquals("3", details.getIntent().getStringExtra("goods_id"));
    }

    @Test
    public void failedLoadsShowRetryThatFillsTheTabsOrEndTheRefresh() {
        Activity home = launchHome();
        // The server is stopped after Home launches, so only the recommended tab's own load fails.
        AppDriver.stopServer();
        click(home.findViewById(R.id.et_menu_jobfair));
        View retry = shownTab(home).findViewById(R.id.fl_nothing);
        idleUntil(() -> retry.getVisibility() == View.VISIBLE);

        AppDriver.startServer();
        click(retry);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) shownTab(home).findViewById(R.id.favor_indicator)).getChildAt(0);
        idleUntil(() -> tabs.getChildCount() == 3);
        assertEquals(View.GONE, retry.getVisibility());
        GridView grid = grid(home, 0);
        idleUntil(() -> shows(grid, 2));
        AppDriver.stopServer();
        // The pull-down goes to the grid's parent, the pull-to-refresh wrapper, from the grid's
        // top.
        swipe((View) grid.getParent(), false);
        View loading = page(home, R.id.favor_view_pager, 0).findViewById(R.id.fl_loading);
        idleUntil(() -> loading.getVisibility() == View.GONE);
        // A failed refresh must end the loading view and keep the two goods already shown.
        assertEquals(2, items(grid));
        AppDriver.startServer();
    }
}
