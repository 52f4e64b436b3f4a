/*
 * Screen for entering an age: the title bar shows back, a save action and a heading, its clicks go
 * to separate back and save listener objects, and findViews binds the input field.
 */
package com.prinetix.juhunpin.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.prinetix.juhunpin.R;
import com.prinetix.juhunpin.base.BaseTitleBarActivity;

public class EditAgeActivity extends BaseTitleBarActivity{
    /**
     * Package-private, so other classes in this package can read it.
     */
    EditText ageInput;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_age;
    }

    @Override
    public int getTitleBarLayout() {
        return R.layout.title_bar_defult;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setTitleBarVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE);
        setTitleBar(R.drawable.arrow_left, "保存", "填写年龄");
        setClickListeners(new EditAgeBackListener(this),
                new EditAgeSaveListener(this));

        findViews(savedInstanceState);
        initAdapter();
        initListeners();
    }

    private void findViews(Bundle savedInstanceState) {
        ageInput = (EditText)findViewById(R.id.et_age);
    }

    /**
     * Empty, like initListeners: this screen has no list and no extra listeners to set up.
     */
    private void initAdapter() {

    }

    private void initListeners() {

    }
}
