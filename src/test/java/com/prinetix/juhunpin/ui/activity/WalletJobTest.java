/*
 * Drives the wallet screens against AppDriver's local server: balance and coin summary, account
 * log, coin log, bank cards and withdrawal. Tests check both what the screens show and what the
 * server itself answers through OrdersJobTest.post. pullUp scrolls a pull-to-refresh list to its
 * last row, then plays a down, move, up drag to ask for the next page. pickFrom hands a finished
 * picker's result back to the screen that opened it, because Robolectric does not deliver
 * onActivityResult unprompted. accountLog chains the My tab, the wallet and the account log for
 * the bank-card tests.
 */
package com.prinetix.juhunpin.ui.activity;

import static com.prinetix.juhunpin.AppDriver.click;
import static com.prinetix.juhunpin.AppDriver.idleUntil;
import static com.prinetix.juhunpin.AppDriver.next;
import static com.prinetix.juhunpin.AppDriver.type;
import static com.prinetix.juhunpin.ui.activity.ProfileJobTest.myTab;
import static com.prinetix.juhunpin.ui.activity.OrdersJobTest.post;
import static com.prinetix.juhunpin.ui.activity.OrdersJobTest.row;
import static com.prinetix.juhunpin.ui.activity.OrdersJobTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import com.prinetix.juhunpin.AppDriver;
import com.prinetix.juhunpin.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WalletJobTest {

    @Before
    public void setUp() {
        AppDriver.startServer();
    }

    @After
    public void tearDown() {
        AppDriver.stopServer();
    }

    /** Drags the list up from its end, as a person asks for the next page. */
    static void pullUp(PullToRefreshListView pull) {
        ListView list = pull.getRefreshableView();
        // The pull-up only counts once the last row is visible, so the list is moved there and the
        // test waits until layout shows it.
        list.setSelection(list.getCount() - 1);
        idleUntil(() -> list.getLastVisiblePosition() == list.getCount() - 1);
        // All three events share down time t and move upward from y 300 to 200 to 100 over 100 ms,
        // a drag from the list's end.
        long t = SystemClock.uptimeMillis();
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 300, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, 200, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, 100, 0));
    }

    /** What a picker screen, opened for a result, hands back to the screen that opened it. */
    static void pickFrom(Activity from, Activity picker) {
        // The result code and intent are only final once the picker has called finish, so this
        // waits for that first.
        idleUntil(picker::isFinishing);
        ShadowActivity shadow = shadowOf(picker);
        // Passing the picker's own intent lets the opener match the result to the request that
        // started the picker.
        shadowOf(from).receiveResult(picker.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
    }

    static String balance() throws Exception {
        // Reads the balance from the server's user/account answer rather than from any screen, so
        // it shows what was actually stored.
        return post("user/account").getAsJsonObject("data").get("user_money").getAsString();
    }

    /** My tab -> 我的钱包 -> the balance's account log. */
    static MyAccountActivity accountLog() {
        Activity home = myTab();
        MyWalletActivity wallet = row(home, R.id.tv_my_wallet, MyWalletActivity.class);
        click(wallet.findViewById(R.id.bt_balance_detail));
        return next(wallet, MyAccountActivity.class);
    }

    @Test
    public void walletShowsBalancesAndCoinsAndTheAccountLogPages() throws Exception {
        Activity home = myTab();
        // Eleven withdrawals of 1 each both lower the balance and give the account log more than
        // one page.
        for (int i = 0; i < 11; i++) {
            post("user/withdraw", "amount", "1", "bank_id", "1");
        }
        MyWalletActivity wallet = row(home, R.id.tv_my_wallet, MyWalletActivity.class);
        idleUntil(() -> wallet.balanceData != null && wallet.coinCallback != null);
        // Taking the starting balance of 450.00 seen in the other tests, 450.00 − 11 × 1.00 =
        // 439.00 is available.
        assertEquals("439.00", text(wallet, R.id.tv_use_money));
        assertEquals("61.00", text(wallet, R.id.tv_ti_money));
        assertEquals("100", text(wallet, R.id.tv_use_coin));
        assertEquals("120", text(wallet, R.id.tv_all_coin));
        assertEquals("20", text(wallet, R.id.tv_ff_coin));

        click(wallet.findViewById(R.id.bt_balance_detail));
        MyAccountActivity account = next(wallet, MyAccountActivity.class);
        // The first page holds 10 log entries.
        idleUntil(() -> account.accountLogs.size() == 10);
        assertEquals("439.00", text(account, R.id.tv_all_money));
        // The first next-page request fails and the second succeeds. The list reaches 13 entries
        // with 退款 last, so the retried page was appended once.
        CommentsJobTest.failOnce(() -> pullUp(account.refreshListView));
        pullUp(account.refreshListView);
        idleUntil(() -> account.accountLogs.size() == 13);
        assertEquals("退款", account.accountLogs.get(12).getChangeType());

        click(wallet.findViewById(R.id.bt_coin_detail));
        MyQixiCoinActivity coins = next(wallet, MyQixiCoinActivity.class);
        // The coin screen's total has to match the wallet's 120.
        idleUntil(() -> "120".equals(text(coins, R.id.tv_all_money)));
    }

    @Test
    public void aNextPageOfCoinsThatFailedIsAskedForAgain() {
        StringBuilder coins = new StringBuilder();
        // Builds 12 sign-in coin entries, dated day 10 to day 21, with a comma before every entry
        // but the first, for a new user who has nothing else.
        for (int i = 10; i < 22; i++) {
            coins.append(i > 10 ? "," : "").append("{type:'1',change_type:'签到',date:'2024-01-" + i + " 08:00:00',desc:'',amount:'',qixicoin_num:'1'}");
        }
        AppDriver.server.add("users", "{user_id:'10002',mobile_phone:'13800000002',password:'123456',nick_name:'新人小李',"
                + "user_money:'0.00',frozen_money:'0.00',all_qx:'12',sending_qx:'0',account_log:[],coin_log:[" + coins + "]}");
        AppDriver.login(AppDriver.launchHome(), "13800000002");
        MyQixiCoinActivity list = AppDriver.open(MyQixiCoinActivity.class, new android.content.Intent());
        // The first page shows 10 entries, and after the failed request and its retry all 12 are
        // shown.
        idleUntil(() -> list.coinList.size() == 10);
        CommentsJobTest.failOnce(() -> pullUp(list.pullToRefresh));
        pullUp(list.pullToRefresh);
        idleUntil(() -> list.coinList.size() == 12);
    }

    @Test
    public void bankCardAddedWithABankFromTheServerList() throws Exception {
        MyAccountActivity account = accountLog();
        click(account.findViewById(R.id.titlebar_right_frame));
        MyBankActivity cards = next(account, MyBankActivity.class);
        idleUntil(() -> cards.bankItems.size() == 1);
        click(cards.findViewById(R.id.rl_add_bank));
        AddBankActivity add = next(cards, AddBankActivity.class);
        click(add.findViewById(R.id.rl_city_layout));
        BankListActivity banks = next(add, BankListActivity.class);
        ListView list = banks.pullListView.getRefreshableView();
        idleUntil(() -> banks.banks.size() == 3);
        // The header count is added so that the tap lands on the second bank of the server's
        // three, 青松银行.
        list.performItemClick(null, list.getHeaderViewsCount() + 1, 0);
        pickFrom(add, banks);
        assertEquals("青松银行", text(add, R.id.et_receive_city));
        type(add, R.id.et_receive_name, "王先生");
        // The card number goes into the field with the et_receive_phone id.
        type(add, R.id.et_receive_phone, "6222000011112222");
        click(add.findViewById(R.id.bt_submit));
        idleUntil(add::isFinishing);
        // A successful add closes the screen and shows 添加成功.
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        click(account.findViewById(R.id.titlebar_right_frame));
        MyBankActivity again = next(account, MyBankActivity.class);
        // On reopening, the new card follows the existing one, and only its last four digits,
        // 2222, are kept as the card value.
        idleUntil(() -> again.bankItems.size() == 2);
        assertEquals("青松银行", again.bankItems.get(1).getBankName());
        assertEquals("2222", again.bankItems.get(1).getBankCard());
    }

    @Test
    public void bankCardWithoutHolderOrBankOrValidNumberIsRefused() throws Exception {
        MyAccountActivity account = accountLog();
        click(account.findViewById(R.id.titlebar_right_frame));
        MyBankActivity cards = next(account, MyBankActivity.class);
        click(cards.findViewById(R.id.rl_add_bank));
        AddBankActivity add = next(cards, AddBankActivity.class);
        type(add, R.id.et_receive_phone, "6222000011112222");
        // Checks run in this order: holder name, then bank, then card-number format. Each refusal
        // is a toast, and the screen stays open.
        click(add.findViewById(R.id.bt_submit));
        assertEquals("请输入持卡人姓名", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_receive_name, "王先生");
        click(add.findViewById(R.id.bt_submit));
        assertEquals("请选择银行卡", ShadowToast.getTextOfLatestToast());
        click(add.findViewById(R.id.rl_city_layout));
        BankListActivity banks = next(add, BankListActivity.class);
        idleUntil(() -> banks.banks.size() == 3);
        banks.pullListView.getRefreshableView().performItemClick(null, 1, 0);
        pickFrom(add, banks);
        // "6222 0000" is refused as a wrongly formatted number.
        type(add, R.id.et_receive_phone, "6222 0000");
        click(add.findViewById(R.id.bt_submit));
        assertEquals("请正确输入银行卡号", ShadowToast.getTextOfLatestToast());
        // A well-formed number that the user already has is refused by the server, so the card
        // list stays at one.
        type(add, R.id.et_receive_phone, "6200000000001234");
        click(add.findViewById(R.id.bt_submit));
        idleUntil(() -> "该银行卡已添加".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
        assertEquals(1, post("user/banklist").getAsJsonArray("data").size());
    }

    @Test
    public void withdrawToAChosenCardLowersTheBalance() throws Exception {
        Activity home = myTab();
        // Adds a second card on the server for bank 3 ending 3333, so the withdraw screen has a
        // card to choose.
        post("user/addcard", "bankid", "3", "username", "王先生", "card", "6222000011113333");
        MyWalletActivity wallet = row(home, R.id.tv_my_wallet, MyWalletActivity.class);
        idleUntil(() -> wallet.balanceData != null);
        click(wallet.findViewById(R.id.bt_get_money));
        WithdrawActivity withdraw = next(wallet, WithdrawActivity.class);
        // The cap shown is the full balance of 450.00.
        assertEquals("本次最多提现450.00", text(withdraw, R.id.tv_can_use));
        idleUntil(() -> withdraw.bankList != null);
        click(withdraw.findViewById(R.id.rl_bank_list));
        MyBankActivity cards = next(withdraw, MyBankActivity.class);
        idleUntil(() -> cards.bankItems.size() == 2);
        ((ListView) cards.findViewById(R.id.bank_list)).performItemClick(null, 1, 0);
        pickFrom(withdraw, cards);
        assertEquals("白鹭银行", text(withdraw, R.id.tv_bank_name));
        type(withdraw, R.id.et_money, "100.50");
        click(withdraw.findViewById(R.id.bt_withdraw));
        idleUntil(withdraw::isFinishing);
        // 450.00 − 100.50 = 349.50. The log's newest entry names the bank and the card's last four
        // digits, 3333.
        assertEquals("349.50", balance());
        assertEquals("提现到白鹭银行(3333)", post("user/account").getAsJsonObject("data").getAsJsonObject("account_log")
                .getAsJsonArray("arr_list").get(0).getAsJsonObject().get("desc").getAsString());
        // A newly opened wallet screen loads the lowered balance.
        MyWalletActivity after = row(home, R.id.tv_my_wallet, MyWalletActivity.class);
        idleUntil(() -> "349.50".equals(text(after, R.id.tv_use_money)));
    }

    @Test
    public void withdrawWithoutAmountOrOverTheBalanceIsRefused() throws Exception {
        Activity home = myTab();
        MyWalletActivity wallet = row(home, R.id.tv_my_wallet, MyWalletActivity.class);
        idleUntil(() -> wallet.balanceData != null);
        click(wallet.findViewById(R.id.bt_get_money));
        WithdrawActivity withdraw = next(wallet, WithdrawActivity.class);
        idleUntil(() -> withdraw.bankList != null);
        // With no amount typed, the screen refuses locally with a toast.
        click(withdraw.findViewById(R.id.bt_withdraw));
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        // 450.01 is one cent over the 450.00 balance and is refused with 余额不足. The screen stays
        // open and the balance is unchanged.
        type(withdraw, R.id.et_money, "450.01");
        click(withdraw.findViewById(R.id.bt_withdraw));
        idleUntil(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(withdraw.isFinishing());
        assertEquals("450.00", balance());
    }
}
