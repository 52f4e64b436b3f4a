package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ListView;

/**
 * Stand-in (see PullToRefreshBase) for the library's pull-to-refresh ListView. Its refresh text
 * sits in a header row of the list, so item positions in click callbacks start at 1.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		return new ListView(context, attrs);
	}

	@Override
	protected void addHeader(FrameLayout header) {
		getRefreshableView().addHeaderView(header, null, false);
	}
}
