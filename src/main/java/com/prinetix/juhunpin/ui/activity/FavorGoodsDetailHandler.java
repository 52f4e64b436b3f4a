/*
 * Fills the goods detail screen from message 1024, which carries the BaseResponse of GoodsDetail
 * parsed by FavorGoodsInfoRequest. It caches the response and its data on the activity, then sets
 * the banner, collect state, text fields, top image and both grids from that detail.
 */
package com.prinetix.juhunpin.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.GoodsDetail;
import com.prinetix.juhunpin.ui.adapter.GoodsGridAdapter2;
import com.prinetix.juhunpin.utils.ApiRequest;

class FavorGoodsDetailHandler extends Handler {
    
    final FavorGoodsDetailsActivity activity;
    
    
    FavorGoodsDetailHandler( FavorGoodsDetailsActivity activity ) {
        this.activity = activity;
    }
    
    
    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage( Message msg ){
    	super.handleMessage(msg);
    	if( msg.what == 1024 ) {
    	    activity.goodsCache = (BaseResponse<GoodsDetail>) msg.obj;
    	    
    	    activity.goodsDetail = activity.goodsCache.getData();
    	    activity.setupBanner( activity.goodsDetail.getGoodsGallery() );
    	    // 如果已收藏，设置图标状态
    	    if ( activity.goodsDetail.getIsCollected() ){
    		activity.collectCheckBox.setChecked(true);
    	    }
    	    
    	    // 设置产品信息
    	    activity.goodsName.setText( activity.goodsDetail.getGoodsName() );
    	    activity.newPrice.setText( "￥" + activity.goodsDetail.getShopPrice() );
    	    activity.tvGoodsDesc.setText( activity.goodsDetail.getGoodsBrief() );
    	    activity.tvLikeCount.setText( activity.goodsDetail.getFansCount()+"人喜欢" );
    	    // The first gallery image goes into the top image, so the gallery must hold at least
    	    // one entry.
    	    ApiRequest.loadImage( 
    		    								     activity,
    		    								     activity.goodsDetail.getGoodsGallery().get(0).getImgUrl(),
    		    								     activity.ivTop );
    	    
    	    // 设置猜你喜欢
    	    GoodsGridAdapter2 gridAdapter2 = new GoodsGridAdapter2( activity, activity.goodsDetail.getLikeGoods(), "");
    		activity.homeGridView.setAdapter(gridAdapter2);
    	    
    		
    		// Appended rather than replaced, so each further 1024 message adds the liker pictures
    		// again before the theme adapter is told to refresh.
    		activity.goodsList.addAll( activity.goodsDetail.getLikeuserPic() );
    		activity.setupGridView( activity.themeGridView );
    		
    		activity.themeAdapter.notifyDataSetChanged();
    	}
    }
}
