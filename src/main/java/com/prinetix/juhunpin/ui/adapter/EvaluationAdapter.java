/*
 * Shows product reviews, filling each row with the reviewer's avatar, name, text and time, plus a
 * label taken from the comment rank. The base adapter inflates the row and builds the holder once
 * through createViewHolder. bindView then fills that holder from the Comment at that position.
 */
package com.prinetix.juhunpin.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinetix.juhunpin.R;
import com.prinetix.juhunpin.base.BaseListAdapter;
import com.prinetix.juhunpin.model.Comment;
import com.prinetix.juhunpin.utils.ApiRequest;

import java.util.List;

public class EvaluationAdapter extends BaseListAdapter {

	public EvaluationAdapter(Context context, List<?> list) {
		super(context, list);
	}

	@Override
	protected View createView(View convertView, ViewGroup viewGroup, LayoutInflater layoutInflater) {
		return layoutInflater.inflate(R.layout.activity_pingjia_list_item, null);
	}

	@Override
	protected void bindView(BaseViewHolder holder, int position, View convertView) {
		Comment bean = (Comment) mList.get(position);
		EvaluationViewHolder h = (EvaluationViewHolder) holder;

		// This loadImage call passes no context, unlike the other adapters here.
		ApiRequest.loadImage(bean.getUserPicture(), h.headView);
		h.userNameView.setText(bean.getUserName());
		// Rank maps to a label: "5" or "4" gives the good label and "3" or "2" the neutral one.
		// Any other non-null value, such as "1" or "", gives the negative label.
		String star = bean.getCommentRank();
		if (star != null) {
			h.starView.setVisibility(View.VISIBLE);
			if (star.equals("5") || star.equals("4")) {
				h.starView.setText("好评");
			} else if (star.equals("3") || star.equals("2")) {
				h.starView.setText("中评");
			} else {
				h.starView.setText("差评");
			}
		}else{
			// A null rank hides the label; setting VISIBLE in the other branch restores it when
			// the row is recycled.
			h.starView.setVisibility(View.GONE);
		}
		h.userContentView.setText(bean.getContent());
		h.userDateView.setText(bean.getAddTime());
	}

	@Override
	protected BaseViewHolder createViewHolder(View view, int position) {
		EvaluationViewHolder holder = new EvaluationViewHolder();
		holder.headView = (ImageView) view.findViewById(R.id.iv_user_head);
		holder.userNameView = (TextView) view.findViewById(R.id.tv_user_name);
		holder.starView = (TextView) view.findViewById(R.id.tv_pj_star);
		holder.userContentView = (TextView) view.findViewById(R.id.tv_user_content);
		holder.userDateView = (TextView) view.findViewById(R.id.tv_user_date);
		return holder;
	}

	/**
	 * Child views are found once per row, so binding avoids repeated findViewById calls.
	 */
	static class EvaluationViewHolder implements BaseViewHolder {
		ImageView headView;
		TextView userNameView;
		TextView starView;
		TextView userContentView;
		TextView userDateView;
	}

}
