/*
 * Robolectric tests of the goods grid screen, opened by category or from search. Each test reads
 * the loaded order through ids, which joins goods ids with no separator, so "123456" means ids 1
 * to 6 in that order. The tests cover paging to the end by dragging, a failed page being loaded
 * exactly once by a later single fling, sort tabs that stay inactive until their filter options
 * arrive, and sorting by each tab and by a price range.
 */
package com.prinetix.juhunpin.ui.activity;

import static com.prinetix.juhunpin.AppDriver.click;
import static com.prinetix.juhunpin.AppDriver.launchHome;
import static com.prinetix.juhunpin.AppDriver.next;
import static com.prinetix.juhunpin.ui.activity.ArticleJobTest.settle;
import static com.prinetix.juhunpin.ui.activity.ArticleJobTest.text;
import static com.prinetix.juhunpin.ui.activity.CommentsJobTest.openCategory;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.AbsListView;
import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshGridViewWithHeaderAndFooter;
import com.prinetix.juhunpin.AppDriver;
import com.prinetix.juhunpin.R;
import com.prinetix.juhunpin.model.GoodsItem;

import kankan.wheel.widget.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** Goods lists by category and by keyword, sorted by the tabs api/goodsfilter names; a goods opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class GoodsListJobTest {

    @Before
    public void setUp() {
        AppDriver.startServer();
    }

    @After
    public void tearDown() {
        AppDriver.stopServer();
    }

    /**
     * Multi-digit ids run together: ids 5, 21 and 22 give "52122".
     */
    static String ids(GoodsActivity list) {
        StringBuilder s = new StringBuilder();
        for (GoodsItem g : list.goods) {
            s.append(g.getGoodsId());
        }
        return s.toString();
    }

    static GridView grid(GoodsActivity list) {
        return ((PullToRefreshGridViewWithHeaderAndFooter) list.findViewById(R.id.goods_plist)).getRefreshableView();
    }

    @Test
    public void categoryListPagesOpensItsGoodsAndSendsAGuestsCartToEntry() {
        // Adds ten goods, ids 21 to 30, in category 31 with sort_order 11 to 20.
        for (int i = 1; i <= 10; i++) {
            AppDriver.server.add("goods", "{goods_id:'" + (20 + i) + "',goods_name:'车花" + i + "',cat_id:'31',shop_id:'3',type:'1',"
                    + "shop_price:'10.00',click_count:'0',sort_order:" + (10 + i) + ",attrs:[]}");
        }
        Activity home = launchHome();
        GoodsActivity list = openCategory(home, "婚车布置", 0);
        assertEquals("车花", text(list, R.id.titlebar_title));
        // The first page holds ten goods: 5, then 21 to 29. After paging, goods 30 is appended,
        // giving eleven.
        assertEquals("5212223242526272829", ids(list));
        GridView grid = grid(list);
        // Drags by -200 at a time until the last row is visible, which brings in the next page.
        // The do-while always drags at least once.
        do {
            CommentsJobTest.drag(grid, -200);
        } while (grid.getLastVisiblePosition() < grid.getCount() - 1);
        assertEquals("521222324252627282930", ids(list));
        assertEquals("已加载全部内容", list.footerText.getText().toString());
        grid.performItemClick(null, 0, 0);
        // The first item, goods 5, opens FavorGoodsDetailsActivity with goods_id "5".
        assertEquals("5", next(list, FavorGoodsDetailsActivity.class).getIntent().getStringExtra("goods_id"));
        // A guest tapping the title bar's right frame is sent to EntryActivity.
        click(list.findViewById(R.id.titlebar_right_frame));
        next(list, EntryActivity.class);
    }

    @Test
    public void oneFlingToTheEndLoadsOneMorePageEvenAfterOneThatFailed() {
        // Twenty-four goods, ids 21 to 44, give more than enough for two pages.
        for (int i = 1; i <= 24; i++) {
            AppDriver.server.add("goods", "{goods_id:'" + (20 + i) + "',goods_name:'车花" + i + "',cat_id:'31',shop_id:'3',type:'1',"
                    + "shop_price:'10.00',click_count:'0',sort_order:" + (10 + i) + ",attrs:[]}");
        }
        GoodsActivity list = openCategory(launchHome(), "婚车布置", 0);
        GridView grid = grid(list);
        // Jumps to the last row first, so the fling's idle state arrives while the grid is at its
        // end.
        grid.setSelection(grid.getCount() - 1);
        settle();
        // The grid's private scroll listener is read by reflection so the test can send
        // touch-scroll, fling and idle states in the order a real fling produces.
        AbsListView.OnScrollListener listener = ReflectionHelpers.getField(grid, "mOnScrollListener");
        Runnable fling = () -> {
            for (int state : new int[] {AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL,
                    AbsListView.OnScrollListener.SCROLL_STATE_FLING, AbsListView.OnScrollListener.SCROLL_STATE_IDLE}) {
                listener.onScrollStateChanged(grid, state);
            }
            settle();
        };
        CommentsJobTest.failOnce(fling);
        fling.run();
        // The first page holds ten and exactly one more page of ten follows: 20. A skipped retry
        // or a doubled page would change this count.
        assertEquals(20, list.goods.size());
    }

    @Test
    public void tabsWaitForTheirOptionsWhenTheFirstFilterReplyFails() {
        SearchActivity search = SearchJobTest.openSearch(launchHome());
        // Stopping the server before the list opens makes its first filter request fail.
        AppDriver.server.stop();
        click(search.findViewById(R.id.rl_goods));
        GoodsActivity list = next(search, GoodsActivity.class);
        settle();
        AppDriver.server.start();
        click(list.rbGoodsSale);
        click(list.rbGoodsPrice);
        // With no options loaded, the price tab opens no popup.
        assertNull(list.popupWindow);
        // A pull-down refresh with the server back lets the tabs get their options, after which
        // the new tab sorts as in the keyword test.
        list.onPullDownToRefresh(null);
        settle();
        click(list.rbGoodsNew);
        settle();
        assertEquals("642135", ids(list));
    }

    @Test
    public void keywordListSortsByEachTabAndPrice() {
        SearchActivity search = SearchJobTest.openSearch(launchHome());
        click(search.findViewById(R.id.rl_goods));
        GoodsActivity list = next(search, GoodsActivity.class);
        settle();
        // Default keyword order is ids 1 to 6. The sales tab gives 315246 and the new tab gives
        // 642135.
        assertEquals("123456", ids(list));
        assertEquals("销量", text(list, R.id.rb_goods_sale));
        assertEquals("价格", text(list, R.id.rb_goods_price));

        click(list.rbGoodsSale);
        settle();
        assertEquals("315246", ids(list));
        click(list.rbGoodsNew);
        settle();
        assertEquals("642135", ids(list));

        click(list.rbGoodsPrice);
        ((WheelView) list.popupWindow.getContentView().findViewById(R.id.id_province)).setCurrentItem(1);
        click(list.popupWindow.getContentView().findViewById(R.id.tv_choice_one));
        settle();
        assertEquals("125634", ids(list));
        assertEquals("已加载全部内容", list.footerText.getText().toString());
        grid(list).performItemClick(null, 0, 0);
        // Goods 1 opens BurstGoodsDetailsActivity with goods_id "1".
        assertEquals("1", next(list, BurstGoodsDetailsActivity.class).getIntent().getStringExtra("goods_id"));
    }
}
