package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the PullToRefresh widget library (com.handmark.pulltorefresh), which no registry
 * serves. It wraps a list or grid: a drag down that starts at the top of the list calls
 * onPullDownToRefresh, a drag up that starts at its end calls onPullUpToRefresh, as the mode
 * allows, and a line of text shows until onRefreshComplete. There is no pull animation.
 */
public abstract class PullToRefreshBase<T extends AbsListView> extends LinearLayout {

	public enum Mode {
		DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH
	}

	public interface OnRefreshListener2<V extends AbsListView> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	private final T refreshableView;
	private final TextView headerText;
	private final TextView footerText;
	private final int pullDistance;
	private Mode mode = Mode.PULL_FROM_START;
	private OnRefreshListener2<T> onRefreshListener;
	private boolean refreshing;
	private float downY;
	private boolean downAtStart;
	private boolean downAtEnd;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		pullDistance = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
		// The inner view takes the tag's attributes (columns, divider...) but not its id.
		refreshableView = createRefreshableView(context, attrs);
		refreshableView.setId(View.NO_ID);
		headerText = createIndicator(context, "正在刷新…");
		FrameLayout header = new FrameLayout(context);
		header.addView(headerText);
		addHeader(header);
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		footerText = createIndicator(context, "正在加载…");
		addView(footerText);
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/**
	 * Places the frame that holds the pull-down text; by default above the inner view.
	 */
	protected void addHeader(FrameLayout header) {
		addView(header);
	}

	private static TextView createIndicator(Context context, String text) {
		TextView view = new TextView(context);
		view.setText(text);
		view.setGravity(Gravity.CENTER);
		view.setPadding(0, 24, 0, 24);
		view.setVisibility(View.GONE);
		return view;
	}

	public final T getRefreshableView() {
		return refreshableView;
	}

	public void setMode(Mode mode) {
		this.mode = mode;
	}

	public void setOnRefreshListener(OnRefreshListener2<T> listener) {
		onRefreshListener = listener;
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		refreshableView.setOnItemClickListener(listener);
	}

	public void setOnScrollListener(AbsListView.OnScrollListener listener) {
		refreshableView.setOnScrollListener(listener);
	}

	/**
	 * Ends the running refresh and hides its text.
	 */
	public void onRefreshComplete() {
		refreshing = false;
		headerText.setVisibility(View.GONE);
		footerText.setVisibility(View.GONE);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
			downAtStart = isAtStart();
			downAtEnd = isAtEnd();
		} else if (ev.getActionMasked() == MotionEvent.ACTION_UP && !refreshing) {
			float dy = ev.getY() - downY;
			if (dy > pullDistance && downAtStart && (mode == Mode.PULL_FROM_START || mode == Mode.BOTH)) {
				refresh(headerText, true);
			} else if (-dy > pullDistance && downAtEnd && (mode == Mode.PULL_FROM_END || mode == Mode.BOTH)) {
				refresh(footerText, false);
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	private void refresh(TextView indicator, boolean fromStart) {
		refreshing = true;
		indicator.setVisibility(View.VISIBLE);
		if (onRefreshListener != null) {
			if (fromStart) {
				onRefreshListener.onPullDownToRefresh(this);
			} else {
				onRefreshListener.onPullUpToRefresh(this);
			}
		}
	}

	private boolean isAtStart() {
		T view = refreshableView;
		return view.getChildCount() == 0 || (view.getFirstVisiblePosition() == 0
				&& view.getChildAt(0).getTop() >= view.getPaddingTop());
	}

	private boolean isAtEnd() {
		T view = refreshableView;
		int count = view.getChildCount();
		return count == 0 || (view.getLastVisiblePosition() == view.getCount() - 1
				&& view.getChildAt(count - 1).getBottom() <= view.getHeight() - view.getPaddingBottom());
	}
}
