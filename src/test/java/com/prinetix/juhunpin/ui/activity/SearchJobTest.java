/*
 * Drives the search flow under Robolectric against the local server that AppDriver starts before
 * each test and stops after it. Tests reach the search screen from Home through openSearch and
 * submit keywords through search, which types into the box, focuses it, sends an enter key and
 * then settles. Because of that last step, the result counts are already loaded when the
 * assertions read them. The expected counts and titles come from the server's data, plus whatever
 * a test adds, so changing that data changes these numbers.
 */
package com.prinetix.juhunpin.ui.activity;

import static com.prinetix.juhunpin.AppDriver.click;
import static com.prinetix.juhunpin.AppDriver.launchHome;
import static com.prinetix.juhunpin.AppDriver.next;
import static com.prinetix.juhunpin.AppDriver.type;
import static com.prinetix.juhunpin.ui.activity.ArticleJobTest.settle;
import static com.prinetix.juhunpin.ui.activity.ArticleJobTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.prinetix.juhunpin.AppDriver;
import com.prinetix.juhunpin.HomeFeedJobTest;
import com.prinetix.juhunpin.R;
import com.prinetix.juhunpin.tagview.TagListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Search from Home's bar; hot words, a keyword's goods and articles, then their full lists. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest {

    @Before
    public void setUp() {
        AppDriver.startServer();
    }

    @After
    public void tearDown() {
        AppDriver.stopServer();
    }

    @Test
    public void hotWordThenTypedKeywordShowResultsAndTheirLists() {
        Activity home = launchHome();
        SearchActivity search = openSearch(home);
        // Hot words load after the screen opens, so the tag list is only read once pending work
        // has settled.
        settle();
        TagListView tags = (TagListView) search.findViewById(R.id.tag_list);
        // Four hot words are expected, and the fourth (index 3) is the one clicked below.
        assertEquals(4, tags.getChildCount());
        assertEquals("车花", ((TextView) tags.getChildAt(3)).getText().toString());

        // Clicking a hot word runs a search for it, which shows the result panel with one goods
        // item and one article.
        click(tags.getChildAt(3));
        settle();
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_result).getVisibility());
        assertEquals("相关商品（1）", text(search, R.id.tv_goods_count));
        assertEquals("相关合集（1）", text(search, R.id.tv_store_count));
        assertEquals("头车鲜花车花", search.goodsList.get(0).getGoodsName());

        // A typed search replaces the hot word's results: for this keyword the server has no goods
        // and two articles.
        search(search, "婚车");
        assertEquals("相关商品（0）", text(search, R.id.tv_goods_count));
        assertEquals("相关合集（2）", text(search, R.id.tv_store_count));

        // The article row opens FindCarActivity for the current keyword, so its list holds the
        // same two articles that were counted above.
        click(search.findViewById(R.id.rl_store));
        FindCarActivity articles = next(search, FindCarActivity.class);
        settle();
        assertEquals(2, articles.carList.size());
        assertEquals("车队布置清单", articles.carList.get(0).getTitle());

        // The box is retyped but not submitted. The goods list still shows the retyped keyword's
        // single item rather than the zero goods from the last submitted search, so that list
        // follows the box's current text.
        type(search, R.id.et_home_search, "请柬");
        click(search.findViewById(R.id.rl_goods));
        GoodsActivity goods = next(search, GoodsActivity.class);
        settle();
        assertEquals(1, goods.goods.size());
        assertEquals("烫金请柬20张", goods.goods.get(0).getGoodsName());
    }

    @Test
    public void aNextPageOfArticlesThatFailedIsAskedForAgainByCategoryKeywordOrNeither() {
        // Adds ten articles, ids 10 to 19, each in category 43 and tagged 婚车, so that a second
        // page exists in all three modes below.
        for (int i = 10; i < 20; i++) {
            AppDriver.server.add("articles", "{article_id:'" + i + "',title:'婚车" + i + "',cat_id:'43',type:'2',tag:'婚车',"
                    + "add_time:'2020-01-" + i + "',goods:[]}");
        }
        launchHome();
        // Opens the article list by category, by keyword and with no extra, so the next-page retry
        // is checked on each of its three query paths.
        for (Intent mode : new Intent[] {new Intent().putExtra("cat_id", "43"), new Intent().putExtra("keywords", "婚车"), new Intent()}) {
            FindCarActivity articles = AppDriver.open(FindCarActivity.class, mode);
            settle();
            ListView list = articles.pullToRefreshListView.getRefreshableView();
            // Per the test's name, reaching the end here makes a next-page load that fails; the
            // swipe that follows asks for that page again.
            CommentsJobTest.scrollToEndFailing(list);
            HomeFeedJobTest.swipe(list, true);
            settle();
            // The same count of 12 in every mode shows that the retried page was appended in each
            // one.
            assertEquals(12, articles.carList.size());
        }
    }

    @Test
    public void clearingTheHistoryEmptiesItsListAndTheScreenStays() {
        Activity home = launchHome();
        // The first search screen only submits a keyword; the second screen opened from Home shows
        // that keyword as its one history entry.
        search(openSearch(home), "婚车");
        SearchActivity search = openSearch(home);
        ListView history = (ListView) search.findViewById(R.id.lv_text);
        assertEquals(1, history.getCount());

        ViewGroup panel = (ViewGroup) history.getParent();
        // The clear control has no id used here, so it is found as the view directly after the
        // history list in the same parent.
        click(panel.getChildAt(panel.indexOfChild(history) + 1));
        assertEquals(0, history.getCount());
        // After clearing, the same screen still searches, so clearing leaves it open and usable.
        search(search, "请柬");
        assertEquals("相关商品（1）", text(search, R.id.tv_goods_count));
    }

    /** Home's search bar: the search screen. */
    static SearchActivity openSearch(Activity home) {
        // Home has to finish loading before its search bar is clicked.
        settle();
        click(home.findViewById(R.id.tv_home_search));
        return next(home, SearchActivity.class);
    }

    /** Types the keyword and presses enter, as the keyboard's search key does. */
    static void search(SearchActivity search, String keyword) {
        View input = search.findViewById(R.id.et_home_search);
        type(search, R.id.et_home_search, keyword);
        // The input is made the current focus before enter is sent, matching the state on a device
        // after typing in the box.
        shadowOf(search).setCurrentFocus(input);
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // Settling lets the search results arrive before the caller asserts on them.
        settle();
    }
}
