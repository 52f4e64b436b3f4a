/*
 * Lets a signed-in user change the login password. The phone number is shown, three password
 * fields are checked, and the old and new passwords are sent with the token to "user/editpwd".
 * validateInput walks through the checks in order and shows one dialog for the first failure.
 * onClick builds the request only when validation returns true, and shows the loading overlay
 * first. navigateToLogin opens LoginActivity with an isExit extra and then calls exitApp.
 */
package com.prinetix.juhunpin.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.jalmeza.nbdialog.TextDialog;

import com.prinetix.juhunpin.AppPrefs;
import com.prinetix.juhunpin.JHPApp;
import com.prinetix.juhunpin.R;
import com.prinetix.juhunpin.base.BaseTitleBarActivity;
import com.prinetix.juhunpin.model.DataResponse;
import com.prinetix.juhunpin.utils.DensityUtils;
import com.prinetix.juhunpin.utils.Validator;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改登录密码界面
 */
public class AlterPasswordActivity extends BaseTitleBarActivity implements
		View.OnClickListener {

	private EditText oldPasswordEdit;
	private EditText newPasswordEdit;
	private EditText confirmPasswordEdit;
	private Button submitButton;
	private TextView phoneText;
	FrameLayout loadingLayout;
	/**
	 * Holds a dialog only between building and showing it. It is reset to null afterwards, so each
	 * failure builds a fresh dialog with its own text and listener.
	 */
	private TextDialog tipDialog;

	@Override
	public int getLayoutId() {
		return R.layout.activity_alter_password;
	}

	@Override
	public int getTitleBarLayout() {
		return R.layout.title_bar_defult;
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		setTitleBarVisibility(View.VISIBLE, View.GONE, View.VISIBLE);
		setTitleBar(R.drawable.arrow_left, "", "修改密码");
		setClickListeners(new AlterPasswordCloseListener(this),
				new AlterPasswordNoOpClickListener(this));
		findViews();
		fillPhone();
		bindListeners();
	}

	/**
	 * Leaves the phone label unchanged when no user is stored.
	 */
	private void fillPhone() {
		if (AppPrefs.getUser() != null) {
			phoneText.setText(AppPrefs.getUser().getData().getMobile());
		}
	}

	private void bindListeners() {
		submitButton.setOnClickListener(this);
	}

	private void findViews() {
		oldPasswordEdit = (EditText) findViewById(R.id.et_current_password);
		newPasswordEdit = (EditText) findViewById(R.id.et_new_password);
		confirmPasswordEdit = (EditText) findViewById(R.id.et_affirm_password);
		submitButton = (Button) findViewById(R.id.bt_submit);
		phoneText = (TextView) findViewById(R.id.tv_alter_pwd);
		loadingLayout = (FrameLayout) findViewById(R.id.fl_loading);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_submit://修改登录密码提交
			boolean result = validateInput(true);
			if (result) {
				DataResponse data = AppPrefs.getUser();
				String token = data.getData().getToken();
				String oldPassword = oldPasswordEdit.getText().toString()
						.trim();
				String newPassword = newPasswordEdit.getText().toString()
						.trim();
				String confirmPassword = confirmPasswordEdit.getText()
						.toString().trim();
				// The overlay is shown before the request is created. Only oldpwd and newpwd are
				// sent; the confirmation was already compared in validateInput.
				loadingLayout.setVisibility(View.VISIBLE);
				Map<String, String> params = new HashMap<String, String>();
				params.put("token", token);
				params.put("oldpwd", oldPassword);
				params.put("newpwd", newPassword);
				new AlterPasswordRequest(this, params, "user/editpwd");
			}
			break;
		}
	}

	final void navigateToLogin() {
		Intent intent = new Intent(this, LoginActivity.class);
		// The extra's key and value are both the string "isExit".
		intent.putExtra("isExit", "isExit");
		startActivity(intent);
		// LoginActivity is started before exitApp is called with its class.
		JHPApp.getInstance().exitApp(LoginActivity.class);
	}

	/**
	 * Checks run in order: old password, new password, confirmation, then the match between new
	 * and confirmation. Each of the three must be non-empty and pass Validator.isPassword. If all
	 * three pass but new and confirmation differ, the mismatch dialog is shown.
	 */
	private boolean validateInput(boolean result) {
		String oldPassword = oldPasswordEdit.getText().toString().trim();
		if (TextUtils.isEmpty(oldPassword) || !Validator.isPassword(oldPassword)) {
			if (tipDialog == null) {
				// The dialog is dp2px(260.0f) wide and fills the parent height. Each branch wires
				// its own click listener.
				tipDialog = (TextDialog) new TextDialog.TextDialogBuilder(this)
						.setText("请填写原有密码")
						.setLayoutParams(
								new FrameLayout.LayoutParams(
										DensityUtils.dp2px(260.0f),
										FrameLayout.LayoutParams.MATCH_PARENT))
						.setClickListener(new AlterPasswordConfirmListener(this))
						.build();
			}
			tipDialog.show();
			// Cleared right after showing, so the next failure builds a new dialog.
			tipDialog = null;
			result = false;
		} else {
			String newPassword = newPasswordEdit.getText().toString().trim();
			if (TextUtils.isEmpty(newPassword) || !Validator.isPassword(newPassword)) {
				if (tipDialog == null) {
					tipDialog = (TextDialog) new TextDialog.TextDialogBuilder(this)
							.setText("请输入6-16位数字或字母")
							.setLayoutParams(
									new FrameLayout.LayoutParams(
											DensityUtils.dp2px(260.0f),
											FrameLayout.LayoutParams.MATCH_PARENT))
							.setClickListener(new AlterPasswordDismissListener(
									this)).build();
				}
				tipDialog.show();
				tipDialog = null;
				result = false;
			} else {
				String confirmPassword = confirmPasswordEdit.getText()
						.toString().trim();
				if (TextUtils.isEmpty(confirmPassword)
						|| !Validator.isPassword(confirmPassword)) {
					if (tipDialog == null) {
						tipDialog = (TextDialog) new TextDialog.TextDialogBuilder(this)
								.setText("请输入6-16位数字或字母")
								.setLayoutParams(
										new FrameLayout.LayoutParams(
												DensityUtils.dp2px(260.0f),
												FrameLayout.LayoutParams.MATCH_PARENT))
								.setClickListener(new AlterPasswordDialogListener(
										this)).build();
					}
					tipDialog.show();
					tipDialog = null;
					result = false;
				} else if (!newPassword.equals(confirmPassword)) {
					if (tipDialog == null) {
						tipDialog = (TextDialog) new TextDialog.TextDialogBuilder(this)
								.setText("两次密码填写不一致，请重新输入")
								.setLayoutParams(
										new FrameLayout.LayoutParams(
												DensityUtils.dp2px(260.0f),
												FrameLayout.LayoutParams.MATCH_PARENT))
								.setClickListener(new AlterPasswordDialogListener2(
										this)).build();
					}
					tipDialog.show();
					tipDialog = null;
					result = false;
				}
			}
		}
		return result;
	}

}
