/*
 * Shows the version notes layout under the default title bar, with an arrow icon and the "版本说明"
 * title. Its two title bar clicks go to VersionsExplainBackListener and
 * VersionsExplainNoOpListener.
 */
package com.prinetix.juhunpin.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.prinetix.juhunpin.R;
import com.prinetix.juhunpin.base.BaseTitleBarActivity;

public class VersionsExplainActivity extends BaseTitleBarActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_versions_explain;
    }

    @Override
    public int getTitleBarLayout() {
        return R.layout.title_bar_defult;
    }

    @Override
    public void initViews(Bundle savedState) {
        setTitleBarVisibility(View.VISIBLE, View.GONE, View.VISIBLE);
        setTitleBar(R.drawable.arrow_left, "", "版本说明");
        setClickListeners(new VersionsExplainBackListener(this), new VersionsExplainNoOpListener(this));
    }

}
