/*
 * Runs the registration form for phone number, password, password confirmation and SMS code.
 * Tapping the obtain-code link checks the phone, starts a 60-second countdown that swaps the link
 * for a timer view, and sends api/sendmsg with the type "register". The next-step button runs
 * checkInput's ordered checks, where the first failure shows its own one-off text dialog. Only
 * when all checks pass does it post mobile, password and verify code to api/register. The
 * countdown timer field is shared by startCountDown, resetAuthCodeButton and onDestroy.
 */
package com.prinetix.juhunpin.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prinetix.juhunpin.R;
import com.prinetix.juhunpin.base.BaseTitleBarActivity;
import com.prinetix.juhunpin.utils.DensityUtils;
import com.prinetix.juhunpin.utils.EncryptUtils;
import com.prinetix.juhunpin.utils.Validator;

import cn.jalmeza.nbdialog.TextDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * @ActivityName:RegisterActivity
 * @Description:注册界面
 */
public class RegisterActivity extends BaseTitleBarActivity implements View.OnClickListener {
    private Button nextButton;
    EditText phoneInput;
    EditText passwordInput;
    private EditText confirmInput;
    TextView obtainCodeView;
    TextView codeTimeView;
    private EditText authCodeInput;
    /**
     * Sent as the "type" field of the code request.
     */
    private final String type = "register";
    /**
     * Set by startCountDown and cancelled by resetAuthCodeButton and onDestroy; onDestroy also
     * clears it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Each message dialog is built, shown and then set back to null, so every failed check builds
     * a new one.
     */
    private TextDialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public int getTitleBarLayout() {
        return R.layout.title_bar_defult;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setTitleBarVisibility(View.VISIBLE, View.GONE, View.VISIBLE);
        setTitleBar(R.drawable.arrow_left, "", "注 册");
        setClickListeners(new RegisterBackListener(this), new RegisterLoginClickListener(this));
        findViews();
        setListeners();
    }

    private void setListeners() {
        nextButton.setOnClickListener(this);
        obtainCodeView.setOnClickListener(this);
    }

