/*
 * Screen for entering a personal introduction: the title bar has back and save actions handled by
 * separate listener objects, and findViews binds the multi-line input field.
 */
package com.prinetix.juhunpin.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.prinetix.juhunpin.R;
import com.prinetix.juhunpin.base.BaseTitleBarActivity;

public class EditIntroActivity extends BaseTitleBarActivity{
    /**
     * Package-private, so other classes in this package can read it.
     */
    EditText introInput;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_intro;
    }

    @Override
    public int getTitleBarLayout() {
        return R.layout.title_bar_defult;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setTitleBarVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE);
        setTitleBar(R.drawable.arrow_left, "保存", "个人简介");
        setClickListeners(new EditIntroBackListener(this),
                new EditIntroSaveListener(this));

        findViews(savedInstanceState);
        initAdapter();
        initListeners();
    }

    private void findViews(Bundle savedInstanceState) {
        introInput = (EditText)findViewById(R.id.et_intro);
    }

    /**
     * Empty, like initListeners, because this screen has nothing else to wire.
     */
    private void initAdapter() {

    }

    private void initListeners() {

    }
}
