/*
 * Holds touch and list helpers that the other job tests import, along with two tests of Home's
 * article feed. swipe builds a finger gesture from raw MotionEvents, and scrollToEnd repeats it.
 * items and shows count the rows that have data and check that layout has finished. shownTab and
 * page find the fragment view that a test should read. The first test checks the server's tabs,
 * banners and paged articles, and what each of them opens. The second checks the retry view and a
 * failed page load with the server down.
 */
package com.prinetix.juhunpin;

import static com.prinetix.juhunpin.AppDriver.click;
import static com.prinetix.juhunpin.AppDriver.idleUntil;
import static com.prinetix.juhunpin.AppDriver.launchHome;
import static com.prinetix.juhunpin.AppDriver.next;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.prinetix.juhunpin.model.Article2;
import com.prinetix.juhunpin.ui.activity.FavorDetailActivity;
import com.prinetix.juhunpin.ui.activity.HomeWebActivity;
import com.prinetix.juhunpin.ui.activity.SearchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeFeedJobTest {

    @Before
    public void setUp() {
        AppDriver.startServer();
    }

    @After
    public void tearDown() {
        AppDriver.stopServer();
    }

    /** A finger's swipe across a view, up from its bottom or down from its top. */
    public static void swipe(View view, boolean up) {
        // All event times derive from one uptime base, so the gesture lasts 120 ms.
        long t = SystemClock.uptimeMillis();
        // The finger stays at the horizontal centre and starts 5 px inside the edge it pulls from.
        // For an 800 px view swiped up, it starts at y=795 and ends at 545 after ten 25 px moves.
        float x = view.getWidth() / 2f, y = up ? view.getHeight() - 5 : 5;
        int step = up ? -25 : 25;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + i * step, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + 10 * step, 0));
        // Letting the looper run after the lift allows any load that the gesture started to be
        // posted.
        idleUntil(() -> true);
    }

    /** Swipes a list up until its last row shows, as a person scrolls to the end. */
    public static void scrollToEnd(AbsListView list) {
        // getCount includes header and footer rows, so the loop stops only when the footer row
        // comes into view. It relies on each swipe moving the list.
        while (list.getLastVisiblePosition() < list.getCount() - 1) {
            swipe(list, true);
        }
    }

    /** The rows of a list or grid that hold items, headers and footers left out. */
    static int items(AdapterView<?> view) {
        int n = 0;
        for (int i = 0; i < view.getCount(); i++) {
            // Header and footer rows give a null item through the adapter, so they are not
            // counted. A list with one header, ten articles and a footer has a count of 12 and 10
            // items.
            n += view.getItemAtPosition(i) != null ? 1 : 0;
        }
        return n;
    }

    /** Whether a list or grid holds n items and has laid them out. */
    static boolean shows(AdapterView<?> view, int n) {
        // isLayoutRequested being false means no layout is pending, so getChildAt sees the new
        // rows.
        return items(view) == n && !view.isLayoutRequested();
    }

    /** The tab that Home shows now: its fragment's view, the only one of the container not hidden. */
    static View shownTab(Activity home) {
        ViewGroup container = (ViewGroup) home.findViewById(R.id.container);
        for (int i = 0; i < container.getChildCount(); i++) {
            // Fragments that are hidden have GONE views, so the first VISIBLE child is the current
            // tab. The method returns null if none is visible.
            if (container.getChildAt(i).getVisibility() == View.VISIBLE) {
                return container.getChildAt(i);
            }
        }
        return null;
    }

    /** The view of a pager's page, whose fragment the activity's FragmentPagerAdapter tagged. */
    static View page(Activity home, int pagerId, int position) {
        // This is the tag that FragmentPagerAdapter gives each page when item ids equal positions.
        // Only pages the pager has already instantiated can be found; for any other page
        // findFragmentByTag returns null and getView throws.
        return ((FragmentActivity) home).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + pagerId + ":" + position).getView();
    }

    /** Ten more articles in the first tab's category, older than the seed's one there: eleven in all. */
    static void addArticles() {
        // Ids 10 to 19 all go into category 41. The first tab then shows ten articles on its first
        // page and eleven after one more page.
        for (int i = 10; i < 20; i++) {
            AppDriver.server.add("articles", "{article_id:'" + i + "',title:'攻略" + i + "',cat_id:'41',add_time:'2020-01-" + i + "',goods:[]}");
        }
    }

    @Test
    public void homeFeedShowsServerTabsBannersAndPagedArticlesThatOpen() {
        addArticles();
        Activity home = launchHome();
        // The indicator's first child holds the tab views, one for each category sent by the
        // server.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.indicator)).getChildAt(0);
        idleUntil(() -> tabs.getChildCount() == 3);
        assertEquals("婚纱攻略", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("婚车", ((TextView) tabs.getChildAt(2)).getText().toString());

        ListView articles = (ListView) home.findViewById(R.id.lv_home);
        idleUntil(() -> shows(articles, 10));
        // Child 0 is taken by a row that holds no article, so the first article is at child 1.
        assertEquals("春季婚纱挑选指南", ((TextView) articles.getChildAt(1).findViewById(R.id.tv_content)).getText().toString());
        ViewPager banners = (ViewPager) home.findViewById(R.id.banner_pager);
        idleUntil(() -> banners.getChildCount() == 2);
        click(banners.getChildAt(0).findViewById(R.id.imageview));
        HomeWebActivity web = next(home, HomeWebActivity.class);
        // A banner click must load the server's page URL for that article into the WebView.
        assertEquals(home.getString(R.string.base_url) + "page?article_id=1",
                shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());

        articles.performItemClick(articles.getChildAt(1), 1, 0);
        FavorDetailActivity detail = next(home, FavorDetailActivity.class);
        assertEquals("春季婚纱挑选指南", ((Article2) detail.getIntent().getSerializableExtra("home_bean")).getTitle());
        scrollToEnd(articles);
        // Scrolling to the footer loads the second page, whose single article brings the total to
        // eleven.
        idleUntil(() -> shows(articles, 11));
        assertEquals("已加载全部内容", ((TextView) home.findViewById(R.id.tv_footer)).getText().toString());

        click(tabs.getChildAt(1));
        // Clicking the second tab instantiates pager page 1, whose list is then found by its
        // fragment tag.
        ListView other = ((PullToRefreshListView) page(home, R.id.view_pager, 1).findViewById(R.id.pullToRefresh)).getRefreshableView();
        idleUntil(() -> shows(other, 1));
        assertEquals("喜糖搭配小心思", ((TextView) other.getChildAt(1).findViewById(R.id.tv_content)).getText().toString());
        other.performItemClick(other.getChildAt(1), 1, 0);
        detail = next(home, FavorDetailActivity.class);
        assertEquals("喜糖搭配小心思", ((Article2) detail.getIntent().getSerializableExtra("home_bean")).getTitle());

        click(home.findViewById(R.id.tv_home_search));
        next(home, SearchActivity.class);
    }

    @Test
    public void failedLoadsShowRetryThatFillsTheTabsOrEndThePageLoad() {
        // The server is down before Home launches, so the first load fails and shows the retry
        // view instead of the loading view.
        AppDriver.stopServer();
        Activity home = launchHome();
        View retry = home.findViewById(R.id.fl_nothing);
        idleUntil(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.findViewById(R.id.fl_loading).getVisibility());

        AppDriver.startServer();
        addArticles();
        click(retry);
        // lv_home only appears once the retry has succeeded, so the test waits for it before
        // reading it.
        idleUntil(() -> home.findViewById(R.id.lv_home) != null);
        ListView articles = (ListView) home.findViewById(R.id.lv_home);
        idleUntil(() -> shows(articles, 10));
        assertEquals(View.GONE, retry.getVisibility());
        // With the server stopped, reaching the end starts a page load that fails. The footer is
        // hidden and the count stays at ten.
        AppDriver.stopServer();
        scrollToEnd(articles);
        View footer = home.findViewById(R.id.tv_footer);
        idleUntil(() -> !footer.isShown());
        assertEquals(10, items(articles));
        // The same server object is started again rather than through startServer, and the next
        // swipe brings in the eleventh article added before the retry.
        AppDriver.server.start();
        swipe(articles, true);
        idleUntil(() -> shows(articles, 11));
    }
}
