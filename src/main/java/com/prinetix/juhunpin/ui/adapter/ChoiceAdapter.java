/*
 * Shows a single-choice list of strings, backed either by a List or by an array. The row whose
 * text equals the selected string gets the selected background and colour, and every other row
 * gets the normal ones. Each row is a TextView tagged with its position, and the shared
 * ChoiceClickHandler reads that tag, selects the position and forwards it to an
 * OnChoiceClickListener if one is set. getView compares rows by string, not by index, so duplicate
 * strings are all highlighted together.
 */
package com.prinetix.juhunpin.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.prinetix.juhunpin.R;
import com.prinetix.juhunpin.utils.DensityUtils;

import java.util.List;

public class ChoiceAdapter extends ArrayAdapter<String> {

	private List<String> mInputData;
	private String[] mInputArray;
	private Drawable mSelectedBg;
	private int mNormalBgRes;

	private Context mContext;

	/**
	 * Package-private so ChoiceClickHandler can write it. -1 means nothing is selected yet.
	 */
	int mSelectedPosition = -1;
	private String mSelectedString = "";

	public interface OnChoiceClickListener {
		public void onChoiceClick(View v, int position);
	}

	OnChoiceClickListener mOnItemClickListener;

	private float textSize;

	public ChoiceAdapter(Context context, List<String> inputData,
			int selectedBgRes, int normalBgRes) {
		super(context, R.string.no_data, inputData);
		this.mContext = context;
		this.mInputData = inputData;

		// The selected drawable is loaded once and shared by whichever row is selected. The normal
		// background is loaded again from its resource id for every row in getView.
		this.mSelectedBg = this.mContext.getResources().getDrawable(
				selectedBgRes);
		this.mNormalBgRes = normalBgRes;

		bindClickListener();
	}

	public ChoiceAdapter(Context context, String[] inputData,
			int selectedBgRes, int normalBgRes) {
		super(context, R.string.no_data, inputData);
		this.mContext = context;
		this.mInputArray = inputData;

		this.mSelectedBg = this.mContext.getResources().getDrawable(
				selectedBgRes);
		this.mNormalBgRes = normalBgRes;

		bindClickListener();
	}

	private void bindClickListener() {
		clickListener = new ChoiceClickHandler(this);
	}

	public void selectPosition(int position) {
		// A position at or past the end leaves the selection unchanged and triggers no refresh.
		if (mInputData != null && position < mInputData.size()) {
			mSelectedPosition = position;
			mSelectedString = mInputData.get(position);

			notifyDataSetChanged();
		} else if (mInputArray != null && position < mInputArray.length) {
			mSelectedPosition = position;
			mSelectedString = mInputArray[position];

			notifyDataSetChanged();
		}
	}

	/**
	 * Unlike selectPosition, this stores the index even when it is out of range and does not call
	 * notifyDataSetChanged, so rows change only on the next redraw. An out-of-range index keeps
	 * the previous mSelectedString.
	 */
	public void setSelectionSilently(int position) {
		mSelectedPosition = position;
		if (mInputData != null && position < mInputData.size()) {
			mSelectedString = mInputData.get(position);
		} else if (mInputArray != null && position < mInputArray.length) {
			mSelectedString = mInputArray[position];
		}
	}

	/**
	 * textSize is 0 until this is called, and getView applies it to every row in sp units.
	 */
	public void setTextSize(float s) {
		textSize = s;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tv;
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(mContext);
			tv = (TextView) inflater.inflate(R.layout.choose_item, parent,
					false);
		} else {
			tv = (TextView) convertView;
		}

		// ChoiceClickHandler reads this position tag back to learn which row was tapped.
		tv.setTag(position);
		String str = "";
		if (mInputData != null) {
			if (position < mInputData.size()) {
				str = mInputData.get(position);
			}
		} else if (mInputArray != null) {
			if (position < mInputArray.length)
				str = mInputArray[position];
		}
		// An item that contains the marker substring is shown as the marker alone, but the
		// highlight test below still compares the full item string.
		if (str.contains("不限")) {
			tv.setText("不限");
		} else {
			tv.setText(str);
		}

		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		if (mSelectedString != null && mSelectedString.equals(str)) {
			tv.setTextColor(Color.parseColor("#e32c51"));
			tv.setBackgroundDrawable(this.mSelectedBg);
		} else {
			tv.setBackgroundDrawable(this.mContext.getResources().getDrawable(
					this.mNormalBgRes));
			tv.setTextColor(Color.parseColor("#2e3235"));
		}

		tv.setPadding(DensityUtils.dp2px(20.0F), 0, 0, 0);
		tv.setOnClickListener(this.clickListener);

		return tv;
	}

	private View.OnClickListener clickListener;

	public void setOnItemClickListener(OnChoiceClickListener listener) {
		this.mOnItemClickListener = listener;
	}

}
