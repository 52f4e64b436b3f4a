/*
 * Exercises the store list, its three filter popups, a store's detail page and that page's collect
 * and call actions, against AppDriver's local server. StoreActivity is opened directly with an
 * empty Intent. ids() turns the shown list into one string, so a single assertion checks both
 * which stores are listed and their order. wheel() sets a popup's picker before its confirm button
 * is clicked. Each filter step follows the same order: click the filter checkbox to show its
 * popup, turn the wheels, confirm, then settle so the reloaded list is what gets checked.
 */
package com.prinetix.juhunpin.ui.activity;

import static com.prinetix.juhunpin.AppDriver.click;
import static com.prinetix.juhunpin.AppDriver.launchHome;
import static com.prinetix.juhunpin.AppDriver.login;
import static com.prinetix.juhunpin.AppDriver.next;
import static com.prinetix.juhunpin.AppDriver.open;
import static com.prinetix.juhunpin.ui.activity.ArticleJobTest.settle;
import static com.prinetix.juhunpin.ui.activity.ArticleJobTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prinetix.juhunpin.AppDriver;
import com.prinetix.juhunpin.HomeFeedJobTest;
import com.prinetix.juhunpin.R;
import com.prinetix.juhunpin.model.ShopInfo;

import kankan.wheel.widget.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The store list and its filters, a store's page, collecting and calling it. Nothing in the app opens
 * StoreActivity, so the test builds it with the extras its code reads (none are needed).
 */
@RunWith(RobolectricTestRunner.class)
public class StoreJobTest {

    @Before
    public void setUp() {
        // Each test needs the local server up before it launches Home; tearDown stops it again.
        AppDriver.startServer();
    }

    @After
    public void tearDown() {
        AppDriver.stopServer();
    }

    /**
     * Joins the shown stores' ru ids in list order with no separator. "213" means stores 2, 1, 3
     * in that order, and "" means an empty list. Ids longer than one digit would run together.
     */
    static String ids(StoreActivity list) {
        StringBuilder s = new StringBuilder();
        for (ShopInfo shop : list.shops) {
            s.append(shop.getRuId());
        }
        return s.toString();
    }

    /** Turns the popup's wheel with that id to index. */
    static void wheel(PopupWindow popup, int id, int index) {
        ((WheelView) popup.getContentView().findViewById(id)).setCurrentItem(index);
    }

    @Test
    public void filterStoresThenCollectAndCallOne() {
        login(launchHome());
        StoreActivity list = open(StoreActivity.class, new Intent());
        settle();
        assertEquals("123", ids(list));

        // The sort popup's first wheel at index 1 gives 人气最高, which reorders the same three stores
        // from 123 to 213.
        click(list.cbFilterDq);
        wheel(list.sortPopup, R.id.id_province, 1);
        click(list.sortPopup.getContentView().findViewById(R.id.tv_choice_one));
        settle();
        assertEquals("人气最高", list.cbFilterDq.getText().toString());
        assertEquals("213", ids(list));

        // The type popup has two wheels and its own confirm button; province index 1 with city
        // index 0 selects 婚礼用品, which leaves only store 2.
        click(list.cbFilterLx);
        wheel(list.shopTypePopup, R.id.id_province, 1);
        wheel(list.shopTypePopup, R.id.id_city, 0);
        click(list.shopTypePopup.getContentView().findViewById(R.id.tv_choice_two));
        settle();
        assertEquals("婚礼用品", list.cbFilterLx.getText().toString());
        assertEquals("2", ids(list));

        // Area index 3 (徐汇区), applied on top of the type filter, matches no store; area index 2
        // then brings store 2 back, so the filters combine rather than replace each other.
        click(list.cbFilterZt);
        wheel(list.areaPopup, R.id.id_province, 3);
        click(list.areaPopup.getContentView().findViewById(R.id.tv_choice_one));
        settle();
        assertEquals("徐汇区", list.cbFilterZt.getText().toString());
        assertEquals("", ids(list));
        click(list.cbFilterZt);
        wheel(list.areaPopup, R.id.id_province, 2);
        click(list.areaPopup.getContentView().findViewById(R.id.tv_choice_one));
        settle();
        assertEquals("2", ids(list));

        // With only store 2 listed, position 1 opens it, so row 0 of this list is not a store.
        list.listView.performItemClick(null, 1, 0);
        StoreDetailsActivity store = next(list, StoreDetailsActivity.class);
        settle();
        assertEquals("甜蜜喜糖铺", store.nameView.getText().toString());
        assertEquals(2, store.goodsList.size());
        assertEquals("粉丝30", store.fansView.getText().toString());
        // The checkbox text changes to 已收藏 only once the collect request has settled.
        click(store.collectCheckBox);
        settle();
        assertEquals("已收藏", store.collectCheckBox.getText().toString());

        // Calling first shows a confirmation dialog with the store's number. Confirming starts an
        // ACTION_CALL intent whose data is tel: followed by that same number.
        click(store.findViewById(R.id.tv_call_store));
        Dialog call = ShadowDialog.getLatestDialog();
        assertEquals("确认拨打：13900000002？", ((TextView) call.findViewById(cn.jalmeza.nbdialog.R.id.content)).getText().toString());
        click(call.findViewById(cn.jalmeza.nbdialog.R.id.single_button_right));
        Intent dial = shadowOf(store).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:13900000002", dial.getDataString());

        // Reopening the same store reads the collected state and the fan count again, and the
        // count has gone from 30 to 31.
        list.listView.performItemClick(null, 1, 0);
        StoreDetailsActivity again = next(list, StoreDetailsActivity.class);
        settle();
        assertTrue(again.collectCheckBox.isChecked());
        assertEquals("粉丝31", again.fansView.getText().toString());
    }

