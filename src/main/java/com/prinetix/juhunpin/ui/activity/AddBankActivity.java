/*
 * Collects a card holder name, a bank picked on BankListActivity and a card number, checks them,
 * and submits them with the user's token to "user/addcard". Tapping the bank row starts the bank
 * list for request code 1001, and onActivityResult stores the returned bank id and shows its name.
 * validateInput fills holderName and cardNumber, which submitBankCard then reads, so submitting
 * happens only after validation passes.
 */
package com.prinetix.juhunpin.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prinetix.juhunpin.AppPrefs;
import com.prinetix.juhunpin.JHPApp;
import com.prinetix.juhunpin.R;
import com.prinetix.juhunpin.base.BaseDBTitleBarActivity;
import com.prinetix.juhunpin.model.Bank;
import com.prinetix.juhunpin.model.DataResponse;
import com.prinetix.juhunpin.utils.Validator;

import java.util.HashMap;
import java.util.Map;

public class AddBankActivity extends BaseDBTitleBarActivity implements
		View.OnClickListener {
	private InputMethodManager inputMethodManager;
	private RelativeLayout bankLayout;
	private TextView bankNameView;
	private EditText holderNameEdit;
	/**
	 * Id of the bank returned by BankListActivity; null until one is picked.
	 */
	private String bankId;
	private EditText cardNumberEdit;
	private Button submitButton;
	private String bankName;
	private String holderName;
	private String cardNumber;

	@Override
	public int getLayoutId() {
		return R.layout.activity_add_bank;
	}

	@Override
	public int getTitleBarLayout() {
		return R.layout.title_bar_defult;
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		setTitleBarVisibility(View.VISIBLE, View.GONE, View.VISIBLE);
		setTitleBar(R.drawable.arrow_left, "", "添加银行卡");
		setClickListeners(new AddBankClickListener(this),
				new BankNoOpClickListener(this));
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Views must be found before bindListeners attaches the click handlers.
		findViews(savedInstanceState);
		bindListeners();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK answer to request 1001 is handled; a cancelled pick keeps the earlier
		// choice.
		if (requestCode == 1001 && resultCode == RESULT_OK) {
			// The returned intent must carry a Bank under "bank_bean".
			Bank bank = (Bank) data.getSerializableExtra("bank_bean");
			bankId = bank.getBankId();
			bankNameView.setText(bank.getBankName());
		}
	}

	private void findViews(Bundle savedInstanceState) {
		// The layout reuses address-style ids: the bank row is rl_city_layout, the bank name
		// et_receive_city, the holder et_receive_name and the card number et_receive_phone.
		bankLayout = (RelativeLayout) findViewById(R.id.rl_city_layout);
		bankNameView = (TextView) findViewById(R.id.et_receive_city);
		holderNameEdit = (EditText) findViewById(R.id.et_receive_name);
		cardNumberEdit = (EditText) findViewById(R.id.et_receive_phone);
		submitButton = (Button) findViewById(R.id.bt_submit);
	}

	private void bindListeners() {
		bankLayout.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_city_layout:
			Intent intent = new Intent(this, BankListActivity.class);
			startActivityForResult(intent, 1001);
			break;
		case R.id.bt_submit://提交绑定银行卡
			// true is returned unless one of the checks fails.
			boolean result = validateInput(true);
			if (result) {
				submitBankCard();
			}
			break;
		}
	}

	private void submitBankCard() {
		Map<String, String> params = new HashMap<String, String>();
		// The bank name is read again from the view into a local that shadows the field.
		String bankName = bankNameView.getText().toString().trim();
		DataResponse data = AppPrefs.getUser();
		String token = data.getData().getToken();
		params.put("token", token);
		params.put("card", cardNumber);
		params.put("bank_name", bankName);
		params.put("bankid", bankId);
		// Branch, province and city are sent as empty strings.
		params.put("branch", "");
		params.put("username", holderName);
		params.put("province", "");
		params.put("city", "");
		new AddBankRequest(this, params, "user/addcard");
	}

	/**
	 * Checks the holder, then the bank, then the card number, and shows a toast for the first
	 * failure only. An empty bank label means no bank was chosen.
	 */
	private boolean validateInput(boolean result) {
		 bankName = bankNameView.getText().toString().trim();
		 holderName = holderNameEdit.getText().toString().trim();
		 cardNumber = cardNumberEdit.getText().toString().trim();
		if (TextUtils.isEmpty(holderName)) {
			Toast.makeText(JHPApp.getInstance(), "请输入持卡人姓名", Toast.LENGTH_SHORT).show();
			result = false;
		} else if (TextUtils.isEmpty(bankName)) {
			Toast.makeText(JHPApp.getInstance(), "请选择银行卡", Toast.LENGTH_SHORT).show();
			result = false;
		} else if (!Validator.isBankCard(cardNumber)
				|| TextUtils.isEmpty(cardNumber)) {
			Toast.makeText(JHPApp.getInstance(), "请正确输入银行卡号", Toast.LENGTH_SHORT).show();
			result = false;
		}
		return result;
	}

	/**
	 * Same keyboard hiding as on the address screen: it works through the focused view's window
	 * token and does nothing without focus.
	 */
	final void hideKeyboard() {
		if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
			if (getCurrentFocus() != null) {
				inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
						.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}

}
