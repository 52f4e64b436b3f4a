/*
 * Screen for entering the groom's name: the title bar's back and save actions go to separate
 * listener objects, and findViews binds the input field from the shared name layout.
 */
package com.prinetix.juhunpin.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.prinetix.juhunpin.R;
import com.prinetix.juhunpin.base.BaseTitleBarActivity;

public class EditManNameActivity extends BaseTitleBarActivity{
    /**
     * Package-private, so other classes in this package can read it.
     */
    EditText nameInput;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_name;
    }

    @Override
    public int getTitleBarLayout() {
        return R.layout.title_bar_defult;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setTitleBarVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE);
        setTitleBar(R.drawable.arrow_left, "保存", "新郎姓名");
        setClickListeners(new EditManNameBackListener(this),
                new EditManNameSaveListener(this));

        findViews(savedInstanceState);
        initAdapter();
        initListeners();
    }

    private void findViews(Bundle savedInstanceState) {
        // Uses the same layout and et_nick_name id as the nickname and bride-name screens.
        nameInput = (EditText)findViewById(R.id.et_nick_name);
    }

    private void initAdapter() {

    }

    private void initListeners() {

    }
}