    @Test
    public void aNextPageOfStoresOrOfAStoresGoodsThatFailedIsAskedForAgain() {
        // Adds ten shops, ids 11 to 20, and ten goods, ids 31 to 40, all for shop 3, so that both
        // lists have a next page to fail and retry.
        for (int i = 11; i <= 20; i++) {
            AppDriver.server.add("shops", "{shop_id:'" + i + "',shop_name:'花店" + i + "',cat_id:'31',province:'3',city:'301',district:'3011',fans:1,grade:1}");
            AppDriver.server.add("goods", "{goods_id:'" + (20 + i) + "',goods_name:'车花" + i + "',cat_id:'31',shop_id:'3',type:'1',"
                    + "shop_price:'10.00',click_count:'0',attrs:[]}");
        }
        launchHome();
        StoreActivity stores = open(StoreActivity.class, new Intent());
        settle();
        // failOnce makes this first pull-up's page request fail, and the plain pull-up after it
        // asks for that page again.
        CommentsJobTest.failOnce(() -> WalletJobTest.pullUp(stores.refreshList));
        WalletJobTest.pullUp(stores.refreshList);
        settle();
        // 13 is the three starting stores (ids "123" above) plus the ten added, so no store was
        // lost or duplicated by the retry.
        assertEquals(13, stores.shops.size());

        SaleGoodsActivity goods = open(SaleGoodsActivity.class, new Intent().putExtra("shop_id", "3"));
        settle();
        // The grid has to be scrolled to its end before a swipe asks for the next page of the
        // store's goods.
        HomeFeedJobTest.scrollToEnd(goods.pullRefreshGrid.getRefreshableView());
        CommentsJobTest.failOnce(() -> HomeFeedJobTest.swipe(goods.pullRefreshGrid, true));
        HomeFeedJobTest.swipe(goods.pullRefreshGrid, true);
        settle();
        assertEquals(12, goods.goodsList.size());
    }

    @Test
    public void guestCollectingOrMessagingAStoreIsSentToEntry() {
        launchHome();
        StoreActivity list = open(StoreActivity.class, new Intent());
        settle();
        // Position 3 opens the third store, 良辰婚车, while no one is logged in.
        list.listView.performItemClick(null, 3, 0);
        StoreDetailsActivity store = next(list, StoreDetailsActivity.class);
        settle();
        assertEquals("良辰婚车", store.nameView.getText().toString());
        // A guest's collect click goes to EntryActivity and leaves the box unchecked; messaging
        // the store does the same.
        click(store.collectCheckBox);
        next(store, EntryActivity.class);
        assertFalse(store.collectCheckBox.isChecked());
        click(store.findViewById(R.id.tv_msg_store));
        next(store, EntryActivity.class);
    }
}
