/*
 * Base screen that installs a custom title bar over a subclass layout and reports page views to
 * Analytics. onCreate requests window features, sets getLayoutId, points the title feature at
 * getTitleBarLayout, finds the title views and wires the click dispatcher, then calls initViews.
 * Title-bar clicks go through titleBarClickListener to the replaceable leftClickListener and
 * rightClickListener. onResume and onPause mark the start and end of each visible period with page
 * events named after the class.
 */
package com.prinetix.juhunpin.base;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.analytics.sdk.Analytics;
import com.prinetix.juhunpin.R;

public abstract class BaseTitleBarActivity extends BaseFragmentActivity {

    private static final String TAG = BaseTitleBarActivity.class.getSimpleName();
    FrameLayout leftFrame;
    FrameLayout rightFrame;
    private ImageView leftIcon;
    private TextView rightText;
    private TextView titleText;
    private FrameLayout titleBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Feature requests must come before setContentView, while setFeatureInt for the custom
        // title has to follow it.
        if (hasTitleBar()) {
            //加载自定义标题
            requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        }
        // Fullscreen mode also requests no title and, on KitKat and later, sets
        // FLAG_FORCE_NOT_FULLSCREEN on the window.
        if (isFullScreen()) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Window window = getWindow();
                window.setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                window.setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            }
        }
        //加载主要视图
        setContentView(getLayoutId());
        //初始化自定义标题
        if (hasTitleBar()) {
            getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, getTitleBarLayout());
            initTitleBar();
        }
        // Runs last, so subclasses can already use the title views and setTitleBar inside it.
        initViews(savedInstanceState);
    }

    /**
     * Subclasses return false to skip both the custom title feature and initTitleBar.
     */
    public boolean hasTitleBar() {
        return true;
    }

    public boolean isFullScreen() {
        return false;
    }

    public int getTitleBarLayout() {
        return R.layout.title_bar_defult;
    }

    /**
     * Click handling is attached only when both frames are found in the title layout.
     */
    public void initTitleBar() {
        leftFrame = (FrameLayout) getWindow().findViewById(R.id.titlebar_left_frame);
        rightFrame = (FrameLayout) getWindow().findViewById(R.id.titlebar_right_frame);
        titleBar = (FrameLayout) getWindow().findViewById(R.id.titlebar);
        leftIcon = (ImageView) getWindow().findViewById(R.id.titlebar_left);
        rightText = (TextView) getWindow().findViewById(R.id.titlebar_right);
        titleText = (TextView) getWindow().findViewById(R.id.titlebar_title);
        if (leftFrame != null && rightFrame != null) {
            leftFrame.setOnClickListener(titleBarClickListener);
            rightFrame.setOnClickListener(titleBarClickListener);
        }
    }

    /**
     * Empty hooks that subclasses override to react to title-bar clicks.
     */
    protected void onLeftClick(View v) {

    }

    protected void onRightClick(View v) {

    }

    /**
     * An icon id of 0 keeps the current icon, and a null titletext keeps the current title.
     */
    public void setTitleBar(int lefticon, String righttext, String titletext) {
        if (titletext != null)
            titleText.setText(titletext);
        if (leftIcon != null && lefticon != 0)
            leftIcon.setImageResource(lefticon);
        if (rightText != null)
            rightText.setText(righttext);
    }


    /**
     * A null argument leaves that view's visibility unchanged; a non-null value is unboxed and
     * applied as a View visibility constant.
     */
    public void setTitleBarVisibility(Integer leftIconVisibility, Integer rightTextVisibility, Integer titleVisibility) {
        if (leftIconVisibility != null) {
            leftIcon.setVisibility(leftIconVisibility);
        }
        if (rightTextVisibility != null) {
            rightText.setVisibility(rightTextVisibility);
        }
        if (titleVisibility != null) {
            titleText.setVisibility(titleVisibility);
        }
    }

    /**
     * Set on both frames by initTitleBar; the two listeners below are built with this activity.
     */
    private View.OnClickListener titleBarClickListener = new TitleBarMenuClickListener(this);

    View.OnClickListener leftClickListener = new TitleBarLeftClickListener(this);

    View.OnClickListener rightClickListener = new TitleBarRightClickListener(this);

    /**
     * Replaces the listeners that sit at the end of the title-bar click path.
     */
    public void setClickListeners(View.OnClickListener leftClickListener, View.OnClickListener rightClickListener) {
        this.leftClickListener = leftClickListener;
        this.rightClickListener = rightClickListener;
    }


    @Override
    public void onBackPressed() {
        // Back first goes to the back stack of a visible fragment's manager (support-v4 r7 has no
        // child managers). Otherwise the activity handles back itself.
        FragmentManager fm = getSupportFragmentManager();
        if (fragments.size() > 0){
            for (Fragment f : fragments) {
                if (f == null) {
                    continue;
                } else if (f.isVisible()) {
                    FragmentManager fm2 = f.getFragmentManager();
                    if (fm2.getBackStackEntryCount() > 0) {
                        fm2.popBackStack();
                        return;
                    }
                }
            }
        }
        super.onBackPressed();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page start here and the page end in onPause use the same simple class name, so each
        // resume is paired with the pause that follows it.
        Analytics.onPageStart(getClass().getSimpleName());
        Analytics.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Analytics.onPageEnd(getClass().getSimpleName());
        Analytics.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public abstract void initViews(Bundle savedInstanceState);

    public abstract int getLayoutId();
}
