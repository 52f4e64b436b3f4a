/*
 * Lets a user reset a password by entering a phone number, a new password twice and a verification
 * code. Tapping the code link checks the phone number, then swaps the link for a seconds label,
 * starts a 60-second countdown and sends the number with type setpwd. Tapping the next-step button
 * runs validateInput, which stops at the first failing field and shows a tip dialog; only if every
 * field passes are mobile, password and verifycode posted. The countdown timer is shared by
 * startCountDown, resetAuthCodeButton and onDestroy.
 */
package com.prinetix.juhunpin.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prinetix.juhunpin.R;
import com.prinetix.juhunpin.base.BaseTitleBarActivity;
import com.prinetix.juhunpin.utils.DensityUtils;
import com.prinetix.juhunpin.utils.EncryptUtils;
import com.prinetix.juhunpin.utils.Validator;

import java.util.HashMap;
import java.util.Map;

/**
 * 忘记密码Activity
 */
public class ForgetPasswordActivity extends BaseTitleBarActivity implements View.OnClickListener {

    /**
     * Holds a tip dialog only while it is built and shown; every path sets it back to null right
     * after show, so each tip gets a fresh dialog with its own text and dismiss listener.
     */
    private cn.jalmeza.nbdialog.TextDialog dialog;
    /**
     * 重置密码
     */
    private Button btnNextStep;
    /**
     * 手机号码
     */
    EditText etPhone;
    /**
     * 输入密码
     */
    EditText etPassword;
    /**
     * 验证码
     */
    private EditText etAuthCode;
    /**
     * 确认密码
     */
    private EditText etConfirmPassword;
    /**
     * 获取验证码
     */
    TextView tvObtainAuthCode;
    /**
     * 显示验证码秒数
     */
    TextView tvCodeTime;

    /**
     * A new timer is made on each code request; resetAuthCodeButton and onDestroy cancel it.
     */
    private CountDownTimer countDownTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    public int getTitleBarLayout() {
        return R.layout.title_bar_defult;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        setTitleBarVisibility(View.VISIBLE, View.GONE, View.VISIBLE);
        setTitleBar(R.drawable.arrow_left, "", "忘记密码");
        setClickListeners(new ForgetFinishClickListener(this), new ForgetNoOpClickListener(this));
        // findViews must run before bindListeners, or btnNextStep and tvObtainAuthCode are still
        // null when listeners are attached.
        findViews();
        bindListeners();

    }

    private void bindListeners() {
        btnNextStep.setOnClickListener(this);
        tvObtainAuthCode.setOnClickListener(this);
    }

