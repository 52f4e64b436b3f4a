/*
 * Drives the address screens end to end on Robolectric, against a local server that is started
 * before each test and stopped after it. The first test goes from an order's address row into
 * ChoiceAdrsActivity. It adds an address through AddAddressActivity, checking each validation
 * toast in turn, reloads the list with a pull-down gesture, edits and deletes rows, and then picks
 * an address and hands the chooser's result back to the order. The second test reaches the same
 * chooser from the profile screen, where tapping a row opens it for editing. Both tests rely on
 * the server holding exactly one address when the chooser first loads.
 */
package com.prinetix.juhunpin.ui.activity;

import static com.prinetix.juhunpin.AppDriver.click;
import static com.prinetix.juhunpin.AppDriver.idleUntil;
import static com.prinetix.juhunpin.AppDriver.next;
import static com.prinetix.juhunpin.AppDriver.type;
import static com.prinetix.juhunpin.AppDriver.post;
import static com.prinetix.juhunpin.ui.activity.OrderPayJobTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.prinetix.juhunpin.AppDriver;
import com.prinetix.juhunpin.R;

import kankan.wheel.widget.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddressJobTest {

    @Before
    public void setUp() {
        AppDriver.startServer();
    }

    @After
    public void tearDown() {
        AppDriver.stopServer();
    }

    /** Pulls the list down as a finger would, so that it reloads. */
    static void pullDown(View list) {
        // All events share the down time t and each move comes 20 ms after the last, so the list
        // sees one continuous 160-pixel drag straight down at x = 50, from y 100 to y 260.
        long t = SystemClock.uptimeMillis();
        int[] ys = {100, 140, 200, 260};
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, ys[0], 0));
        for (int i = 1; i < ys.length; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 50, ys[i], 0));
        }
        // The up event lands at the last move's y, so the drag ends without extra travel.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, ys[3], 0));
    }

    static View row(ChoiceAdrsActivity choice, int index) {
        ListView list = choice.refreshListView.getRefreshableView();
        // Child indexes count from the first visible position, and the pull list puts a header at
        // position 0, so the address at index sits at position index + 1; for example, index 1
        // with nothing scrolled is child 2.
        return list.getChildAt(index + 1 - list.getFirstVisiblePosition());
    }

    /**
     * The form is submitted from the title bar's right frame; callers then check the toast or wait
     * for the screen to finish.
     */
    static void save(AddAddressActivity add) {
        click(add.findViewById(R.id.titlebar_right_frame));
    }

    @Test
    public void orderAddressIsAddedEditedDeletedAndChosen() {
        OrderActivity order = OrderPayJobTest.buyNow(true);
        click(order.findViewById(R.id.rl_address_have));
        ChoiceAdrsActivity choice = next(order, ChoiceAdrsActivity.class);
        // The chooser loads asynchronously; waiting for exactly one address proves the load is
        // done and sets the baseline that the later counts build on.
        idleUntil(() -> choice.addresses.size() == 1);

        click(choice.findViewById(R.id.titlebar_right_frame));
        AddAddressActivity add = next(choice, AddAddressActivity.class);
        // The fields are filled one at a time and the form is saved after each, so every refusal
        // is seen in order: no name, then a 10-digit phone, then no region.
        save(add);
        assertEquals("收货人姓名不能为空", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_receive_name, "赵六");
        type(add, R.id.et_receive_phone, "1391234567");
        type(add, R.id.et_receive_detail, "海景路9号");
        save(add);
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_receive_phone, "13912345678");
        save(add);
        assertEquals("收货地址不能为空", ShadowToast.getTextOfLatestToast());
        // The region comes from a popup of three wheels; confirming the chosen items writes the
        // joined province, city and district names into the city field.
        click(add.findViewById(R.id.rl_city_layout));
        View wheels = add.cityPopup.getContentView();
        ((WheelView) wheels.findViewById(R.id.id_province)).setCurrentItem(2);
        ((WheelView) wheels.findViewById(R.id.id_city)).setCurrentItem(1);
        ((WheelView) wheels.findViewById(R.id.id_district)).setCurrentItem(1);
        click(wheels.findViewById(R.id.tv_choice_city));
        assertEquals("广东 深圳市 福田区", text(add, R.id.et_receive_city));
        save(add);
        // Saving is asynchronous, so the test waits for the form to finish before asking the
        // server whether the address was stored with that district value and name.
        idleUntil(add::isFinishing);
        String saved = post("address/list", "");
        assertTrue(saved.contains("\"district\":3022") && saved.contains("赵六"));

        // The chooser shows the new address only after the pull-down reload brings its count to
        // two.
        pullDown(choice.refreshListView);
        idleUntil(() -> choice.addresses.size() == 2);
        // Row 1 is the address just added, as its prefilled phone confirms.
        click(row(choice, 1).findViewById(R.id.tv_address_edit));
        AddAddressActivity edit = next(choice, AddAddressActivity.class);
        assertEquals("13912345678", text(edit, R.id.et_receive_phone));
        type(edit, R.id.et_receive_name, "赵小六");
        save(edit);
        idleUntil(edit::isFinishing);
        assertTrue(post("address/list", "").contains("赵小六"));

        // Deleting asks for confirmation through a dialog whose right button confirms; afterwards
        // only the edited address remains, and the server no longer lists the seeded one.
        click(row(choice, 0).findViewById(R.id.tv_address_delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.single_button_right));
        idleUntil(() -> choice.addresses.size() == 1 && "赵小六".equals(choice.addresses.get(0).getConsignee()));
        assertFalse(post("address/list", "").contains("王先生"));

        // Position 1 is the first address, because the header takes position 0; here the item
        // click finishes the chooser, whereas the profile path below opens the editor instead.
        choice.refreshListView.getRefreshableView().performItemClick(null, 1, 0);
        assertTrue(choice.isFinishing());
        // Robolectric does not pass results between activities by itself, so the chooser's result
        // intent is handed to the order screen by hand before the shown name and stored id are
        // checked.
        shadowOf(order).receiveResult(choice.getIntent(), Activity.RESULT_OK, shadowOf(choice).getResultIntent());
        assertEquals("收件人：赵小六", text(order, R.id.tv_receive_name));
        assertEquals(choice.addresses.get(0).getAddressId(), order.addressId);
    }

    @Test
    public void myAddressesFromProfileOpenTheTappedAddressToEdit() {
        Activity home = AppDriver.launchHome();
        AppDriver.login(home);
        click(home.findViewById(R.id.et_menu_my));
        View[] head = new View[1];
        // The profile header appears only after the My tab loads, so the search is retried; the
        // one-element array carries the found view out of the lambda.
        idleUntil(() -> (head[0] = GoodsDetailJobTest.find(home.getWindow().getDecorView(), R.id.ll_my_head)) != null);
        click(head[0]);
        MyInfoActivity info = next(home, MyInfoActivity.class);
        click(info.findViewById(R.id.rl_address_layout));
        ChoiceAdrsActivity choice = next(info, ChoiceAdrsActivity.class);
        idleUntil(() -> choice.addresses.size() == 1);
        // This is the same item click as in the order flow, but when reached from the profile it
        // opens the seeded address prefilled for editing.
        choice.refreshListView.getRefreshableView().performItemClick(null, 1, 0);
        AddAddressActivity edit = next(choice, AddAddressActivity.class);
        assertEquals("王先生", text(edit, R.id.et_receive_name));
        assertEquals("北京 北京市 朝阳区", text(edit, R.id.et_receive_city));
    }
}
