package com.prinetix.juhunpin.ui.activity;

import static com.prinetix.juhunpin.AppDriver.click;
import static com.prinetix.juhunpin.AppDriver.idleUntil;
import static com.prinetix.juhunpin.AppDriver.launchHome;
import static com.prinetix.juhunpin.AppDriver.next;
import static com.prinetix.juhunpin.ui.activity.ArticleJobTest.settle;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.prinetix.juhunpin.AppDriver;
import com.prinetix.juhunpin.HomeFeedJobTest;
import com.prinetix.juhunpin.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The comments of a goods and of its store, a page of 15 at a time. */
@RunWith(RobolectricTestRunner.class)
public class CommentsJobTest {

    @Before
    public void setUp() {
        AppDriver.startServer();
    }

    @After
    public void tearDown() {
        AppDriver.stopServer();
    }

    /** The clickable views with that id under root, in layout order. */
    static List<View> all(View root, int id, List<View> found, boolean clickable) {
        if (root.getId() == id && (root.hasOnClickListeners() || !clickable)) {
            found.add(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            all(((ViewGroup) root).getChildAt(i), id, found, clickable);
        }
        return found;
    }

    /** The category tab's row of that name, its child tile at index, then that category's goods list. */
    static GoodsActivity openCategory(Activity home, String row, int index) {
        click(home.findViewById(R.id.et_menu_msg));
        GridView[] grid = new GridView[1];
        idleUntil(() -> {
            for (View title : all(home.getWindow().getDecorView(), R.id.tv_type_name, new ArrayList<>(), false)) {
                if (row.equals(((TextView) title).getText().toString())) {
                    grid[0] = (GridView) ((View) title.getParent()).findViewById(R.id.home_gridview);
                }
            }
            return grid[0] != null && grid[0].getChildCount() > index;
        });
        click(grid[0].getChildAt(index).findViewById(R.id.iv_big_detail));
        GoodsActivity list = next(home, GoodsActivity.class);
        settle();
        return list;
    }

    /** A finger dragged over the view, down (dy > 0) or up. */
    static void drag(View v, int dy) {
        long t = SystemClock.uptimeMillis();
        int y = dy > 0 ? 100 : 300;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, y + dy / 2, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, y + dy, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, y + dy, 0));
        settle();
    }

    /** Runs pullUp with the server away, its failure settled, then brings the server back. */
    public static void failOnce(Runnable pullUp) {
        AppDriver.server.stop();
        pullUp.run();
        settle();
        AppDriver.server.start();
    }

    /** Swipes a list up until its last row shows, with each swipe's load failing before the next swipe. */
    public static void scrollToEndFailing(AbsListView list) {
        while (list.getLastVisiblePosition() < list.getCount() - 1) {
            failOnce(() -> HomeFeedJobTest.swipe(list, true));
        }
    }

    /** Page 1 of a list of 16; scrolled to its end and pulled up, page 2 too, even after a pull-up that failed, and the empty page 3 leaves them shown; back at the top and pulled down, page 1 alone. */
    static void assertPages(CustomerPJActivity screen) {
        settle();
        PullToRefreshListView pull = (PullToRefreshListView) screen.findViewById(R.id.pullToRefresh);
        assertEquals(15, screen.commentList.size());
        assertEquals("请柬印得清楚16", screen.commentList.get(0).getContent());
        pull.getRefreshableView().setSelection(15);
        settle();
        failOnce(() -> drag(pull, -120));
        drag(pull, -120);
        assertEquals(16, screen.commentList.size());
        assertEquals("请柬印得清楚1", screen.commentList.get(15).getContent());
        pull.getRefreshableView().setSelection(16);
        settle();
        drag(pull, -120);
        assertEquals(16, screen.commentList.size());
        assertEquals(View.GONE, screen.emptyView.getVisibility());
        pull.getRefreshableView().setSelection(0);
        drag(pull, 120);
        drag(pull, 120);
        assertEquals(15, screen.commentList.size());
    }

    @Test
    public void articleCommentsPageByPage() {
        for (int i = 1; i <= 16; i++) {
            AppDriver.server.add("comments", "{comment_id:'a" + i + "',comment_type:'1',id_value:'3',user_id:'10001',"
                    + "content:'请柬印得清楚" + i + "',comment_rank:'5',add_time:'2024-04-" + (10 + i) + " 18:00:00'}");
        }
        FavorDetailActivity detail = ArticleJobTest.openArticle(launchHome(), "头车装饰怎么选");
        click(detail.findViewById(R.id.fl_comment));
        assertPages(next(detail, CustomerPJActivity.class));
    }

    @Test
    public void goodsCommentsThenItsStoreCommentsPageByPage() {
        for (int i = 1; i <= 16; i++) {
            AppDriver.server.add("comments", "{comment_id:'c" + i + "',comment_type:'0',id_value:'4',goods_id:'4',ru_id:'2',user_id:'10001',"
                    + "content:'请柬印得清楚" + i + "',comment_rank:'5',add_time:'2024-04-" + (10 + i) + " 18:00:00'}");
        }
        Activity home = launchHome();
        GoodsActivity list = openCategory(home, "婚礼用品", 1);
        GoodsListJobTest.grid(list).performItemClick(null, 0, 0);
        BurstGoodsDetailsActivity goods = next(list, BurstGoodsDetailsActivity.class);
        settle();
        click(goods.findViewById(R.id.tv_look_pj));
        assertPages(next(goods, CustomerPJActivity.class));

        click(goods.findViewById(R.id.tv_in_store));
        StoreDetailsActivity store = next(goods, StoreDetailsActivity.class);
        settle();
        assertEquals("16", store.reviewCountView.getText().toString().replaceAll("\\D", ""));
        click(store.findViewById(R.id.tv_look_pj));
        assertPages(next(store, CustomerPJActivity.class));
    }
}
