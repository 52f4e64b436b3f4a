/*
 * Robolectric tests of goods detail screens reached from the category tab. openGoods goes from
 * home to the category tab, then to the first tile, the goods grid and an item, and it chooses the
 * expected detail class from that item's type. find is the recursive lookup that other tests share
 * for views that appear late. The tests cover a logged-in user choosing a size and quantity,
 * adding to the cart and collecting. They also cover a guest being sent to the entry screen for
 * both actions, and a store's goods being added to the cart and bought now, with the address id
 * carried to the order screen.
 */
package com.prinetix.juhunpin.ui.activity;

import static com.prinetix.juhunpin.AppDriver.click;
import static com.prinetix.juhunpin.AppDriver.idleUntil;
import static com.prinetix.juhunpin.AppDriver.next;
import static com.prinetix.juhunpin.AppDriver.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.prinetix.juhunpin.AppDriver;
import com.prinetix.juhunpin.R;
import com.handmark.pulltorefresh.library.PullToRefreshGridViewWithHeaderAndFooter;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailJobTest {

    @Before
    public void setUp() {
        AppDriver.startServer();
    }

    @After
    public void tearDown() {
        AppDriver.stopServer();
    }

    /** Home, the category tab, the first category's goods list, and its goods at position. */
    static Activity openGoods(Activity home, int position) {
        click(home.findViewById(R.id.et_menu_msg));
        View[] tile = new View[1];
        // The tile is looked for again and again because the category tab fills in after its data
        // arrives. find skips hidden or unclickable views that share the id.
        idleUntil(() -> (tile[0] = find(home.getWindow().getDecorView(), R.id.iv_big_detail)) != null);
        click(tile[0]);
        GoodsActivity list = next(home, GoodsActivity.class);
        GridView grid = ((PullToRefreshGridViewWithHeaderAndFooter) list.findViewById(R.id.goods_plist)).getRefreshableView();
        // Waits until the list holds more than position items, so get(position) below stays in
        // range.
        idleUntil(() -> list.goods.size() > position);
        grid.performItemClick(null, position, 0);
        // Type "1" maps to BurstGoodsDetailsActivity and any other value to
        // FavorGoodsDetailsActivity. next is asked for that class, so a mismatch fails the test.
        Class<? extends Activity> type = list.goods.get(position).getType().equals("1") ? BurstGoodsDetailsActivity.class
                : FavorGoodsDetailsActivity.class;
        return next(list, type);
    }

    /** The first shown, clickable view with that id under root. */
    static View find(View root, int id) {
        // Depth-first search in child order. A view matches only if its id is equal, it has a
        // click listener and it is shown. Otherwise each child is searched and the first hit is
        // returned. The result is null when nothing matches, including for a non-matching leaf.
        if (root.getId() == id && root.hasOnClickListeners() && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void burstGoodsShowsDetailAndAddsSpecToCart() {
        Activity home = AppDriver.launchHome();
        AppDriver.login(home);
        BurstGoodsDetailsActivity detail = (BurstGoodsDetailsActivity) openGoods(home, 0);
        idleUntil(() -> detail.goodsDetail != null);
        assertEquals("蕾丝拖尾婚纱", detail.goodsNameView.getText().toString());
        assertEquals("￥1999.00", detail.newPriceView.getText().toString());
        assertEquals(3, detail.goodsPager.getAdapter().getCount());

        click(detail.addCartButton);
        // The spec popup's buttons are reached through the tag list's root view, because they sit
        // in the popup's window and not in the activity layout.
        View popup = detail.tagListView.getRootView();
        click(popup.findViewById(R.id.bt_add));
        // Pressing plus before any spec is chosen only gives the choose-a-spec toast.
        assertEquals("请选择商品规格", ShadowToast.getTextOfLatestToast());
        click(detail.tagListView.getChildAt(2));
        assertEquals("L", detail.styleView.getText().toString());
        click(popup.findViewById(R.id.bt_add));
        // After L is picked, one plus press raises the quantity to 2, and the total reads 2 ×
        // 1999.00 = 4198.0.
        assertEquals("2", detail.quantityView.getText().toString());
        assertEquals("4198.0", detail.priceAreaView.getText().toString());
        click(popup.findViewById(R.id.bt_cart_yes));
        idleUntil(() -> "已加入购物车".equals(ShadowToast.getTextOfLatestToast()));
        // The cart is read back through the API to confirm that the chosen attribute L was stored.
        assertTrue(post("cart/list", "").contains("\"goods_attr\":\"L\""));

        click(detail.collectCheckBox);
        // Collecting is confirmed through the server's type-1 collect list, not the checkbox
        // state.
        idleUntil(() -> post("user/collectlist", "type=1").contains("蕾丝拖尾婚纱"));
    }

    @Test
    public void guestIsSentToEntryToBuyOrCollect() {
        Activity home = AppDriver.launchHome();
        BurstGoodsDetailsActivity detail = (BurstGoodsDetailsActivity) openGoods(home, 0);
        idleUntil(() -> detail.goodsDetail != null);
        click(detail.addCartButton);
        // For a guest, the cart button and the collect checkbox both open EntryActivity, and the
        // checkbox is left unchecked.
        next(detail, EntryActivity.class);
        click(detail.collectCheckBox);
        next(detail, EntryActivity.class);
        assertFalse(detail.collectCheckBox.isChecked());
    }

    @Test
    public void ownMallGoodsFromItsStoreAddsToCartAndBuysNow() {
        Activity home = AppDriver.launchHome();
        AppDriver.login(home);
        BurstGoodsDetailsActivity burst = (BurstGoodsDetailsActivity) openGoods(home, 0);
        idleUntil(() -> burst.goodsDetail != null);
        click(burst.findViewById(R.id.tv_in_store));
        StoreDetailsActivity store = next(burst, StoreDetailsActivity.class);
        // At least two store goods are needed so that grid position 1 and goodsList.get(1) exist.
        idleUntil(() -> store.goodsList.size() > 1);
        ((GridView) store.findViewById(R.id.gd_store_goods)).performItemClick(null, 1, 0);
        GoodsDetailsActivity detail = next(store, GoodsDetailsActivity.class);
        // Both values are awaited because the last step compares the address id passed on to the
        // order screen.
        idleUntil(() -> detail.goodsInfo != null && detail.addressId != null);
        assertEquals(store.goodsList.get(1).getGoodsName(), detail.goodsNameView.getText().toString());

        click(detail.findViewById(R.id.bt_add_cart));
        click(detail.tagListView.getRootView().findViewById(R.id.bt_cart_yes));
        // Confirming with no spec chosen gives the same toast and adds nothing.
        assertEquals("请选择商品规格", ShadowToast.getTextOfLatestToast());
        click(detail.tagListView.getChildAt(1));
        click(detail.tagListView.getRootView().findViewById(R.id.bt_cart_yes));
        idleUntil(() -> "已加入购物车".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(post("cart/list", "").contains(detail.attrList.get(1).getAttrValue()));

        click(detail.findViewById(R.id.bt_buy));
        // The buy-now popup shows one tag for each attribute of the goods.
        assertEquals(detail.attrList.size(), detail.tagListView.getChildCount());
        click(detail.tagListView.getChildAt(0));
        click(detail.tagListView.getRootView().findViewById(R.id.bt_cart_yes));
        OrderActivity order = next(detail, OrderActivity.class);
        assertEquals(detail.addressId, order.addressId);
    }
}
