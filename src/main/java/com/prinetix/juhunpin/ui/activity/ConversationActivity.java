/*
 * Hosts a conversation screen under a custom title bar whose text is the "title" query parameter
 * of the launching intent's data URI. Back is handled by a listener object created with this
 * activity, and hideKeyboard can be called from elsewhere in the package.
 */
package com.prinetix.juhunpin.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prinetix.juhunpin.R;

public class ConversationActivity extends FragmentActivity{

    private TextView titleView;
    private FrameLayout backLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; requesting a window feature after the content is set
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE); //不显示程序的标题栏
        setContentView(R.layout.conversation_activity);
        titleView = (TextView)findViewById(R.id.title);
        // The launching intent must carry a data URI, since getData() is dereferenced directly.
        titleView.setText(getIntent().getData().getQueryParameter("title"));
        backLayout = (FrameLayout)findViewById(R.id.iv_back);
        backLayout.setOnClickListener(new ConversationBackClickListener(this));
    }
    /**
     * Does nothing when no view has focus, because getCurrentFocus() returns null then.
     */
    final void hideKeyboard(){
        if (getCurrentFocus() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        // Focus is read again here; the early return above has already ruled out null.
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
