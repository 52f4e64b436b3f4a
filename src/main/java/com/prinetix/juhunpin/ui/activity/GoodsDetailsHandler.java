/*
 * Runs on the looper of the thread that creates it and turns messages from the goods details
 * requests into UI updates on GoodsDetailsActivity. Message 1 redraws quantity and total. Message
 * 1024 fills the page from the goods details. Message 1025 opens the order page for a new cart
 * entry, and 1026 stores the default address id. Because 1025 reads addressId, the address reaches
 * the order page only if 1026 was handled first.
 */
package com.prinetix.juhunpin.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.prinetix.juhunpin.model.Address;
import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.CartRef;
import com.prinetix.juhunpin.model.GoodsDetail;
import com.prinetix.juhunpin.utils.ApiRequest;

import java.util.ArrayList;

class GoodsDetailsHandler extends Handler {

    private final GoodsDetailsActivity activity;

    GoodsDetailsHandler(GoodsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // quantity changed
        if ( msg.what == 1) {
            activity.numberView.setText(String.valueOf(activity.quantity));
            // The total is quantity times unit price, for example 2 × 12.5 = 25.0, shown with
            // Double's default formatting.
            activity.totalPrice = activity.quantity * activity.unitPrice;
            activity.priceAreaView.setText(String.valueOf(activity.totalPrice));
        }
        // goods details loaded
        if (msg.what == 1024) {
            activity.goodsResponse = (BaseResponse)msg.obj;
            activity.goodsInfo = (GoodsDetail)activity.goodsResponse.getData();
            activity.initGallery(activity.goodsInfo.getGoodsGallery());
            // The lists are appended to and not cleared, so handling 1024 twice repeats their
            // entries. Attributes are skipped when null, while specs are always added.
            if (activity.goodsInfo.getGoodsAttr() != null)
                activity.attrList.addAll(activity.goodsInfo.getGoodsAttr());
            activity.specList.addAll(activity.goodsInfo.getGoodsDescWh());
            if (activity.goodsInfo.getIsCollected()) {
                activity.collectCheckBox.setChecked(true);
            }
            activity.adapter.notifyDataSetChanged();
            // The shop price string becomes the unit price used by message 1 until a spec tag
            // selection replaces it.
            activity.unitPrice = Double.valueOf(activity.goodsInfo.getShopPrice());
            activity.goodsNameView.setText(activity.goodsInfo.getGoodsName());
            activity.newPriceView.setText("￥" + activity.goodsInfo.getShopPrice());
            activity.oldPriceView.setText("￥" + activity.goodsInfo.getMarketPrice());
            // Only the exact string 1 shows the return badge; any other value hides it.
            if (activity.goodsInfo.getIsBack().equals("1")) {
                activity.goodsReturnView.setVisibility(View.VISIBLE);
            } else {
                activity.goodsReturnView.setVisibility(View.GONE);
            }
            ApiRequest.loadImage(activity.goodsInfo.getShopLogo(), activity.storeLogoView);
            if (activity.goodsInfo.getShopInfo() != null)
                activity.positionNameView.setText(activity.goodsInfo.getShopInfo());
            activity.positionOfferView.setText("关注 " + activity.goodsInfo.getFansCount());
            activity.introContentView.setText(activity.goodsInfo.getGoodsBrief());
            // With no comment object or an empty comment list the review block is hidden.
            // Otherwise only the first comment is shown.
            if (activity.goodsInfo.getComment() == null || activity.goodsInfo.getComment().getCommentData().size() == 0) {
                activity.pjLayout.setVisibility(View.GONE);
            } else {
                activity.userNameView.setText(activity.goodsInfo.getComment().getCommentData().get(0).getUserName());
                activity.userContentView.setText(activity.goodsInfo.getComment().getCommentData().get(0).getContent());
                activity.userDateView.setText(activity.goodsInfo.getComment().getCommentData().get(0).getAddTime());
                ApiRequest.loadImage(activity.goodsInfo.getComment().getCommentData().get(0).getUserPicture(), activity.userHeadView);
                activity.pjLayout.setVisibility(View.VISIBLE);
            }
            if (activity.goodsInfo.getComment() != null)
                activity.pjCountView.setText("(" + activity.goodsInfo.getComment().getCommentCount() + ")");
        }
        // cart entry created, go to the order page
        if ( msg.what == 1025) {
            activity.cartResponse = (BaseResponse)msg.obj;
            // The order page receives the cart id as a one-element list under cart_id, plus the
            // current addressId.
            String cartId = ((CartRef)activity.cartResponse.getData()).getCartId();
            Intent intent = new Intent(activity, OrderActivity.class);
            ArrayList<String> array = new ArrayList<>();
            array.add(cartId);
            intent.putStringArrayListExtra("cart_id", array);
            intent.putExtra("address_id", activity.addressId);
            activity.startActivity(intent);
        }
        // default address loaded
        if (msg.what == 1026) {
            activity.addressResponse = (BaseResponse)msg.obj;
            // A null response leaves addressId unchanged.
            if (activity.addressResponse != null) {
                activity.addressId = ((Address)activity.addressResponse.getData()).getAddressId();
            }
        }
    }
}