    private void findViews() {
        btnNextStep = (Button) findViewById(R.id.bt_next_step);
        etPhone = (EditText) findViewById(R.id.et_phone);
        etPassword = (EditText) findViewById(R.id.et_password);
        etConfirmPassword = (EditText) findViewById(R.id.et_confirm_password);
        tvObtainAuthCode = (TextView) findViewById(R.id.obtain_auth_code);
        tvCodeTime = (TextView) findViewById(R.id.tv_code_time);
        etAuthCode = (EditText) findViewById(R.id.et_auth_code);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_next_step:
                // The reset request goes out only when every check passes; a failed check has
                // already shown its tip dialog.
                if (validateInput(true)) {
                    EncryptUtils.encrypt(EncryptUtils.encrypt(etPassword.getText().toString().trim()));
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("mobile", etPhone.getText().toString().trim());
                    // The password is sent as the trimmed text of the field.
                    params.put("password", etPassword.getText().toString().trim());
                    params.put("verifycode", etAuthCode.getText().toString().trim());
                    new ResetPasswordRequest(this, params, "api/setpwd");
                }
                break;
            case R.id.obtain_auth_code:
                String phone = etPhone.getText().toString().trim();
                // A number is refused when it is empty or the validator rejects it; the tip is
                // shown and no code is sent.
                if (!Validator.isPhoneNumber(phone) || TextUtils.isEmpty(phone)) {
                    if (dialog == null) {
                        dialog = (cn.jalmeza.nbdialog.TextDialog) new cn.jalmeza.nbdialog.TextDialog.TextDialogBuilder(this)
                                .setText("请输入有效手机号")
                                .setLayoutParams(new FrameLayout.LayoutParams(DensityUtils.dp2px(260), FrameLayout.LayoutParams.MATCH_PARENT))
                                .setClickListener(new ForgetPhoneDialogDismissListener(this)).build();
                    }
                    dialog.show();
                    dialog = null;
                } else {
                    // The countdown starts before the request is sent, so the link stays hidden
                    // even if sending fails, until resetAuthCodeButton restores it.
                    startCountDown();
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("mobile", phone);
                    params.put("type", "setpwd");
                    new SendCodeRequest(this, params, "api/sendmsg");
                }
                break;
        }
    }

    /**
     * Package-private, so other classes in this package can call it. It restores the link and
     * hides the seconds label, then cancels the timer and calls onFinish so the finish handling
     * runs at once instead of after the full minute.
     */
    final void resetAuthCodeButton() {
        tvObtainAuthCode.setVisibility(View.VISIBLE);
        tvCodeTime.setVisibility(View.GONE);
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer.onFinish();
        }
    }

    private void startCountDown() {
        tvObtainAuthCode.setVisibility(View.GONE);
        tvCodeTime.setVisibility(View.VISIBLE);
        // 60000 ms in total with a tick every 1000 ms gives one tick per second for a minute; the
        // field is replaced each time, so only the latest timer is tracked.
        countDownTimer = new CodeCountdownTimer(this, 60000, 1000);
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from updating the views of a destroyed activity.
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    /**
     * Checks run in a fixed order: phone, password, confirm password, match, then code. The first
     * failure shows its tip and returns false, so one tap shows at most one dialog. Example: a
     * valid phone with password abc123 and confirmation abc124 passes both format checks but fails
     * the equals check, so the mismatch tip is shown. The isNextStep argument is not read.
     */
    private boolean validateInput(boolean isNextStep) {
        String phone = etPhone.getText().toString().trim();
        if (!Validator.isPhoneNumber(phone) || TextUtils.isEmpty(phone)) {
            if (dialog == null) {
                dialog = (cn.jalmeza.nbdialog.TextDialog) new cn.jalmeza.nbdialog.TextDialog.TextDialogBuilder(this)
                        .setText("请输入有效手机号")
                        .setLayoutParams(new FrameLayout.LayoutParams(DensityUtils.dp2px(260), FrameLayout.LayoutParams.MATCH_PARENT))
                        .setClickListener(new ForgetEmailDialogDismissListener(this)).build();
            }
            dialog.show();
            dialog = null;
            return false;
        }
        String password = etPassword.getText().toString().trim();
        String confirmPassword = etConfirmPassword.getText().toString().trim();
        // Validator.isPassword decides the format; the tip describes it as 6 to 16 letters and
        // digits.
        if (TextUtils.isEmpty(password) || !Validator.isPassword(password)) {
            if (dialog == null) {
                dialog = (cn.jalmeza.nbdialog.TextDialog) new cn.jalmeza.nbdialog.TextDialog.TextDialogBuilder(this)
                        .setText("请输入6-16位数字和字母组合的密码")
                        .setLayoutParams(new FrameLayout.LayoutParams(DensityUtils.dp2px(260), FrameLayout.LayoutParams.MATCH_PARENT))
                        .setClickListener(new ForgetCodeDialogDismissListener(this)).build();
            }
            dialog.show();
            dialog = null;
            return false;
        }
        // The confirmation field is format-checked on its own before it is compared with the
        // password.
        if (TextUtils.isEmpty(confirmPassword) || !Validator.isPassword(confirmPassword)) {
            if (dialog == null) {
                dialog = (cn.jalmeza.nbdialog.TextDialog) new cn.jalmeza.nbdialog.TextDialog.TextDialogBuilder(this)
                        .setText("请输入6-16位数字和字母组合")
                        .setLayoutParams(new FrameLayout.LayoutParams(DensityUtils.dp2px(260), FrameLayout.LayoutParams.MATCH_PARENT))
                        .setClickListener(new ForgetSubmitDialogDismissListener(this)).build();
            }
            dialog.show();
            dialog = null;
            return false;
        }
        if (!password.equals(confirmPassword)) {
            if (dialog == null) {
                dialog = (cn.jalmeza.nbdialog.TextDialog) new cn.jalmeza.nbdialog.TextDialog.TextDialogBuilder(this)
                        .setText("两次密码不一样，请重新输入")
                        .setLayoutParams(new FrameLayout.LayoutParams(DensityUtils.dp2px(260), FrameLayout.LayoutParams.MATCH_PARENT))
                        .setClickListener(new ForgetTipDialogDismissListener(this)).build();
            }
            dialog.show();
            dialog = null;
            return false;
        }
        String code = etAuthCode.getText().toString().trim();
        // The code is only checked for being non-empty here.
        if (TextUtils.isEmpty(code)) {
            if (dialog == null) {
                dialog = (cn.jalmeza.nbdialog.TextDialog) new cn.jalmeza.nbdialog.TextDialog.TextDialogBuilder(this)
                        .setText("验证码未填写，请重新输入")
                        .setLayoutParams(new FrameLayout.LayoutParams(DensityUtils.dp2px(260), FrameLayout.LayoutParams.MATCH_PARENT))
                        .setClickListener(new ForgetResultDialogDismissListener(this)).build();
            }
            dialog.show();
            dialog = null;
            return false;
        }
        return true;
    }

}
