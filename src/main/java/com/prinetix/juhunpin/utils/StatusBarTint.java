/*
 * Each setter acts only when passed true, and false leaves flags and views as they were.
 * setStatusBarTintDrawable needs setStatusBarTintEnabled(true) to have run first, since it paints
 * the view that call creates.
 */
package com.prinetix.juhunpin.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * Makes the system bars translucent and paints the status bar with a drawable: a view of the
 * status bar's height laid over the top of the window.
 */
public class StatusBarTint {

    private final Activity activity;
    private View statusBarView;

    public StatusBarTint(Activity activity) {
        this.activity = activity;
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        if (enabled) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            Resources res = activity.getResources();
            // Looks up the platform's own status_bar_height dimen by name; a zero id means it was
            // not found, and the view then gets height zero.
            int heightId = res.getIdentifier("status_bar_height", "dimen", "android");
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, heightId > 0 ? res.getDimensionPixelSize(heightId) : 0);
            // Pins the view to the top edge of the decor view, where the translucent status bar is
            // drawn.
            params.gravity = Gravity.TOP;
            statusBarView = new View(activity);
            ((ViewGroup) activity.getWindow().getDecorView()).addView(statusBarView, params);
        }
    }

    public void setNavigationBarTintEnabled(boolean enabled) {
        if (enabled) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    public void setStatusBarTintDrawable(Drawable drawable) {
        statusBarView.setBackgroundDrawable(drawable);
    }
}