    private void findViews() {
        nextButton = (Button) findViewById(R.id.bt_next_step);
        phoneInput = (EditText) findViewById(R.id.et_phone);
        passwordInput = (EditText) findViewById(R.id.et_password);
        confirmInput = (EditText) findViewById(R.id.et_confirm_password);
        obtainCodeView = (TextView) findViewById(R.id.obtain_auth_code);
        codeTimeView = (TextView) findViewById(R.id.tv_code_time);
        authCodeInput = (EditText) findViewById(R.id.et_auth_code);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.obtain_auth_code:
                String phoneNum = phoneInput.getText().toString().trim();
                // The phone is trimmed first, so leading or trailing spaces alone don't fail the
                // check.
                if (Validator.isPhoneNumber(phoneNum) && !TextUtils.isEmpty(phoneNum)) {
                    // The countdown starts before the request is sent, so the link stays hidden
                    // whatever the reply, until resetAuthCodeButton or the timer's end restores
                    // it.
                    startCountDown();
                    Map<String, String> codeMaps = new HashMap<>();
                    codeMaps.put("mobile", phoneNum);
                    codeMaps.put("type", type);
                    new RegisterCheckRequest(RegisterActivity.this, codeMaps, "api/sendmsg");
                } else {
                    if (dialog == null) {
                        dialog = (TextDialog) new TextDialog.TextDialogBuilder(this)
                                .setText("请输入有效手机号")
                                .setLayoutParams(new FrameLayout.LayoutParams(DensityUtils.dp2px(260.0F), ViewGroup.LayoutParams.MATCH_PARENT))
                                .setClickListener(new RegisterInfoDialogListener(this))
                                .build();
                    }
                    dialog.show();
                    // Clearing the field means the next invalid tap builds a fresh dialog.
                    dialog = null;
                }
                break;
            case R.id.bt_next_step:
                if (checkInput(true)) {
                    String encryptPassword = passwordInput.getText().toString().trim();
                    encryptPassword = EncryptUtils.encrypt(encryptPassword);
                    encryptPassword = EncryptUtils.encrypt(encryptPassword);
                    // The trimmed values are sent, the same ones checkInput validated.
                    Map<String, String> registerMaps = new HashMap<>();
                    registerMaps.put("mobile", phoneInput.getText().toString().trim());
                    registerMaps.put("password", passwordInput.getText().toString().trim());
                    registerMaps.put("verifycode", authCodeInput.getText().toString().trim());
                    new RegisterRequest(RegisterActivity.this, registerMaps, "api/register");
                }
                break;
        }
    }

    /**
     * 复位计数器
     */
    final void resetAuthCodeButton() {
        // Swaps the timer view back for the obtain-code link.
        obtainCodeView.setVisibility(View.VISIBLE);
        codeTimeView.setVisibility(View.GONE);
        if (countDownTimer != null) {
            // CountDownTimer.cancel() does not call onFinish, so it is called directly to run the
            // timer's end handling right away.
            countDownTimer.cancel();
            countDownTimer.onFinish();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from reaching this activity's views after it is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    /**
     * 启动计时器
     */
    private void startCountDown() {
        obtainCodeView.setVisibility(View.GONE);
        codeTimeView.setVisibility(View.VISIBLE);
        // The timer runs 60000 ms and ticks every 1000 ms, which gives 60 ticks.
        countDownTimer = new RegisterCountdownTimer(this, 60000L, 1000L);
        countDownTimer.start();
    }

    /**
     * 检查输入信息
     */
    private boolean checkInput(boolean isThreshold) {
        // The result stays false unless every check passes. Checks run in this order: phone,
        // password, confirmation, match, then code. For example, a valid phone with "abc123" and
        // "abc124" shows the mismatch dialog and returns false.
        boolean flag = false;
        String phone = phoneInput.getText().toString().trim();
        // Same trimmed phone rule as the obtain-code tap.
        if (!Validator.isPhoneNumber(phone) || TextUtils.isEmpty(phone)) {
            if (dialog == null) {
                dialog = (TextDialog) new TextDialog.TextDialogBuilder(this)
                        .setText("请输入有效手机号")
                        .setLayoutParams(new FrameLayout.LayoutParams(DensityUtils.dp2px(260.0F), ViewGroup.LayoutParams.MATCH_PARENT))
                        .setClickListener(new RegisterWarnDialogListener(this))
                        .build();
            }
            dialog.show();
            dialog = null;
        } else {
            String password = passwordInput.getText().toString().trim();
            String confirmPwd = confirmInput.getText().toString().trim();
            //判断密码是否合理
            if (TextUtils.isEmpty(password) || !Validator.isPassword(password)) {
                if (dialog == null) {
                    dialog = (TextDialog) new TextDialog.TextDialogBuilder(this)
                            .setText("请输入6-16位数字和字母组合的密码")
                            .setLayoutParams(new FrameLayout.LayoutParams(DensityUtils.dp2px(260.0F), ViewGroup.LayoutParams.MATCH_PARENT))
                            .setClickListener(new RegisterConfirmDialogListener(this))
                            .build();
                }
                dialog.show();
                dialog = null;
            } else {
                // The confirmation gets its own format check, so a badly formed confirmation shows
                // this message before the match check.
                if (TextUtils.isEmpty(confirmPwd) || !Validator.isPassword(confirmPwd)) {
                    if (dialog == null) {
                        dialog = (TextDialog) new TextDialog.TextDialogBuilder(this)
                                .setText("请输入6-16位数字和字母组合")
                                .setLayoutParams(new FrameLayout.LayoutParams(DensityUtils.dp2px(260.0F), ViewGroup.LayoutParams.MATCH_PARENT))
                                .setClickListener(new RegisterCloseDialogListener(this))
                                .build();
                    }
                    dialog.show();
                    dialog = null;
                } else {
                    // The match is exact and case-sensitive, after trimming both fields.
                    if (!password.equals(confirmPwd)) {
                        if (dialog == null) {
                            dialog = (TextDialog) new TextDialog.TextDialogBuilder(this)
                                    .setText("两次密码不一样，请重新输入")
                                    .setLayoutParams(new FrameLayout.LayoutParams(DensityUtils.dp2px(260.0F), ViewGroup.LayoutParams.MATCH_PARENT))
                                    .setClickListener(new RegisterAgreementDialogListener(this))
                                    .build();
                        }
                        dialog.show();
                        dialog = null;
                    } else {
                        String code = authCodeInput.getText().toString().trim();
                        // Only emptiness is checked here; the code's content is sent as typed,
                        // after trimming.
                        if (TextUtils.isEmpty(code)) {
                            if (dialog == null) {
                                dialog = (TextDialog) new TextDialog.TextDialogBuilder(this)
                                        .setText("验证码未填写，请重新输入")
                                        .setLayoutParams(new FrameLayout.LayoutParams(DensityUtils.dp2px(260.0F), ViewGroup.LayoutParams.MATCH_PARENT))
                                        .setClickListener(new RegisterErrorDialogListener(this))
                                        .build();
                            }
                            dialog.show();
                            dialog = null;
                        } else {
                            flag = true;
                        }
                    }
                }
            }
        }
        return flag;
    }
}
