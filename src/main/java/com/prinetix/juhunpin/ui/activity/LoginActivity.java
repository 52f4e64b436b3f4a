/*
 * Logs a user in with a mobile number and password, and may prefill both fields from the "phone"
 * and "pwd" extras. Tapping login validates the inputs, showing a dialog for the first bad field,
 * then hides the keyboard and checks the network. When a network is available it shows the loading
 * overlay and posts the credentials to "api/login" through LoginRequest; when none is available it
 * only shows a toast. The forgot-password link opens ForgetPasswordActivity. requestRongToken
 * posts the stored user's id to "rongcloud/gettoken", so it needs a user already saved in
 * AppPrefs.
 */
package com.prinetix.juhunpin.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prinetix.juhunpin.AppPrefs;
import com.prinetix.juhunpin.R;
import com.prinetix.juhunpin.base.BaseTitleBarActivity;
import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.LoginResult;
import com.prinetix.juhunpin.utils.DensityUtils;
import com.prinetix.juhunpin.utils.EncryptUtils;
import com.prinetix.juhunpin.utils.NetworkUtils;
import com.prinetix.juhunpin.utils.Validator;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseTitleBarActivity implements View.OnClickListener {
	
	private TextView forgetPasswordView;
	private Button loginButton;
	private EditText phoneInput, passwordInput;
	
	private InputMethodManager inputMethodManager;
	private cn.jalmeza.nbdialog.TextDialog errorDialog;
	
	BaseResponse<LoginResult> loginResponse;
	FrameLayout loadingLayout;
	
	/**
	 * Built when the activity object is constructed, so it already exists when initViews and any
	 * request run.
	 */
	Handler handler = new LoginHandler(this);
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_login;
	}
	
	@Override
	public int getTitleBarLayout() {
		return R.layout.title_bar_defult;
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		setTitleBarVisibility(View.VISIBLE, View.GONE, View.VISIBLE);
		setTitleBar(R.drawable.arrow_left, "", "登 录");
		
		setClickListeners(new LoginEntryClickListener(this), new LoginNoOpClickListener(this));

		// Cached once here for hideKeyboard, which uses it without a null check.
		inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		
		bindViews();
		setListeners();
	}

	private void setListeners() {
		forgetPasswordView.setOnClickListener(this);
		loginButton.setOnClickListener(this);
	}

	private void bindViews() {
		forgetPasswordView = (TextView)findViewById(R.id.tv_forget_password);
		loginButton = (Button)findViewById(R.id.bt_login);
		phoneInput = (EditText)findViewById(R.id.et_phone);
		passwordInput = (EditText)findViewById(R.id.et_password);
		// The password extra is applied only when a non-empty phone extra is present. An empty or
		// missing phone extra leaves both fields as they are.
		if(!TextUtils.isEmpty(getIntent().getStringExtra("phone"))){
			phoneInput.setText(getIntent().getStringExtra("phone"));
			passwordInput.setText(getIntent().getStringExtra("pwd"));
		}
		loadingLayout = (FrameLayout) findViewById(R.id.fl_loading);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.bt_login://登录
			// Validation runs before the network check, so a bad field never reaches the request
			// or the toast.
			if(validateInputs(true)){
				hideKeyboard();
				if(NetworkUtils.isNetworkAvailable(LoginActivity.this)){
					loadingLayout.setVisibility(View.VISIBLE);
					String pwd = EncryptUtils.encrypt(passwordInput.getText().toString().trim());
					EncryptUtils.encrypt(pwd);
					Map<String,String> params = new HashMap<String,String>();
					// Both values are trimmed the same way validateInputs trimmed them, so the
					// text that passed validation is the text that gets sent.
					params.put("mobile", phoneInput.getText().toString().trim());
					params.put("password", passwordInput.getText().toString().trim());
					new LoginRequest(this, params, "api/login");
				}else{
					Toast.makeText(LoginActivity.this, "请检查网络是否连接", Toast.LENGTH_LONG).show();
				}
			}
			break;
		case R.id.tv_forget_password://忘记密码
			startActivity(new Intent(this, ForgetPasswordActivity.class));
			break;
		}
	}
	
	final void requestRongToken(){
		Map<String, String> params = new HashMap<String, String>();
		// AppPrefs.getUser() is dereferenced without a check, so this method must only be called
		// after a user has been stored.
		params.put("user_id", AppPrefs.getUser().getData().getUserId());
		new LoginTokenRequest(this, params, "rongcloud/gettoken");
	}

	
	/**
	 * Returns true only if the phone is non-empty and passes Validator.isPhoneNumber, and the
	 * password is non-empty and passes Validator.isPassword. Checking stops at the first failure,
	 * so each attempt shows at most one dialog.
	 */
	private boolean validateInputs(boolean isLogin) {
		boolean validateSuc = false;
		
		String phoneStr = phoneInput.getText().toString().trim();
		if (!Validator.isPhoneNumber(phoneStr) || TextUtils.isEmpty(phoneStr)) {
			// errorDialog is null here on every call, because each branch clears it after showing.
			// A fresh dialog with this branch's message and listener is therefore built on each
			// failed attempt.
			if (errorDialog == null) {
				errorDialog = (cn.jalmeza.nbdialog.TextDialog) new cn.jalmeza.nbdialog.TextDialog.TextDialogBuilder(this).setText("请输入有效手机号")
						.setLayoutParams(new FrameLayout.LayoutParams(DensityUtils.dp2px(260.0F), FrameLayout.LayoutParams.MATCH_PARENT))
						.setClickListener(new LoginDialogDismissListener(this))
						.build();
			}
			errorDialog.show();
			// Clearing the field means a later password failure builds its own dialog instead of
			// reusing the phone message.
			errorDialog = null;
			return validateSuc;
		}
		
		String pwdStr = passwordInput.getText().toString().trim();
		if (TextUtils.isEmpty(pwdStr) || !Validator.isPassword(pwdStr)) {
			if (errorDialog == null) {
				errorDialog = (cn.jalmeza.nbdialog.TextDialog) new cn.jalmeza.nbdialog.TextDialog.TextDialogBuilder(this).setText("请输入6-16位数字或字母")
						.setLayoutParams(new FrameLayout.LayoutParams(DensityUtils.dp2px(260.0F), FrameLayout.LayoutParams.MATCH_PARENT))
						.setClickListener(new LoginDialogDismissAltListener(this))
						.build();
			}
			errorDialog.show();
			errorDialog = null;
			return validateSuc;
		}
	
		validateSuc = true;
		return validateSuc;
	}
	
	/**
	 * 键盘收起
	 */
	private void hideKeyboard() {
		// Hiding is skipped when the window's soft input mode is SOFT_INPUT_STATE_HIDDEN, and also
		// when no view has focus, because the window token comes from the focused view.
		if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
			if (getCurrentFocus() != null) {
				inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}
}
