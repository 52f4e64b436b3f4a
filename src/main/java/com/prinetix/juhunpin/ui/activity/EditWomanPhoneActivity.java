/*
 * Screen for entering the bride's phone number: the title bar's back and save actions go to
 * separate listener objects, and findViews binds the input field from the phone layout.
 */
package com.prinetix.juhunpin.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.prinetix.juhunpin.R;
import com.prinetix.juhunpin.base.BaseTitleBarActivity;

public class EditWomanPhoneActivity extends BaseTitleBarActivity{
    /**
     * Package-private, so other classes in this package can read it.
     */
    EditText phoneInput;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_phone;
    }

    @Override
    public int getTitleBarLayout() {
        return R.layout.title_bar_defult;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setTitleBarVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE);
        setTitleBar(R.drawable.arrow_left, "保存", "新娘电话");
        setClickListeners(new EditWomanPhoneBackListener(this),
                new EditWomanPhoneSaveListener(this));

        findViews(savedInstanceState);
        initAdapter();
        initListeners();
    }

    private void findViews(Bundle savedInstanceState) {
        // The field is looked up under the et_age id inside activity_edit_phone, the same id the
        // groom's phone screen uses.
        phoneInput = (EditText)findViewById(R.id.et_age);
    }

    private void initAdapter() {

    }

    private void initListeners() {

    }
}
