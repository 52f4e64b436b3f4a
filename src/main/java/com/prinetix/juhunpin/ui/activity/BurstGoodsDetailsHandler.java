/*
 * Applies results to the goods detail screen, chosen by message code. Code 1 refreshes the
 * quantity and total price, 1024 fills the whole page from a GoodsDetail response, 1025 opens the
 * order screen for a new cart entry, and 1026 stores the default address id. PreOrderRequest posts
 * 1025 and DefaultAddressRequest posts 1026. Code 1025 reads the address id that 1026 left in
 * extraText, and code 1 reads the priceValue that 1024 sets.
 */
package com.prinetix.juhunpin.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.prinetix.juhunpin.model.Address;
import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.CartRef;
import com.prinetix.juhunpin.model.Comment;
import com.prinetix.juhunpin.model.GoodsDetail;
import com.prinetix.juhunpin.model.GoodsGalleryImage;
import com.prinetix.juhunpin.utils.ApiRequest;

import java.math.BigDecimal;
import java.util.ArrayList;

class BurstGoodsDetailsHandler extends Handler {
    final BurstGoodsDetailsActivity activity;

    BurstGoodsDetailsHandler(BurstGoodsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            activity.quantityView.setText(String.valueOf(activity.quantity));
            activity.price = activity.quantity * activity.priceValue;
            // The shown total is recomputed with BigDecimal from decimal strings, so 3 × 0.1
            // displays as 0.3 rather than the double product 0.30000000000000004.
            BigDecimal temp = new BigDecimal(Double.toString(activity.quantity));
            BigDecimal temp2 = new BigDecimal(activity.priceValue.toString());
            BigDecimal temp3 = temp.multiply(temp2);
            activity.priceAreaView.setText(String.valueOf(new Double(temp3
                    .doubleValue())));
        }
        if (msg.what == 1024) {
            // The whole response is kept in bannerList and its data in goodsDetail;
            // BannerPageChangeListener reads goodsDetail's gallery.
            activity.bannerList = (BaseResponse<GoodsDetail>) msg.obj;
            activity.goodsDetail = (GoodsDetail) activity.bannerList.getData();
            activity.showBanners(activity.goodsDetail.getGoodsGallery());
            if (activity.goodsDetail.getGoodsAttr() != null) {
                // Attributes are appended to whatever specItems already holds.
                activity.specItems.addAll(activity.goodsDetail.getGoodsAttr());
            }
            if (activity.goodsDetail.getIsCollected()) {
                activity.collectCheckBox.setChecked(true);
            }

            // Flags arrive as strings, and only "1" counts as set.
            if (activity.goodsDetail.getIsCoupons().equals("1")) {
                activity.couponView.setVisibility(View.VISIBLE);
                activity.couponContentView.setText(activity.goodsDetail.getCouponsDesc());
            } else {
                activity.couponView.setVisibility(View.GONE);
                activity.couponContentView.setVisibility(View.GONE);
            }

            if (activity.goodsDetail.getIsShipping().equals("1")) {
                activity.sendPriceView.setText("运费：免运费");
            } else {
                activity.sendPriceView.setText("运费：不免邮");
            }
            activity.stockView.setText("剩余："
                    + activity.goodsDetail.getGoodsNumber());
            // Message 1 multiplies the quantity by this value.
            activity.priceValue = Double.valueOf(activity.goodsDetail.getShopPrice());
            activity.goodsNameView.setText(activity.goodsDetail.getGoodsName());
            activity.newPriceView.setText("￥"
                    + activity.goodsDetail.getShopPrice());
            activity.oldPriceView.setText("￥"
                    + activity.goodsDetail.getMarketPrice());
            // The top image starts on the first gallery image, so the gallery needs at least one
            // entry.
            ApiRequest.loadImage(activity, ((GoodsGalleryImage) activity.goodsDetail
                    .getGoodsGallery().get(0)).getImgUrl(), activity.topImage);
            // The first comment is shown only when a comment block exists and holds at least one
            // entry; otherwise the whole comment layer is hidden.
            if(activity.goodsDetail.getComment()!=null&&activity.goodsDetail.getComment().getCommentData().size()!=0){
                activity.userNameView.setText(((Comment) activity.goodsDetail.getComment()
                        .getCommentData().get(0)).getUserName());
                activity.userContentView.setText(((Comment) activity.goodsDetail.getComment()
                        .getCommentData().get(0)).getContent());
                activity.userDateView.setText(((Comment) activity.goodsDetail.getComment()
                        .getCommentData().get(0)).getAddTime());
                ApiRequest.loadImage(((Comment) activity.goodsDetail.getComment()
                        .getCommentData().get(0)).getUserPicture(), activity.userHeadView);
                activity.commentLayer.setVisibility(View.VISIBLE);

            }else{
                activity.commentLayer.setVisibility(View.GONE);
            }

            if (activity.goodsDetail.getComment() != null) {
                activity.commentCountView.setText("大家都怎么说（"
                        + activity.goodsDetail.getComment().getCommentCount() + "）");
            }
            // Related goods are appended and the grid width is adjusted before the adapter is
            // notified.
            activity.relatedGoods.addAll(activity.goodsDetail.getLikeGoods());
            activity.adjustGridWidth(activity.themeGrid);
            activity.themeAdapter.notifyDataSetChanged();
            activity.detailWebView.loadUrl(activity.goodsDetail.getGoodsDescUrl());
            ApiRequest.loadImage(activity.goodsDetail.getBuynotes(),
                    activity.introImage);
            // Scrolling to the top comes last, after all content has been set.
            activity.scrollView.scrollTo(0, 0);
        }
        if (msg.what == 1025) {
            activity.evaluations = (BaseResponse<CartRef>) msg.obj;
            // The new cart id is sent as a one-item list under "cart_id", together with the
            // address id from extraText. If message 1026 has not arrived, extraText keeps whatever
            // it held before.
            String cartId = ((CartRef) activity.evaluations.getData()).getCartId();
            Intent intent = new Intent(activity, OrderActivity.class);
            ArrayList<String> ids = new ArrayList<String>();
            ids.add(cartId);
            intent.putStringArrayListExtra("cart_id", ids);
            intent.putExtra("address_id", activity.extraText);
            activity.startActivity(intent);
        }
        if (msg.what == 1026) {
            activity.couponItems = (BaseResponse<Address>) msg.obj;
            // A null response leaves extraText as it was.
            if (activity.couponItems != null) {
                activity.extraText = ((Address) activity.couponItems.getData())
                        .getAddressId();
            }

        }
    }
}
