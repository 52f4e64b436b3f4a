/*
 * Exercises Home's category features against the replacement server, which is started before each
 * test and stopped after it. One test opens the category tab and follows a subcategory tile to its
 * goods list. Another stops the server before the tab loads and checks that the loading view ends
 * with no items. The last test places TypeAllFragment into Home's container itself, opens a
 * category and a hot good from it, and then pages HotGoodsActivity's grid from ten items to
 * eleven.
 */
package com.prinetix.juhunpin;

import static com.prinetix.juhunpin.AppDriver.click;
import static com.prinetix.juhunpin.AppDriver.idleUntil;
import static com.prinetix.juhunpin.AppDriver.launchHome;
import static com.prinetix.juhunpin.AppDriver.next;
import static com.prinetix.juhunpin.HomeFeedJobTest.items;
import static com.prinetix.juhunpin.HomeFeedJobTest.scrollToEnd;
import static com.prinetix.juhunpin.HomeFeedJobTest.shows;
import static com.prinetix.juhunpin.HomeFeedJobTest.shownTab;
import static com.prinetix.juhunpin.HomeFeedJobTest.swipe;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.prinetix.juhunpin.ui.activity.CommentsJobTest;
import com.prinetix.juhunpin.ui.activity.GoodsActivity;
import com.prinetix.juhunpin.ui.activity.GoodsDetailsActivity;
import com.prinetix.juhunpin.ui.activity.HotGoodsActivity;
import com.prinetix.juhunpin.ui.fragment.TypeAllFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CategoriesJobTest {

    @Before
    public void setUp() {
        AppDriver.startServer();
    }

    @After
    public void tearDown() {
        AppDriver.stopServer();
    }

    @Test
    public void categoryGridFromServerOpensGoodsOfACategory() {
        Activity home = launchHome();
        click(home.findViewById(R.id.et_menu_msg));
        // shownTab picks the category tab's view out of Home's container. The list sits inside a
        // pull-to-refresh wrapper, so its refreshable view is the real ListView.
        ListView list = ((PullToRefreshListView) shownTab(home).findViewById(R.id.pullToRefresh)).getRefreshableView();
        idleUntil(() -> shows(list, 3));
        // getChildAt indexes the rows on screen, not adapter positions, so this matches the third
        // item only while the list rests at its top.
        View row = list.getChildAt(2);
        assertEquals("婚礼用品", ((TextView) row.findViewById(R.id.tv_type_name)).getText().toString());
        GridView children = (GridView) row.findViewById(R.id.home_gridview);
        // Two child views means the seed gives this category two subcategories.
        assertEquals(2, children.getChildCount());
        click(children.getChildAt(1).findViewById(R.id.iv_big_detail));
        GoodsActivity goods = next(home, GoodsActivity.class);
        // The opened screen's extras must be the cat_id and cat_name of the second subcategory
        // tile that was clicked.
        assertEquals("22", goods.getIntent().getStringExtra("cat_id"));
        assertEquals("请柬", goods.getIntent().getStringExtra("cat_name"));
    }

    @Test
    public void failedCategoryLoadEndsTheLoadingView() {
        Activity home = launchHome();
        // The server is stopped only after Home has launched, so Home's own loads succeed and only
        // the category tab's request fails.
        AppDriver.stopServer();
        click(home.findViewById(R.id.et_menu_msg));
        View loading = shownTab(home).findViewById(R.id.fl_loading);
        idleUntil(() -> loading.getVisibility() == View.GONE);
        assertEquals(0, items(((PullToRefreshListView) shownTab(home).findViewById(R.id.pullToRefresh)).getRefreshableView()));
        // The server is started again before tearDown stops it.
        AppDriver.startServer();
    }

    /** TypeAllFragment is opened by nothing in the app: the test places it in Home itself. */
    @Test
    public void typeAllShowsCategoriesAndHotGoodsWhoseMoreScreenPages() {
        // Adds five goods, ids 10 to 14, before launch so the first load already sees them. The
        // hot list then totals eleven: a first page of ten, and one more after paging, whose last
        // item has id 14.
        for (int i = 10; i < 15; i++) {
            AppDriver.server.add("goods", "{goods_id:'" + i + "',goods_name:'喜糖" + i + "',cat_id:'21',shop_id:'2',shop_price:'10.00',click_count:'0',attrs:[]}");
        }
        FragmentActivity home = (FragmentActivity) launchHome();
        TypeAllFragment typeAll = new TypeAllFragment();
        home.getSupportFragmentManager().beginTransaction().add(R.id.container, typeAll).commit();
        // executePendingTransactions runs the commit at once, so getView on the next line is not
        // null.
        home.getSupportFragmentManager().executePendingTransactions();
        GridView types = (GridView) typeAll.getView().findViewById(R.id.gd_type);
        GridView hot = (GridView) typeAll.getView().findViewById(R.id.hgd_theme);
        idleUntil(() -> shows(types, 3) && shows(hot, 10));
        assertEquals("婚礼用品", ((TextView) types.getChildAt(1).findViewById(R.id.tv_nine_item)).getText().toString());
        // Item position 1 is the second category tile, and it opens GoodsActivity with cat_id 2.
        types.performItemClick(types.getChildAt(1), 1, 0);
        assertEquals("2", next(home, GoodsActivity.class).getIntent().getStringExtra("cat_id"));
        assertEquals("手工喜糖礼盒", ((TextView) hot.getChildAt(0).findViewById(R.id.tv_hot_goods_name)).getText().toString());
        hot.performItemClick(hot.getChildAt(0), 0, 0);
        assertEquals("3", next(home, GoodsDetailsActivity.class).getIntent().getStringExtra("goods_id"));

        click(typeAll.getView().findViewById(R.id.tv_more));
        HotGoodsActivity hotGoods = next(home, HotGoodsActivity.class);
        PullToRefreshGridView pull = (PullToRefreshGridView) hotGoods.findViewById(R.id.goods_plist);
        GridView grid = pull.getRefreshableView();
        idleUntil(() -> shows(grid, 10));
        scrollToEnd(grid);
        // The first pull-up runs inside CommentsJobTest.failOnce. Only the second swipe is
        // expected to bring the eleventh item.
        CommentsJobTest.failOnce(() -> swipe(pull, true));
        swipe(pull, true);
        idleUntil(() -> shows(grid, 11));
        // Position 10 is the eleventh item, the last child once the grid has scrolled to its end.
        grid.performItemClick(grid.getChildAt(grid.getChildCount() - 1), 10, 0);
        assertEquals("14", next(hotGoods, GoodsDetailsActivity.class).getIntent().getStringExtra("goods_id"));
    }
}
