package com.prinetix.juhunpin.base;

import android.support.v4.app.Fragment;

/**
 * Base of the app's fragments, on support-v4 like BaseFragmentActivity.
 */
public class BaseFragment extends Fragment {
}
