package com.prinetix.juhunpin.tagview;

/**
 * One tag's data: its text, its index in the caller's list and whether it is selected.
 */
public class TagItem {
	private int position;
	private String text;
	private boolean selected;

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
