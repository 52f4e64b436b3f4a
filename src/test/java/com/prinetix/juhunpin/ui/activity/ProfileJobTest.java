/*
 * Drives the My tab, the profile editors, settings, password change and chat screens against a
 * fresh test server. myTab() launches home and signs in only when no user is cached. It then waits
 * until the server's user shows, and the other helpers build on that. edit() and pickPicture()
 * open a screen for a result and hand its answer back to MyInfoActivity themselves, as the system
 * would. Most checks wait for a toast. ShadowToast is reset before each action whose toast is
 * awaited, so that an earlier toast with the same text cannot satisfy the wait.
 */
package com.prinetix.juhunpin.ui.activity;

import static com.prinetix.juhunpin.AppDriver.click;
import static com.prinetix.juhunpin.AppDriver.idleUntil;
import static com.prinetix.juhunpin.AppDriver.next;
import static com.prinetix.juhunpin.AppDriver.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.prinetix.juhunpin.AppDriver;
import com.prinetix.juhunpin.AppPrefs;
import com.prinetix.juhunpin.JHPApp;
import com.prinetix.juhunpin.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

/** The My tab, the profile and its editors, the settings and the chat screens, signed in as the seeded user. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobTest {

    @Before
    public void setUp() {
        // A fresh server per test, stopped in tearDown, so edits made here never leak into another
        // test.
        AppDriver.startServer();
    }

    @After
    public void tearDown() {
        AppDriver.stopServer();
    }

    /** Home, signed in, on the My tab once it shows the user from the server. */
    static Activity myTab() {
        Activity home = AppDriver.launchHome();
        // A user left in AppPrefs by an earlier step skips the login. That lets a second call
        // reopen home in the same test without signing in again.
        if (AppPrefs.getUser() == null) {
            AppDriver.login(home);
        }
        return myTab(home);
    }

    static Activity myTab(Activity home) {
        click(home.findViewById(R.id.et_menu_my));
        // The name view only exists once the tab is inflated, and is empty until the user data
        // arrives. Both conditions are checked so the wait cannot throw on null.
        idleUntil(() -> home.findViewById(R.id.tv_my_name) != null && text(home, R.id.tv_my_name).length() > 0);
        return home;
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Opens an editor from a profile row, types value and saves; returns the editor. */
    static Activity edit(MyInfoActivity info, int row, Class<? extends Activity> editor, int input, String value) {
        click(info.findViewById(row));
        // The row must start its editor for a result. The same intent must also be the next plain
        // started activity, so the editor is opened exactly once.
        Intent request = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(request, shadowOf(info).getNextStartedActivity());
        assertEquals(editor.getName(), request.getComponent().getClassName());
        // The editor is built from the very intent MyInfoActivity sent, so it sees the same
        // extras.
        Activity screen = AppDriver.open(editor, request);
        type(screen, input, value);
        ShadowToast.reset();
        click(screen.findViewById(R.id.titlebar_right_frame));
        // Only an editor that accepted the value finishes itself. Its result code and intent are
        // then delivered back to info, which saves to the server and shows the success toast. A
        // refused value leaves the editor open, and the callers check its toast.
        if (screen.isFinishing()) {
            shadowOf(info).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
            idleUntil(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        }
        return screen;
    }

    /** Takes the picture dialog's option (camera or album) and answers the intent it opened as the system would. */
    static void pickPicture(MyInfoActivity info, int option, String action, Intent answer) {
        click(info.findViewById(R.id.rl_edit_head));
        // option is the dialog view for either camera or album. The request it starts must carry
        // action, and the result is answered with RESULT_OK and answer.
        click(ShadowDialog.getLatestDialog().findViewById(option));
        Intent request = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(request, shadowOf(info).getNextStartedActivity());
        assertEquals(action, request.getAction());
        ShadowToast.reset();
        shadowOf(info).receiveResult(request, Activity.RESULT_OK, answer);
    }

    /** The album's answer: a file holding a small picture followed by size more bytes. */
    static Intent albumPicture(Activity screen, int size) throws IOException {
        File picture = new File(screen.getFilesDir(), "head" + size + ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // An 8x8 PNG keeps the file a readable picture. The zero bytes written after it only
            // add to the file's length: 100 keeps it small, while 2048 * 1024 pushes it past two
            // mebibytes.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            out.write(new byte[size]);
        }
        return new Intent().setData(Uri.fromFile(picture));
    }

    @Test
    public void myTabShowsUserAndFavouritesAndEachEntryOpensItsScreen() {
        Activity home = AppDriver.launchHome();
        AppDriver.login(home);
        // Favourites are added on the server before the tab opens. Each grid should then list
        // exactly one item.
        AppDriver.post("user/collectgoods", "goods_id=3&opration=1");
        AppDriver.post("v2_1_0/user/collectarticle", "article_id=2&opration=1");
        myTab(home);
        assertEquals("新人小王", text(home, R.id.tv_my_name));
        GridView goods = (GridView) home.findViewById(R.id.gv_my_goods);
        idleUntil(() -> goods.getCount() == 1 && ((GridView) home.findViewById(R.id.gv_my_articles)).getCount() == 1);
        // A null view is enough here; the grid's listener only uses the position.
        goods.performItemClick(null, 0, 0);
        assertEquals("3", next(home, BurstGoodsDetailsActivity.class).getIntent().getStringExtra("goods_id"));
        Object[][] rows = {{R.id.ll_my_head, MyInfoActivity.class}, {R.id.tv_my_order, TwoOrderActivity.class},
                {R.id.tv_my_wallet, MyWalletActivity.class}, {R.id.tv_my_coupons, MyCouponsActivity.class},
                {R.id.tv_my_collect, CollectActivity.class}, {R.id.tv_my_set, MySetActivity.class}};
        for (Object[] row : rows) {
            click(home.findViewById((Integer) row[0]));
            // Every row in the table must open its own screen, checked in order. next() takes each
            // started activity in turn.
            next(home, (Class<? extends Activity>) row[1]);
        }
        click(home.findViewById(R.id.tv_call_service));
        // The call happens only after the dialog's right button is pressed, and it must be a
        // direct ACTION_CALL to the service number.
        click(ShadowDialog.getLatestDialog().findViewById(cn.jalmeza.nbdialog.R.id.single_button_right));
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());
    }

    @Test
    public void profileEditsSaveToServerAndShowAfterReload() throws IOException {
        Activity home = myTab();
        click(home.findViewById(R.id.ll_my_head));
        MyInfoActivity info = next(home, MyInfoActivity.class);
        assertEquals("新人小王", text(info, R.id.tv_nick_name));
        assertEquals("王先生", text(info, R.id.tv_man_name));
        Object[][] edits = {
                {R.id.rl_name_layout, EditNameActivity.class, R.id.et_nick_name, "小王王", R.id.tv_nick_name},
                {R.id.rl_age_layout, EditAgeActivity.class, R.id.et_age, "30", R.id.tv_age},
                {R.id.rl_intro_layout, EditIntroActivity.class, R.id.et_intro, "喜欢旅行", R.id.tv_intro},
                {R.id.rl_man_name, EditManNameActivity.class, R.id.et_nick_name, "张先生", R.id.tv_man_name},
                {R.id.rl_man_phone, EditManPhoneActivity.class, R.id.et_age, "13811112222", R.id.tv_man_phone},
                {R.id.rl_woman_name, EditWomanNameActivity.class, R.id.et_nick_name, "赵女士", R.id.tv_woman_name},
                {R.id.rl_woman_phone, EditWomanPhoneActivity.class, R.id.et_age, "13833334444", R.id.tv_woman_phone}};
        // Each editor saves its value, and the row on the profile must show that value at once.
        // The same table is checked again after reload.
        for (Object[] e : edits) {
            edit(info, (Integer) e[0], (Class<? extends Activity>) e[1], (Integer) e[2], (String) e[3]);
            assertEquals(e[3], text(info, (Integer) e[4]));
        }

        click(info.findViewById(R.id.rl_sex_layout));
        View sex = info.sexPopup.getContentView();
        ((kankan.wheel.widget.WheelView) sex.findViewById(R.id.id_province)).setCurrentItem(1);
        ShadowToast.reset();
        click(sex.findViewById(R.id.tv_choice_one));
        idleUntil(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));

        click(info.findViewById(R.id.rl_date_layout));
        View date = info.datePopup.getContentView();
        ((kankan.wheel.widget.WheelView) date.findViewById(R.id.id_province)).setCurrentItem(12);
        ((kankan.wheel.widget.WheelView) date.findViewById(R.id.id_city)).setCurrentItem(4);
        ((kankan.wheel.widget.WheelView) date.findViewById(R.id.id_district)).setCurrentItem(19);
        ShadowToast.reset();
        click(date.findViewById(R.id.tv_choice_city));
        idleUntil(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        String weddingDay = (Calendar.getInstance().get(Calendar.YEAR) + 2) + "-5-20";
        assertEquals(weddingDay, text(info, R.id.tv_wedding_date));

        // The camera answer carries the picture as the "data" extra bitmap. The album answer is a
        // file URI; both must end in the upload toast.
        pickPicture(info, cn.jalmeza.nbdialog.R.id.top, android.provider.MediaStore.ACTION_IMAGE_CAPTURE,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        idleUntil(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        pickPicture(info, cn.jalmeza.nbdialog.R.id.bottom, Intent.ACTION_PICK, albumPicture(info, 100));
        idleUntil(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        click(info.findViewById(R.id.rl_address_layout));
        next(info, ChoiceAdrsActivity.class);

        // A second myTab() relaunches home while the user is cached. Everything checked below
        // therefore comes from what the server stored.
        home = myTab();
        assertEquals("小王王", text(home, R.id.tv_my_name));
        // The stored picture path must contain the uploaded avatar's name, so the upload changed
        // the user kept in AppPrefs.
        assertTrue(AppPrefs.getUser().getData().getUserPicture().contains("/files/avatar10001-"));
        click(home.findViewById(R.id.ll_my_head));
        info = next(home, MyInfoActivity.class);
        for (Object[] e : edits) {
            assertEquals(e[3], text(info, (Integer) e[4]));
        }
        assertEquals("女", text(info, R.id.tv_sex));
        assertEquals(weddingDay, text(info, R.id.tv_wedding_date));
    }

    @Test
    public void profileEditorsRefuseBadValuesAndPickerRefusesBigPictureAndMissingDay() throws IOException {
        Activity home = myTab();
        click(home.findViewById(R.id.ll_my_head));
        MyInfoActivity info = next(home, MyInfoActivity.class);
        // Values that each editor must refuse locally: a blank nickname, ages either side of the
        // allowed range, and a phone number too short.
        Object[][] bad = {{R.id.rl_name_layout, EditNameActivity.class, R.id.et_nick_name, " ", "请填写昵称"},
                {R.id.rl_age_layout, EditAgeActivity.class, R.id.et_age, "9", "请输入正确的年龄"},
                {R.id.rl_age_layout, EditAgeActivity.class, R.id.et_age, "101", "请输入正确的年龄"},
                {R.id.rl_man_phone, EditManPhoneActivity.class, R.id.et_age, "1381111", "电话格式不正确"}};
        for (Object[] e : bad) {
            Activity editor = edit(info, (Integer) e[0], (Class<? extends Activity>) e[1], (Integer) e[2], (String) e[3]);
            assertFalse(editor.isFinishing());
            assertEquals(e[4], ShadowToast.getTextOfLatestToast());
        }

        click(info.findViewById(R.id.rl_date_layout));
        View date = info.datePopup.getContentView();
        ((kankan.wheel.widget.WheelView) date.findViewById(R.id.id_city)).setCurrentItem(2);
        ((kankan.wheel.widget.WheelView) date.findViewById(R.id.id_district)).setCurrentItem(30);
        ((kankan.wheel.widget.WheelView) date.findViewById(R.id.id_city)).setCurrentItem(3);
        click(date.findViewById(R.id.tv_choice_city));
        assertTrue(info.datePopup.isShowing());
        assertEquals("2025-10-01", text(info, R.id.tv_wedding_date));

        pickPicture(info, cn.jalmeza.nbdialog.R.id.bottom, Intent.ACTION_PICK, albumPicture(info, 2048 * 1024));
        // The size check and its dialog come after the picture is read, so the test settles before
        // looking at the latest dialog.
        AccountJobTest.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("上传图片大小不得超过2M", ((TextView) dialog.findViewById(cn.jalmeza.nbdialog.R.id.content)).getText().toString());
        // The big picture is refused in a dialog, never uploaded, so no toast may appear.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weddingDayPickerOffersTheLeapDayOfTheYearTurnedTo() {
        Activity home = myTab();
        click(home.findViewById(R.id.ll_my_head));
        MyInfoActivity info = next(home, MyInfoActivity.class);
        // The first leap year after the current year. With the year wheel's item 10 as the current
        // year, it sits at item leap - year + 10.
        int year = Calendar.getInstance().get(Calendar.YEAR), leap = year + 1;
        while (!java.time.Year.isLeap(leap)) {
            leap++;
        }
        click(info.findViewById(R.id.rl_date_layout));
        View date = info.datePopup.getContentView();
        kankan.wheel.widget.WheelView years = (kankan.wheel.widget.WheelView) date.findViewById(R.id.id_province);
        kankan.wheel.widget.WheelView days = (kankan.wheel.widget.WheelView) date.findViewById(R.id.id_district);
        // The year wheel first goes to the year before the leap year, and the month to the 2nd.
        // Only then is it turned to the leap year, so the day wheel must grow to 29 days when the
        // year turns, not when the month is picked.
        years.setCurrentItem(leap - year + 9);
        ((kankan.wheel.widget.WheelView) date.findViewById(R.id.id_city)).setCurrentItem(1);
        years.setCurrentItem(leap - year + 10);
        // Day item 28 is the 29th, only valid in the leap year.
        days.setCurrentItem(28);
        ShadowToast.reset();
        click(date.findViewById(R.id.tv_choice_city));
        idleUntil(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(leap + "-2-29", text(info, R.id.tv_wedding_date));
    }

    @Test
    public void aSecondDialogFromOneBuilderShowsAndAnswersForItself() {
        java.util.List<Dialog> confirmed = new java.util.ArrayList<>();
        cn.jalmeza.nbdialog.TextDialog.TextDialogBuilder builder = new cn.jalmeza.nbdialog.TextDialog.TextDialogBuilder(AppDriver.launchHome());
        builder.setText("请输入有效手机号").setClickListener((dialog, button) -> confirmed.add(dialog));
        builder.build().show();
        // Two dialogs come from the same builder. A click on the second must report the second
        // dialog to the listener, not the first.
        Dialog second = builder.build();
        second.show();
        click(second.findViewById(cn.jalmeza.nbdialog.R.id.single_button));
        assertEquals(java.util.Arrays.asList(second), confirmed);
    }

    @Test
    public void settingsShowVersionNotesClearCacheAndLogOut() throws IOException {
        Activity home = myTab();
        File cached = new File(JHPApp.getInstance().getExternalCacheDir(), "picture.tmp");
        // An empty file in the external cache must be removed by clearing the cache.
        new FileOutputStream(cached).close();
        click(home.findViewById(R.id.tv_my_set));
        MySetActivity set = next(home, MySetActivity.class);
        click(set.findViewById(R.id.tv_about));
        next(set, VersionsExplainActivity.class);
        click(set.findViewById(R.id.rl_clear));
        assertEquals("已清除缓存", ShadowToast.getTextOfLatestToast());
        assertFalse(cached.exists());

        click(set.findViewById(R.id.bt_out));
        click(ShadowDialog.getLatestDialog().findViewById(cn.jalmeza.nbdialog.R.id.single_button_right));
        // Confirming the log-out removes the user from AppPrefs at once, before the entry screen
        // is checked.
        assertNull(AppPrefs.getUser());
        EntryActivity entry = next(set, EntryActivity.class);
        type(entry, R.id.et_phone, "13800000000");
        type(entry, R.id.et_password, "123456");
        click(entry.findViewById(R.id.bt_login));
        next(entry, HomeActivity.class);
    }

    @Test
    public void changePasswordThenLogInWithNewOne() {
        Activity home = myTab();
        click(home.findViewById(R.id.tv_my_set));
        MySetActivity set = next(home, MySetActivity.class);
        click(set.findViewById(R.id.tv_change));
        AlterPasswordActivity alter = next(set, AlterPasswordActivity.class);
        assertEquals("13800000000", text(alter, R.id.tv_alter_pwd));
        type(alter, R.id.et_current_password, "123456");
        type(alter, R.id.et_new_password, "abc789");
        type(alter, R.id.et_affirm_password, "abc789");
        click(alter.findViewById(R.id.bt_submit));
        LoginActivity login = next(alter, LoginActivity.class);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // The cached user is cleared first. The user read at the end must therefore be the one
        // this login stored.
        AppPrefs.clearUserCache();
        type(login, R.id.et_phone, "13800000000");
        type(login, R.id.et_password, "abc789");
        click(login.findViewById(R.id.bt_login));
        next(login, HomeActivity.class);
        assertEquals("13800000000", AppPrefs.getUser().getData().getMobile());
    }

    @Test
    public void changePasswordRefusesBadFormLocallyAndWrongOldByServer() {
        Activity home = myTab();
        click(home.findViewById(R.id.tv_my_set));
        MySetActivity set = next(home, MySetActivity.class);
        click(set.findViewById(R.id.tv_change));
        AlterPasswordActivity alter = next(set, AlterPasswordActivity.class);
        // Each form breaks one local rule: a missing old password, a new password too short, an
        // empty confirmation, and a confirmation that differs.
        String[][] forms = {{"", "abc789", "abc789", "请填写原有密码"}, {"123456", "ab", "abc789", "请输入6-16位数字或字母"},
                {"123456", "abc789", "", "请输入6-16位数字或字母"}, {"123456", "abc789", "abc788", "两次密码填写不一致，请重新输入"}};
        for (String[] form : forms) {
            type(alter, R.id.et_current_password, form[0]);
            type(alter, R.id.et_new_password, form[1]);
            type(alter, R.id.et_affirm_password, form[2]);
            assertEquals(form[3], AccountJobTest.refused(alter, R.id.bt_submit));
        }
        // The new password field still holds "abc789" from the last form. With the confirmation
        // set to match, the form passes every local check, and only the server can refuse the
        // wrong old password.
        type(alter, R.id.et_current_password, "654321");
        type(alter, R.id.et_affirm_password, "abc789");
        click(alter.findViewById(R.id.bt_submit));
        idleUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, alter.findViewById(R.id.fl_loading).getVisibility());
        // No screen is started after the refusal, so the user stays on the form.
        assertNull(shadowOf(alter).getNextStartedActivity());
    }

    @Test
    public void chatListAndPrivateChatWithStoreOpenThroughIm() {
        Activity home = AppDriver.launchHome();
        AppDriver.login(home);
        click(home.findViewById(R.id.titlebar_right_frame));
        ConversationListActivity list = next(home, ConversationListActivity.class);
        assertEquals("消息列表", text(list, R.id.title));

        AppDriver.post("user/collectgoods", "goods_id=1&opration=1");
        myTab(home);
        GridView favourites = (GridView) home.findViewById(R.id.gv_my_goods);
        idleUntil(() -> favourites.getCount() == 1);
        favourites.performItemClick(null, 0, 0);
        BurstGoodsDetailsActivity goods = next(home, BurstGoodsDetailsActivity.class);
        // goodsDetail arrives from the server. The chat title is compared with its shop info, so
        // the chat must not open before it is set.
        idleUntil(() -> goods.goodsDetail != null);
        click(goods.findViewById(R.id.tv_contact));
        ConversationActivity chat = next(goods, ConversationActivity.class);
        assertEquals(goods.goodsDetail.getShopInfo(), text(chat, R.id.title));
        assertEquals("1", chat.getIntent().getData().getQueryParameter("targetId"));
        click(chat.findViewById(R.id.iv_back));
        assertTrue(chat.isFinishing());
    }
    @Test
    public void expiredSessionIsToldAndFailedSavesHideLoading() {
        Activity home = AppDriver.launchHome();
        AppDriver.login(home);
        // The app keeps its signed-in user while the server is replaced by a fresh one. The My
        // tab's request is then expected to get the expired-session toast, with the loading view
        // hidden.
        AppDriver.stopServer();
        AppDriver.startServer();
        click(home.findViewById(R.id.et_menu_my));
        idleUntil(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, home.findViewById(R.id.fl_loading).getVisibility());

        click(home.findViewById(R.id.ll_my_head));
        MyInfoActivity info = next(home, MyInfoActivity.class);
        click(home.findViewById(R.id.tv_my_set));
        MySetActivity set = next(home, MySetActivity.class);
        click(set.findViewById(R.id.tv_change));
        AlterPasswordActivity alter = next(set, AlterPasswordActivity.class);
        // All three screens are opened before the server stops, so each save below meets a refused
        // connection.
        AppDriver.stopServer();
        ShadowToast.reset();
        click(info.findViewById(R.id.rl_sex_layout));
        click(info.sexPopup.getContentView().findViewById(R.id.tv_choice_one));
        idleUntil(() -> info.findViewById(R.id.fl_loading).getVisibility() == View.GONE);
        // The failed save must hide the loading view and show a toast naming the connection error.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("ConnectException"));
        type(alter, R.id.et_current_password, "123456");
        type(alter, R.id.et_new_password, "abc789");
        type(alter, R.id.et_affirm_password, "abc789");
        click(alter.findViewById(R.id.bt_submit));
        idleUntil(() -> alter.findViewById(R.id.fl_loading).getVisibility() == View.GONE);
        // A failed password change starts no screen.
        assertNull(shadowOf(alter).getNextStartedActivity());
    }
}
