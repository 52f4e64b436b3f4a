/*
 * Lets the user withdraw an amount to a bank card. The maximum amount arrives as the "can_use"
 * intent extra and is shown in a label. The bank list is requested from "user/banklist" through
 * WithdrawListRequest. Picking a card goes through MyBankActivity with request code 1001, which
 * sets selectedBankId. The withdraw button checks the input, then posts the token, amount and bank
 * id to "user/withdraw".
 */
package com.prinetix.juhunpin.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prinetix.juhunpin.AppPrefs;
import com.prinetix.juhunpin.R;
import com.prinetix.juhunpin.base.BaseTitleBarActivity;
import com.prinetix.juhunpin.model.BankCard;
import com.prinetix.juhunpin.utils.ApiRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WithdrawActivity extends BaseTitleBarActivity implements View.OnClickListener {
    /**
     * This class only reads this list; while it is null or empty, withdrawal is refused.
     */
    List<BankCard> bankList;
    /**
     * Raw string from the "can_use" extra, shown as it is; if the extra is absent it is null and
     * the label ends in "null".
     */
    private String maxWithdrawAmount;
    @SuppressLint("HandlerLeak")
    Handler handler = new WithdrawHandler(this);
    RelativeLayout addBankLayout;
    RelativeLayout bankCardLayout;
    ImageView bankLogo;
    TextView bankNameText, bankNumberText;
    private TextView maxAmountText;
    private EditText amountEdit;
    private Button withdrawButton;
    /**
     * Set only from a card picked in MyBankActivity and sent as bank_id; it is null if no card was
     * picked.
     */
    String selectedBankId;
    FrameLayout loadingLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    public int getTitleBarLayout() {
        return R.layout.title_bar_defult;
    }

    @Override
    public void initViews(Bundle savedState) {
        setTitleBarVisibility(View.VISIBLE, View.GONE, View.VISIBLE);
        setTitleBar(R.drawable.arrow_left, "", "账户提现");
        setClickListeners(new WithdrawBackClickListener(this), new WithdrawNoOpClickListener(this));
        // Read before bindViews, which puts this value into the max-amount label.
        maxWithdrawAmount=getIntent().getStringExtra("can_use");
        bindViews(savedState);
        // bindViews must run first, because loadBankList shows loadingLayout, which bindViews
        // looks up.
        loadBankList();
        noop();
        bindClickListeners();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the card-list tap starts MyBankActivity for a result, so only that path returns
        // here; data must carry a BankCard under "bank_bean".
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            addBankLayout.setVisibility(View.GONE);
            bankCardLayout.setVisibility(View.VISIBLE);
            BankCard bankBean = (BankCard) data.getSerializableExtra("bank_bean");
            selectedBankId = bankBean.getId();
            ApiRequest.loadImage(bankBean.getLogo(), bankLogo);
            bankNameText.setText(bankBean.getBankName());
            bankNumberText.setText("*** *** *** " + bankBean.getBankCard());
        }
    }

    private void bindViews(Bundle savedState) {
        addBankLayout = (RelativeLayout) findViewById(R.id.rl_add_bank);
        bankCardLayout = (RelativeLayout) findViewById(R.id.rl_bank_list);
        bankLogo = (ImageView) findViewById(R.id.iv_bank_logo);
        bankNameText = (TextView) findViewById(R.id.tv_bank_name);
        maxAmountText = (TextView) findViewById(R.id.tv_can_use);
        maxAmountText.setText("本次最多提现"+maxWithdrawAmount);
        amountEdit = (EditText) findViewById(R.id.et_money);
        bankNumberText = (TextView) findViewById(R.id.tv_bank_number);
        withdrawButton = (Button) findViewById(R.id.bt_withdraw);
        loadingLayout = (FrameLayout) findViewById(R.id.fl_loading);
    }

    private void noop() {
    }

    private void bindClickListeners() {
        withdrawButton.setOnClickListener(this);
        addBankLayout.setOnClickListener(this);
        bankCardLayout.setOnClickListener(this);
    }

    private void loadBankList() {
        loadingLayout.setVisibility(View.VISIBLE);
        Map<String, Object> requestParamMap = new HashMap<String, Object>();
        requestParamMap.put("token", AppPrefs.getUser().getData().getToken());
        // The request instance is not kept; its outcome is handled in its own callbacks.
        new WithdrawListRequest(this, requestParamMap, "user/banklist");
    }

    private void submitWithdraw() {
        loadingLayout.setVisibility(View.VISIBLE);
        Map<String, Object> requestParamMap = new HashMap<String, Object>();
        requestParamMap.put("token", AppPrefs.getUser().getData().getToken());
        // The amount is sent as trimmed text; it is not parsed or compared with the maximum here.
        requestParamMap.put("amount", amountEdit.getText().toString().trim());
        requestParamMap.put("bank_id", selectedBankId);
        new WithdrawSubmitRequest(this, requestParamMap, "user/withdraw");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_bank_list:
                Intent bankListIntent = new Intent(this, MyBankActivity.class);
                bankListIntent.putExtra("which_page", "1");
                startActivityForResult(bankListIntent, 1001);
                break;
            case R.id.bt_withdraw:
                if (checkWithdrawInput(true)) {
                    submitWithdraw();
                }
                break;

            case R.id.rl_add_bank:
                // Unlike the card-list tap, this starts MyBankActivity without a result, so a card
                // chosen there does not reach onActivityResult.
                Intent addBankIntent = new Intent(this, MyBankActivity.class);
                addBankIntent.putExtra("which_page", "1");
                startActivity(addBankIntent);
                break;
        }
    }

    /**
     * Returns the passed flag unless a check fails. It returns false with a toast when the bank
     * list is null or empty, or when the trimmed amount is empty. The first failing check wins, so
     * at most one toast appears.
     */
    private boolean checkWithdrawInput(boolean isValidInput) {
        if (bankList == null || bankList.size() == 0) {
            Toast.makeText(this, "请选择银行卡", Toast.LENGTH_SHORT).show();
            isValidInput = false;
        } else if (TextUtils.isEmpty(amountEdit.getText().toString().trim())) {
            Toast.makeText(this, "请输入提现金额", Toast.LENGTH_SHORT).show();
            isValidInput = false;
        }
        return isValidInput;
    }
}
