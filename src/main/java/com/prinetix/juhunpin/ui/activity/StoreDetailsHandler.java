/*
 * Fills StoreDetailsActivity's views from a shop-detail response posted as message 1024 by
 * StoreDetailsRequest. It stores the response and its data on the activity, loads the street and
 * logo images, chooses the grade badge, and sets the name, counts, intro, collect state, address
 * and review summary. The first comment, when there is one, fills the review block. The shop's
 * goods are appended to the goods list and the adapter is refreshed.
 */
package com.prinetix.juhunpin.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView.ScaleType;

import com.prinetix.juhunpin.R;
import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.Comment;
import com.prinetix.juhunpin.model.ShopDetail;
import com.prinetix.juhunpin.utils.ApiRequest;

class StoreDetailsHandler extends Handler {
	final StoreDetailsActivity activity;

	StoreDetailsHandler(StoreDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		if (message.what == 1024) {
			activity.shopDetailHolder = (BaseResponse<ShopDetail>) message.obj;
			activity.shopDetail = activity.shopDetailHolder.getData();
			ApiRequest.loadImage(activity.shopDetail.getStreetThumb(), activity.bgImage);
			// FIT_XY stretches the street image to fill the background view, ignoring its aspect
			// ratio.
			activity.bgImage.setScaleType(ScaleType.FIT_XY);
			ApiRequest.loadImage(activity.shopDetail.getLogoThumb(), activity.headImage);

			// Grade 3 gets the gold badge; every other grade value gets the ag badge.
			if(activity.shopDetail.getGrade() == 3) {
				activity.agImage.setImageResource(R.drawable.store_gold);
			} else {
				activity.agImage.setImageResource(R.drawable.store_ag);
			}

			activity.nameView.setText(activity.shopDetail.getShopName());
			activity.goodsCountView.setText("商品" + activity.shopDetail.getGoodsCount());
			activity.fansView.setText("粉丝" + activity.shopDetail.getFansCount());

			// An empty description hides the intro box. The description must not be null, because
			// equals is called on it.
			if (activity.shopDetail.getStreetDesc().equals("")) {
				activity.introCheckBox.setVisibility(View.GONE);
			} else {
				activity.introCheckBox.setText(activity.shopDetail.getStreetDesc());
			}

			// Only the collected case sets checked; otherwise the checkbox keeps whatever checked
			// state it already had.
			if(activity.shopDetail.getIsCollected()) {
				activity.collectCheckBox.setText("已收藏");
				activity.collectCheckBox.setChecked(true);
			} else {
				activity.collectCheckBox.setText("收藏");
			}
			activity.addressView.setText("店址：" + activity.shopDetail.getShopAddress());
			// The count comes from the summary field, not from the size of the comment list shown
			// below.
			activity.reviewCountView.setText("顾客评价 （" + activity.shopDetail.getShopComment().getCommentCount() + "）");

			// Only the comment at index 0 is shown; an empty list hides the whole review block.
			if (activity.shopDetail.getShopComment().getCommentData().size() != 0) {
				Comment comment = activity.shopDetail.getShopComment().getCommentData().get(0);
				activity.userNameView.setText(comment.getUserName());
				ApiRequest.loadImage(comment.getUserPicture(), activity.userHeadImage);
				activity.userContentView.setText(comment.getContent());
				activity.userDateView.setText(comment.getAddDate());
				activity.reviewLayout.setVisibility(View.VISIBLE);
			} else {
				activity.reviewLayout.setVisibility(View.GONE);
			}

			// Goods are appended, not replaced, so the list needs to be empty before this message
			// arrives.
			activity.goodsList.addAll(activity.shopDetail.getShopGoods());
			activity.goodsAdapter.notifyDataSetChanged();
		}
	}

}
