package com.prinetix.juhunpin.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class WeddingGridView extends GridView {

	public WeddingGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WeddingGridView(Context context) {
		super(context);
	}

	public WeddingGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// let the grid take the height of all its rows
		int expandSpec = MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		// move events are swallowed so the grid itself never scrolls
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			return true;
		}
		// Down, up and cancel events still pass through, so taps on items keep working.
		return super.dispatchTouchEvent(ev);
	}

}
