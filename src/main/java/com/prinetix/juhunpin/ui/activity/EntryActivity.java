package com.prinetix.juhunpin.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import cn.jalmeza.nbdialog.TextDialog;

import com.prinetix.juhunpin.AppPrefs;
import com.prinetix.juhunpin.R;
import com.prinetix.juhunpin.base.BaseTitleBarActivity;
import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.LoginResult;
import com.prinetix.juhunpin.utils.DensityUtils;
import com.prinetix.juhunpin.utils.Validator;

import java.util.HashMap;
import java.util.Map;

/**
 * Login gate every guest is sent to. It logs in through "api/login", then fetches the chat token;
 * the right title opens registration. With an "isExit" extra, HomeActivity opens after login.
 */
public class EntryActivity extends BaseTitleBarActivity implements View.OnClickListener {

	private EditText phoneInput, passwordInput;

	BaseResponse<LoginResult> loginResponse;
	FrameLayout loadingView;

	Handler handler = new EntryHandler(this);

	@Override
	public int getLayoutId() {
		return R.layout.activity_login;
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		setTitleBarVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE);
		setTitleBar(R.drawable.arrow_left, "注册", "登 录");
		phoneInput = (EditText) findViewById(R.id.et_phone);
		passwordInput = (EditText) findViewById(R.id.et_password);
		loadingView = (FrameLayout) findViewById(R.id.fl_loading);
		findViewById(R.id.bt_login).setOnClickListener(this);
		findViewById(R.id.tv_forget_password).setOnClickListener(this);
	}

	@Override
	protected void onLeftClick(View v) {
		finish();
	}

	/**
	 * Registration leads on to LoginActivity, so this gate closes behind it.
	 */
	@Override
	protected void onRightClick(View v) {
		startActivity(new Intent(this, RegisterActivity.class));
		finish();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.bt_login:
			String phone = phoneInput.getText().toString().trim();
			String password = passwordInput.getText().toString().trim();
			// The phone is checked before the password, and only the first failure is shown.
			if (TextUtils.isEmpty(phone) || !Validator.isPhoneNumber(phone)) {
				showTip("请输入有效手机号", false);
			} else if (TextUtils.isEmpty(password) || !Validator.isPassword(password)) {
				showTip("请输入6-16位数字或字母", true);
			} else {
				loadingView.setVisibility(View.VISIBLE);
				Map<String, String> params = new HashMap<String, String>();
				params.put("mobile", phone);
				params.put("password", password);
				new EntryUserInfoRequest(this, params, "api/login");
			}
			break;
		case R.id.tv_forget_password:
			startActivity(new Intent(this, ForgetPasswordActivity.class));
			break;
		}
	}

	/**
	 * Called once the user is stored; asks for the chat token of that user.
	 */
	final void onUserInfoLoaded() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("user_id", AppPrefs.getUser().getData().getUserId());
		new EntryLoginRequest(this, params, "rongcloud/gettoken");
	}

	private void showTip(String text, boolean isPassword) {
		new TextDialog.TextDialogBuilder(this).setText(text)
				.setLayoutParams(new FrameLayout.LayoutParams(DensityUtils.dp2px(260.0F), FrameLayout.LayoutParams.MATCH_PARENT))
				.setClickListener(isPassword ? new EntryCancelListener(this) : new EntryDismissListener(this))
				.build().show();
	}
}
