/*
 * Tests logging in, registering and resetting a password through the app's screens, with the
 * replacement server started and stopped around each test. The helpers work in a fixed order.
 * entry reaches the login gate from Home. fill and type set the form fields. refused clicks a
 * button and reads the dialog a local check shows. requestCode gets an SMS code that the server
 * records. logInFilled finishes a login on a pre-filled form. Other tests stop the server partway
 * through, to check that failed login, chat-token, code and submit requests leave the screen open
 * and store no user.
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

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.prinetix.juhunpin.AppDriver;
import com.prinetix.juhunpin.AppPrefs;
import com.prinetix.juhunpin.JHPApp;
import com.prinetix.juhunpin.R;
import com.prinetix.juhunpin.model.UserInfo2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Log in, register and reset the password, from the start, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobTest {

    @Before
    public void setUp() {
        AppDriver.startServer();
    }

    @After
    public void tearDown() {
        AppDriver.stopServer();
    }

    /** Home as a guest, the My tab: the login gate. */
    static EntryActivity entry() {
        Activity home = AppDriver.launchHome();
        // A guest who taps the My tab gets EntryActivity, the login gate.
        click(home.findViewById(R.id.et_menu_my));
        return next(home, EntryActivity.class);
    }

    /** The text of the dialog now showing, which is then closed. */
    static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String text = ((TextView) dialog.findViewById(cn.jalmeza.nbdialog.R.id.content)).getText().toString();
        // Dismissing matters: the next call checks isShowing on the latest dialog, and that check
        // fails unless a new dialog was shown.
        dialog.dismiss();
        return text;
    }

    /** Clicks button on the filled form; the code's dialog tells why, and no request answers. */
    static String refused(Activity screen, int button) {
        // Toasts are reset first, so any server answer to a request that was sent would be
        // counted.
        ShadowToast.reset();
        click(screen.findViewById(button));
        String text = dialogText();
        settle();
        assertEquals(0, ShadowToast.shownToastCount());
        return text;
    }

    /** Gives a request that should not have been sent the time to be answered. */
    static void settle() {
        idleUntil(() -> true);
        try {
            // The real sleep gives the network thread time to answer. The second idle then
            // delivers any such answer on the main looper.
            Thread.sleep(300);
        } catch (InterruptedException e) {
            // The method declares no checked exceptions, so an interruption becomes a test
            // failure.
            throw new AssertionError(e);
        }
        idleUntil(() -> true);
    }

    /**
     * Every field is typed on each call, including empty strings, so each call replaces the whole
     * form.
     */
    static void fill(Activity screen, String phone, String password, String confirm, String code) {
        type(screen, R.id.et_phone, phone);
        type(screen, R.id.et_password, password);
        type(screen, R.id.et_confirm_password, confirm);
        type(screen, R.id.et_auth_code, code);
    }

    /** Asks for a code for phone; the countdown replaces the link until the server's toast. */
    static String requestCode(Activity screen, String phone) {
        type(screen, R.id.et_phone, phone);
        click(screen.findViewById(R.id.obtain_auth_code));
        // The countdown replaces the code link as soon as the click happens, before the server
        // answers.
        assertEquals(View.GONE, screen.findViewById(R.id.obtain_auth_code).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_code_time).getVisibility());
        idleUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // The pattern accepts any seconds value from 50 to 59, so the countdown must have started
        // and not gone far.
        idleUntil(() -> ((TextView) screen.findViewById(R.id.tv_code_time)).getText().toString().matches("5\\d秒后可重新获得"));
        // The code is read from the server's record for this phone, the same code that a user
        // would receive by SMS.
        return AppDriver.server.lastCode(phone);
    }

    /** Logs in on LoginActivity, whose form the previous screen filled; the user is stored. */
    static void logInFilled(LoginActivity login, String phone) {
        assertEquals(phone, ((TextView) login.findViewById(R.id.et_phone)).getText().toString());
        click(login.findViewById(R.id.bt_login));
        // The login screen finishes itself once login and the chat-token fetch are done.
        idleUntil(login::isFinishing);
        // The replacement server's chat token is "chat-" followed by the user id. Matching it
        // shows that the second request ran for the stored user.
        assertEquals("chat-" + AppPrefs.getUser().getData().getUserId(), login.loginResponse.getData().getToken());
        assertEquals(phone, AppPrefs.getUser().getData().getMobile());
    }

    @Test
    public void entryLogsInStoresUserAndFetchesChatToken() {
        EntryActivity entry = (EntryActivity) AppDriver.login(AppDriver.launchHome());
        UserInfo2 user = AppPrefs.getUser().getData();
        assertEquals("13800000000", user.getMobile());
        assertFalse(user.getToken().isEmpty());
        assertEquals("chat-" + user.getUserId(), entry.loginResponse.getData().getToken());
    }

    @Test
    public void bothLoginScreensRefuseBadFormatLocallyAndWrongPasswordByServer() {
        Activity[] screens = {entry(), AppDriver.open(LoginActivity.class, new Intent())};
        for (Activity screen : screens) {
            // A seven-digit phone fails the local check. The password is valid here, so only the
            // phone is refused.
            type(screen, R.id.et_phone, "1380000");
            type(screen, R.id.et_password, "123456");
            assertEquals("请输入有效手机号", refused(screen, R.id.bt_login));
            type(screen, R.id.et_phone, "13800000000");
            type(screen, R.id.et_password, "12-45");
            assertEquals("请输入6-16位数字或字母", refused(screen, R.id.bt_login));
            type(screen, R.id.et_password, "654321");
            click(screen.findViewById(R.id.bt_login));
            // A well-formed but wrong password reaches the server, and the server's refusal comes
            // back as a toast.
            idleUntil(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(View.GONE, screen.findViewById(R.id.fl_loading).getVisibility());
            assertFalse(screen.isFinishing());
            assertNull(AppPrefs.getUser());
        }
    }

    @Test
    public void bothLoginScreensTellOfAChatTokenThatCannotBeHad() {
        // The listener stops the server once the login request has finished, so the chat-token
        // request that follows fails to connect. It stays registered for both screens.
        JHPApp.getInstance().getRequestQueue().addRequestFinishedListener(request -> {
            if (request.getUrl().endsWith("api/login")) {
                AppDriver.server.stop();
            }
        });
        Activity[] screens = {entry(), AppDriver.open(LoginActivity.class, new Intent())};
        for (Activity screen : screens) {
            type(screen, R.id.et_phone, "13800000000");
            type(screen, R.id.et_password, "123456");
            ShadowToast.reset();
            click(screen.findViewById(R.id.bt_login));
            idleUntil(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("ConnectException"));
            assertFalse(screen.isFinishing());
            // The server is started again through its own object, so the next screen's login gets
            // through before the listener stops it once more.
            AppDriver.server.start();
        }
    }

    @Test
    public void registerWithSmsCodeThenLogInWithNewAccount() {
        EntryActivity entry = entry();
        click(entry.findViewById(R.id.titlebar_right_frame));
        RegisterActivity register = next(entry, RegisterActivity.class);
        String code = requestCode(register, "13900000001");
        fill(register, "13900000001", "abc123", "abc123", code);
        click(register.findViewById(R.id.bt_next_step));
        idleUntil(() -> "注册成功".equals(ShadowToast.getTextOfLatestToast()));
        // The cached user is cleared, so logInFilled sees the user that its own login stored.
        AppPrefs.clearUserCache();
        logInFilled(next(register, LoginActivity.class), "13900000001");
    }

    @Test
    public void registerRefusesBadFormWithoutSendingAndWrongCodeByServer() {
        RegisterActivity register = AppDriver.open(RegisterActivity.class, new Intent());
        type(register, R.id.et_phone, "139");
        // A bad phone is refused before any code request is sent.
        assertEquals("请输入有效手机号", refused(register, R.id.obtain_auth_code));
        fill(register, "139", "abc123", "abc123", "1");
        assertEquals("请输入有效手机号", refused(register, R.id.bt_next_step));
        fill(register, "13900000001", "abc", "abc123", "1");
        assertEquals("请输入6-16位数字和字母组合的密码", refused(register, R.id.bt_next_step));
        fill(register, "13900000001", "abc123", "", "1");
        assertEquals("请输入6-16位数字和字母组合", refused(register, R.id.bt_next_step));
        fill(register, "13900000001", "abc123", "abc124", "1");
        assertEquals("两次密码不一样，请重新输入", refused(register, R.id.bt_next_step));
        fill(register, "13900000001", "abc123", "abc123", "");
        assertEquals("验证码未填写，请重新输入", refused(register, R.id.bt_next_step));

        String code = requestCode(register, "13900000001");
        // The wrong code is chosen to differ from the real one. If the server issued 000000, the
        // test types 000001; otherwise it types 000000.
        fill(register, "13900000001", "abc123", "abc123", code.equals("000000") ? "000001" : "000000");
        click(register.findViewById(R.id.bt_next_step));
        idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A code refused by the server gives back the code link.
        assertEquals(View.VISIBLE, register.findViewById(R.id.obtain_auth_code).getVisibility());
        assertFalse(register.isFinishing());
        // This phone already exists in the seed, so the server refuses to send it a code.
        type(register, R.id.et_phone, "13800000000");
        click(register.findViewById(R.id.obtain_auth_code));
        idleUntil(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, register.findViewById(R.id.obtain_auth_code).getVisibility());
    }

    @Test
    public void resetPasswordWithSmsCodeThenLogInWithIt() {
        EntryActivity entry = entry();
        click(entry.findViewById(R.id.tv_forget_password));
        ForgetPasswordActivity forget = next(entry, ForgetPasswordActivity.class);
        String code = requestCode(forget, "13800000000");
        fill(forget, "13800000000", "newpass1", "newpass1", code);
        click(forget.findViewById(R.id.bt_next_step));
        idleUntil(() -> "密码已重置".equals(ShadowToast.getTextOfLatestToast()));
        // Clearing the cache means the later check reads only what the login with the new password
        // stored.
        AppPrefs.clearUserCache();
        logInFilled(next(forget, LoginActivity.class), "13800000000");
    }

    @Test
    public void resetPasswordRefusesBadFormWithoutSendingAndWrongCodeByServer() {
        ForgetPasswordActivity forget = AppDriver.open(ForgetPasswordActivity.class, new Intent());
        type(forget, R.id.et_phone, "138");
        assertEquals("请输入有效手机号", refused(forget, R.id.obtain_auth_code));
        fill(forget, "138", "abc123", "abc123", "1");
        assertEquals("请输入有效手机号", refused(forget, R.id.bt_next_step));
        fill(forget, "13800000000", "", "abc123", "1");
        assertEquals("请输入6-16位数字和字母组合的密码", refused(forget, R.id.bt_next_step));
        fill(forget, "13800000000", "abc123", "ab", "1");
        assertEquals("请输入6-16位数字和字母组合", refused(forget, R.id.bt_next_step));
        fill(forget, "13800000000", "abc123", "abc124", "1");
        assertEquals("两次密码不一样，请重新输入", refused(forget, R.id.bt_next_step));
        fill(forget, "13800000000", "abc123", "abc123", "");
        assertEquals("验证码未填写，请重新输入", refused(forget, R.id.bt_next_step));

        String code = requestCode(forget, "13800000000");
        fill(forget, "13800000000", "abc123", "abc123", code.equals("000000") ? "000001" : "000000");
        click(forget.findViewById(R.id.bt_next_step));
        idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, forget.findViewById(R.id.obtain_auth_code).getVisibility());
        // This phone is not in the seed, so the reset flow's code request is refused.
        type(forget, R.id.et_phone, "13700000000");
        click(forget.findViewById(R.id.obtain_auth_code));
        idleUntil(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, forget.findViewById(R.id.obtain_auth_code).getVisibility());
    }
    @Test
    public void failedRequestsHideLoadingAndGiveBackTheCodeLink() {
        Activity[] screens = {entry(), AppDriver.open(LoginActivity.class, new Intent())};
        // The screens open first, while the server runs, because entry needs Home to load. The
        // server is stopped only for the requests under test.
        AppDriver.stopServer();
        for (Activity screen : screens) {
            type(screen, R.id.et_phone, "13800000000");
            type(screen, R.id.et_password, "123456");
            click(screen.findViewById(R.id.bt_login));
            idleUntil(() -> screen.findViewById(R.id.fl_loading).getVisibility() == View.GONE);
            assertFalse(screen.isFinishing());
        }
        Activity[] codeScreens = {AppDriver.open(RegisterActivity.class, new Intent()),
                AppDriver.open(ForgetPasswordActivity.class, new Intent())};
        for (Activity screen : codeScreens) {
            type(screen, R.id.et_phone, "13800000000");
            click(screen.findViewById(R.id.obtain_auth_code));
            // A failed code request must give the link back.
            idleUntil(() -> screen.findViewById(R.id.obtain_auth_code).getVisibility() == View.VISIBLE);
            fill(screen, "13800000000", "abc123", "abc123", "123456");
            ShadowToast.reset();
            click(screen.findViewById(R.id.bt_next_step));
            // Toasts are reset before the submit, so any toast seen afterwards comes from the
            // failed submit request.
            idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
            assertFalse(screen.isFinishing());
        }
        assertNull(AppPrefs.getUser());
    }
}
