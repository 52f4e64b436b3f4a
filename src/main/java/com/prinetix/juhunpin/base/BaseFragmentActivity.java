package com.prinetix.juhunpin.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.prinetix.juhunpin.JHPApp;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's activities. Each one is kept in the app's ActivityStack while it lives, so
 * that JHPApp.exitApp can finish it.
 */
public class BaseFragmentActivity extends FragmentActivity {

    /**
     * The fragments attached to this activity, in attach order. Support-v4 r7's FragmentManager
     * cannot list them.
     */
    protected final List<Fragment> fragments = new ArrayList<Fragment>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JHPApp.getInstance().getActivityStack().push(this);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        fragments.add(fragment);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JHPApp.getInstance().getActivityStack().remove(this);
    }
}
