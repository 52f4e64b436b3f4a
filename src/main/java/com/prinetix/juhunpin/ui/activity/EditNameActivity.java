/*
 * Screen for entering a nickname: the title bar's back and save actions go to separate listener
 * objects, and findViews binds the input field from the shared name layout.
 */
package com.prinetix.juhunpin.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.prinetix.juhunpin.R;
import com.prinetix.juhunpin.base.BaseTitleBarActivity;

import java.util.ArrayList;

public class EditNameActivity extends BaseTitleBarActivity {
    /**
     * Package-private, so other classes in this package can read it.
     */
    EditText nickNameInput;
    private ArrayList<String> names = new ArrayList<String>();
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
        setTitleBar(R.drawable.arrow_left, "保存", "填写昵称");
        setClickListeners(new EditNameBackListener(this),
                new EditNameSaveListener(this));

        findViews(savedInstanceState);
        initAdapter();
        initListeners();
    }

    private void findViews(Bundle savedInstanceState) {
        // Uses the same layout and id as the groom-name and bride-name screens; only the title
        // text differs.
        nickNameInput = (EditText)findViewById(R.id.et_nick_name);
    }

    /**
     * Empty, like initListeners, because this screen has nothing else to wire.
     */
    private void initAdapter() {

    }

    private void initListeners() {

    }
}
