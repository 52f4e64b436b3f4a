package com.prinetix.juhunpin.tagview;

import android.content.Context;
import android.widget.CheckedTextView;

/**
 * Shows one TagItem. Its checked state (state_checked for the background) mirrors the item's
 * selection.
 */
public class TagView extends CheckedTextView {
	private final TagItem tagItem;

	public TagView(Context context, TagItem tagItem) {
		super(context);
		this.tagItem = tagItem;
		setText(tagItem.getText());
		setChecked(tagItem.isSelected());
	}

	public TagItem getTagItem() {
		return tagItem;
	}
}
