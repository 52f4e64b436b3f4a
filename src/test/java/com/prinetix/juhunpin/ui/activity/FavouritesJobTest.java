/*
 * Robolectric tests of the favourites screen reached from the My tab. One test seeds extra goods
 * and articles, collects eleven of each with direct API posts, and then, on each of two tabs,
 * makes one next-page pull-up fail and repeats it. The other test collects one goods and one
 * article through their screens, checks that both tabs list them, opens the article, and checks
 * the list again after the screen is recreated. shownList picks whichever list with the shared
 * pull-to-refresh id is visible, because more than one view carries that id.
 */
package com.prinetix.juhunpin.ui.activity;

import static com.prinetix.juhunpin.AppDriver.click;
import static com.prinetix.juhunpin.AppDriver.launchHome;
import static com.prinetix.juhunpin.AppDriver.login;
import static com.prinetix.juhunpin.AppDriver.next;
import static com.prinetix.juhunpin.ui.activity.ArticleJobTest.openArticle;
import static com.prinetix.juhunpin.ui.activity.ArticleJobTest.settle;
import static com.prinetix.juhunpin.ui.activity.CommentsJobTest.openCategory;
import static com.prinetix.juhunpin.ui.activity.GoodsListJobTest.grid;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.prinetix.juhunpin.AppDriver;
import com.prinetix.juhunpin.R;
import com.prinetix.juhunpin.model.Article2;
import com.prinetix.juhunpin.model.GoodsItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A goods and an article collected from their screens show up in My tab's favourites. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesJobTest {

    @Before
    public void setUp() {
        AppDriver.startServer();
    }

    @After
    public void tearDown() {
        AppDriver.stopServer();
    }

    /** The shown list of the favourites tab that is checked. */
    static ListView shownList(CollectActivity favourites) {
        // Gathers every view with the pullToRefresh id under the decor view and returns the
        // refreshable list of the first one that is shown.
        for (android.view.View v : CommentsJobTest.all(favourites.getWindow().getDecorView(), R.id.pullToRefresh, new java.util.ArrayList<>(), false)) {
            if (v.isShown()) {
                return ((PullToRefreshListView) v).getRefreshableView();
            }
        }
        // The test fails here when no tab currently shows a list.
        throw new AssertionError("no list shown");
    }

    @Test
    public void aNextPageOfFavouritesThatFailedIsAskedForAgain() {
        // The five added goods and seven added articles, together with the ids already on the
        // server, let eleven of each be collected, enough for the pull-up to ask for a next page.
        for (int i = 10; i < 15; i++) {
            AppDriver.server.add("goods", "{goods_id:'" + i + "',goods_name:'婚纱" + i + "',cat_id:'11',shop_id:'1',shop_price:'10.00',attrs:[]}");
        }
        for (int i = 10; i < 17; i++) {
            AppDriver.server.add("articles", "{article_id:'" + i + "',title:'攻略" + i + "',cat_id:'41',add_time:'2020-01-" + i + "',goods:[]}");
        }
        Activity home = launchHome();
        login(home);
        // Collects through the API instead of the screens. The parameter name opration is sent
        // exactly as the server reads it.
        for (String id : new String[] {"1", "2", "3", "4", "5", "6", "10", "11", "12", "13", "14"}) {
            AppDriver.post("user/collectgoods", "goods_id=" + id + "&opration=1");
        }
        for (String id : new String[] {"1", "2", "3", "4", "10", "11", "12", "13", "14", "15", "16"}) {
            AppDriver.post("v2_1_0/user/collectarticle", "article_id=" + id + "&opration=1");
        }
        click(home.findViewById(R.id.et_menu_my));
        // Lets the My tab finish loading before its favourites entry is clicked.
        settle();
        click(home.findViewById(R.id.tv_my_collect));
        CollectActivity favourites = next(home, CollectActivity.class);
        for (int tab : new int[] {R.id.rb_collect_goods, R.id.rb_collect_store}) {
            click(favourites.findViewById(tab));
            settle();
            // The first pull-up runs with one request made to fail. The plain pull-up after it
            // must ask for the same page again: twelve rows means eleven items plus the extra
            // leading row, with no page skipped or added twice.
            CommentsJobTest.failOnce(() -> OrdersJobTest.pullUp(favourites));
            OrdersJobTest.pullUp(favourites);
            assertEquals(12, shownList(favourites).getCount());
        }
    }

    @Test
    public void collectedGoodsAndArticleAreListed() {
        Activity home = launchHome();
        login(home);
        GoodsActivity list = openCategory(home, "婚礼用品", 1);
        // Opens the first item of the category list that openCategory reached with index 1.
        grid(list).performItemClick(null, 0, 0);
        BurstGoodsDetailsActivity goods = next(list, BurstGoodsDetailsActivity.class);
        settle();
        click(goods.findViewById(R.id.cb_good_collect));
        settle();
        FavorDetailActivity article = openArticle(home, "头车装饰怎么选");
        settle();
        click(article.findViewById(R.id.tv_like));
        settle();

        click(home.findViewById(R.id.et_menu_my));
        settle();
        click(home.findViewById(R.id.tv_my_collect));
        CollectActivity favourites = next(home, CollectActivity.class);
        settle();
        ListView collected = shownList(favourites);
        // With one collected item the list counts two rows and the item sits at position 1, so one
        // row comes before the entries.
        assertEquals(2, collected.getCount());
        assertEquals("烫金请柬20张", ((GoodsItem) collected.getItemAtPosition(1)).getGoodsName());

        click(favourites.findViewById(R.id.rb_collect_store));
        settle();
        collected = shownList(favourites);
        assertEquals(2, collected.getCount());
        assertEquals("头车装饰怎么选", ((Article2) collected.getItemAtPosition(1)).getTitle());
        collected.performItemClick(null, 1, 0);
        // Tapping the article row opens a CarDetailActivity.
        next(favourites, CarDetailActivity.class);

        // Builds a new favourites screen from the same intent and recreates it, to check that the
        // article tab still lists two rows after a restart.
        org.robolectric.android.controller.ActivityController<CollectActivity> again =
                Robolectric.buildActivity(CollectActivity.class, favourites.getIntent()).setup().recreate();
        click(again.get().findViewById(R.id.rb_collect_store));
        settle();
        assertEquals(2, shownList(again.get()).getCount());
    }
}
