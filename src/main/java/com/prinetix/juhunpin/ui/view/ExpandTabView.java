package com.prinetix.juhunpin.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.prinetix.juhunpin.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of toggle tabs. Checking a tab drops its content view down below the row over a dimmed
 * panel; a click on the panel, on the same tab again, or back closes it.
 */
public class ExpandTabView extends LinearLayout {
	private final ArrayList<ToggleButton> buttons = new ArrayList<ToggleButton>();
	private final ArrayList<View> panels = new ArrayList<View>();
	private PopupWindow popupWindow;
	ToggleButton selectedButton;
	int selectPosition;
	OnButtonClickListener onButtonClickListener;

	public ExpandTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	/**
	 * Adds one tab per title; the view at the same index is what that tab shows.
	 */
	public void setTabs(List<String> titles, List<View> views) {
		for (int i = 0; i < views.size(); i++) {
			RelativeLayout panel = new RelativeLayout(getContext());
			panel.setBackgroundResource(R.color.expand_tab_dim);
			panel.addView(views.get(i), new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			panel.setOnClickListener(new TabClickListener(this));
			panels.add(panel);

			ToggleButton tButton = new ToggleButton(getContext());
			tButton.setTag(i);
			tButton.setOnClickListener(new ToggleClickListener(this));
			buttons.add(tButton);
			addView(tButton, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			setTitle(titles.get(i), i);
		}
	}

	public String getTitle(int index) {
		return buttons.get(index).getText().toString();
	}

	public void setTitle(String title, int index) {
		ToggleButton tButton = buttons.get(index);
		tButton.setTextOn(title);
		tButton.setTextOff(title);
		tButton.setText(title);
	}

	/**
	 * Shows the selected tab's view when its button is checked, else closes the drop-down.
	 */
	void toggleExpand() {
		if (selectedButton.isChecked()) {
			if (popupWindow == null) {
				popupWindow = new PopupWindow(getContext());
				popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
				popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
			}
			// A showing popup keeps its content, so another tab's view is shown by reopening it.
			hide();
			popupWindow.setContentView(panels.get(selectPosition));
			popupWindow.showAsDropDown(this);
			shownContent().onShow();
		} else {
			hide();
		}
	}

	/**
	 * Closes the drop-down and unchecks its tab.
	 */
	void collapse() {
		if (selectedButton != null) {
			selectedButton.setChecked(false);
		}
		hide();
	}

	private void hide() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
			shownContent().onHide();
		}
	}

	private TabContent shownContent() {
		return (TabContent) ((ViewGroup) popupWindow.getContentView()).getChildAt(0);
	}

	/**
	 * @return true when a drop-down was open and is now closed
	 */
	public boolean onPressBack() {
		if (popupWindow != null && popupWindow.isShowing()) {
			collapse();
			return true;
		}
		return false;
	}

	public interface OnButtonClickListener {
		void onClick(int selectPosition);
	}
}
