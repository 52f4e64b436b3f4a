/*
 * A ViewGroup that builds one TagView per TagItem and flows them in wrapping rows. onMeasure
 * measures each child and then runs the same placement walk as onLayout without placing anything,
 * so the measured size matches the final positions. Clicks on all tags come here. In checkable
 * mode the view is flipped and its item updated, then the selection listener runs, then the click
 * listener.
 */
package com.prinetix.juhunpin.tagview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.prinetix.juhunpin.R;

import java.util.List;

/**
 * Lays its tags out left to right, wrapping to a new row when one does not fit. With checkable
 * tags a click toggles the tag and its item before the listeners run.
 */
public class TagListView extends ViewGroup implements View.OnClickListener {
	private final int spacing;
	private int textColorRes;
	private int textSize = 14;
	private int backgroundRes = R.drawable.tag_view_bg;
	private boolean checkable;
	private TagChangeListener onTagClickListener;
	private TagItemSelectListener onTagCheckedChangedListener;

	public TagListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// One spacing value serves as the gap between tags and between rows, and as each tag's
		// padding, doubled on the sides.
		spacing = getResources().getDimensionPixelSize(R.dimen.tag_spacing);
	}

	public void setTagViewTextColorRes(int colorRes) {
		textColorRes = colorRes;
	}

	/**
	 * @param size text size in sp
	 */
	public void setTagViewTextSixeRes(int size) {
		textSize = size;
	}

	public void setTagViewBackgroundRes(int drawableRes) {
		backgroundRes = drawableRes;
	}

	public void setTags(List<TagItem> items) {
		setTags(items, false);
	}

	/**
	 * Replaces the shown tags with one TagView per item, using the color, size and background set
	 * before.
	 */
	public void setTags(List<TagItem> items, boolean checkable) {
		this.checkable = checkable;
		removeAllViews();
		for (TagItem item : items) {
			TagView tagView = new TagView(getContext(), item);
			// A zero color resource keeps the TagView's default text color.
			if (textColorRes != 0) {
				tagView.setTextColor(getResources().getColor(textColorRes));
			}
			tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
			tagView.setBackgroundResource(backgroundRes);
			tagView.setPadding(spacing * 2, spacing, spacing * 2, spacing);
			tagView.setOnClickListener(this);
			addView(tagView);
		}
	}

	public void setOnTagClickListener(TagChangeListener listener) {
		onTagClickListener = listener;
	}

	public void setOnTagCheckedChangedListener(TagItemSelectListener listener) {
		onTagCheckedChangedListener = listener;
	}

	@Override
	public void onClick(View v) {
		TagView tagView = (TagView) v;
		TagItem item = tagView.getTagItem();
		if (checkable) {
			// The view toggles first and the item copies its new state, so both agree before any
			// listener runs.
			tagView.toggle();
			item.setSelected(tagView.isChecked());
			if (onTagCheckedChangedListener != null) {
				onTagCheckedChangedListener.onItemSelected(tagView, item);
			}
		}
		if (onTagClickListener != null) {
			onTagClickListener.onTagChanged(tagView, item);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		// An unspecified width counts as unbounded: tags then stay on one row and are measured
		// without a width limit.
		int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
				: MeasureSpec.getSize(widthMeasureSpec);
		// Each tag may take at most the inner width, so a long tag is held to the row's width.
		int childSpec = MeasureSpec.makeMeasureSpec(
				Math.max(0, maxWidth - getPaddingLeft() - getPaddingRight()),
				widthMode == MeasureSpec.UNSPECIFIED ? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST);
		for (int i = 0; i < getChildCount(); i++) {
			// Heights are left free so each tag takes the height its text needs.
			getChildAt(i).measure(childSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		}
		// The walk reports the content size, and resolveSize then applies the parent's exact or
		// at-most limit.
		int[] size = placeChildren(maxWidth, false);
		setMeasuredDimension(resolveSize(size[0], widthMeasureSpec),
				resolveSize(size[1], heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Rows wrap at the final width r - l, which gives the same breaks as in measurement when
		// that width equals the measured one.
		placeChildren(r - l, true);
	}

	/**
	 * Walks the children row by row within maxWidth, laying them out when layout is true, and
	 * returns the width and height used.
	 */
	private int[] placeChildren(int maxWidth, boolean layout) {
		int right = maxWidth - getPaddingRight();
		int x = getPaddingLeft();
		int y = getPaddingTop();
		int rowHeight = 0;
		int usedWidth = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int w = child.getMeasuredWidth();
			int h = child.getMeasuredHeight();
			// A tag wraps only if it would cross the right edge and is not first in its row, so an
			// over-wide tag still gets a row of its own. Example: inner width 300, spacing 8, tags
			// 120, 120, 80; the third starts at x=256, and 336 > 300, so it moves to y = rowHeight
			// + 8.
			if (x > getPaddingLeft() && x + w > right) {
				x = getPaddingLeft();
				y += rowHeight + spacing;
				rowHeight = 0;
			}
			if (layout) {
				child.layout(x, y, x + w, y + h);
			}
			// The rightmost edge is tracked instead of x, so the spacing after the last tag is not
			// counted.
			usedWidth = Math.max(usedWidth, x + w);
			x += w + spacing;
			rowHeight = Math.max(rowHeight, h);
		}
		// With no children the height is just the top and bottom padding.
		return new int[]{usedWidth + getPaddingRight(), y + rowHeight + getPaddingBottom()};
	}

	/**
	 * Called on every click, checkable or not, after any selection change.
	 */
	public interface TagChangeListener {
		void onTagChanged(TagView tagView, TagItem tagItem);
	}

	/**
	 * Called only in checkable mode, with the item already updated.
	 */
	public interface TagItemSelectListener {
		void onItemSelected(TagView tagView, TagItem tagItem);
	}
}
