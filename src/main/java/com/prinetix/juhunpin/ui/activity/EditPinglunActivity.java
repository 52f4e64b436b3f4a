/*
 * Lets a logged-in user write a comment on an article and post it with their token. The article id
 * comes from the intent set by the comments list. The title bar's exit and send actions go to
 * separate listener objects, which can reach the package-private submitComment and hideKeyboard
 * methods.
 */
package com.prinetix.juhunpin.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.prinetix.juhunpin.AppPrefs;
import com.prinetix.juhunpin.R;
import com.prinetix.juhunpin.base.BaseTitleBarActivity;
import com.prinetix.juhunpin.model.DataResponse;

import java.util.HashMap;
import java.util.Map;

public class EditPinglunActivity extends BaseTitleBarActivity{
    private EditText contentInput;
    private String articleId;
    FrameLayout loadingView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_pinglun;
    }

    @Override
    public int getTitleBarLayout() {
        return R.layout.title_bar_defult;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setTitleBarVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE);
        setTitleBar(R.drawable.arrow_left, "发送", "发表评论");
        setClickListeners(new EditPinglunExitListener(this),
                new EditPinglunSaveListener(this));

        // Null if the extra is missing; it is sent as is.
        articleId=getIntent().getStringExtra("article_id");

        findViews(savedInstanceState);
        initAdapter();
        initListeners();
    }

    private void findViews(Bundle savedInstanceState) {
        contentInput = (EditText)findViewById(R.id.et_intro);
        loadingView = (FrameLayout) findViewById(R.id.fl_loading);
    }

    private void initAdapter() {

    }

    private void initListeners() {

    }

    final void submitComment(){
        // The loading overlay is shown before the request is built.
        loadingView.setVisibility(View.VISIBLE);
        DataResponse user = AppPrefs.getUser();
        Map<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("article_id",articleId);
        // The message is trimmed, so input made only of whitespace is sent as an empty string.
        requestParams.put("message",contentInput.getText().toString().trim());
        // This expects a stored user; the comments list opens this screen only when one exists.
        requestParams.put("token", user.getData().getToken());
        new EditPinglunRequest(this,requestParams,"v2_1_0/article/postcomment");
    }

    final void hideKeyboard(){
        InputMethodManager m = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the focused view's window token, so some view must hold focus when this is called.
        m.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
