/*
 * Receives the parsed results of three detail requests as messages and writes them into the
 * activity's fields and views. The what code picks the payload: 1024 carries a CommentPage from
 * FavorDetailInfoRequest, 1025 a BaseResponse of ArticleStats from FavorDetailSkuRequest, and 1026
 * a BaseResponse of an Article2 list from FavorDetailListRequest. Each payload is also stored on
 * the activity, where other code can read it later.
 */
package com.prinetix.juhunpin.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.prinetix.juhunpin.model.ArticleStats;
import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.CommentPage;
import com.prinetix.juhunpin.ui.adapter.EvaluationAdapter;
import com.prinetix.juhunpin.ui.adapter.FavorGridAdapter;

/**
 * Applies the results posted by the detail requests to the activity's views.
 */
class FavorDetailHandler extends Handler {

    
    final FavorDetailActivity activity;
    
    
    FavorDetailHandler( FavorDetailActivity activity ) {
        this.activity = activity;
    }
    
    
    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage( Message msg ){
        if ( msg.what == 1024 ) {
            activity.userInfo = (CommentPage) msg.obj;
            activity.rightText.setText(activity.userInfo.getCommentCount() + "条评论");
            activity.pjCountText.setText("（" + activity.userInfo.getCommentCount() + "）");
            
            EvaluationAdapter adapter = new EvaluationAdapter( activity, activity.userInfo.getCommentData().getArrList() );
            activity.commentList.setAdapter(adapter);
            // The link to all comments shows only from 11 comments up: a count of 10 hides it, 11
            // shows it.
            if( Integer.valueOf(activity.userInfo.getCommentCount()) < 11 ) {
                activity.lookPjText.setVisibility(View.INVISIBLE);
            }
            else {
                activity.lookPjText.setVisibility(View.VISIBLE);
            }
        }
        if ( msg.what == 1025 ) {
            activity.detailResponse =  (BaseResponse<ArticleStats>) msg.obj;
            // Only the value "0" means not collected; any other value checks the like box.
            if ( activity.detailResponse.getData().getIsCollect().equals("0") ) {
                activity.likeBox.setChecked(false);
            }
            else {
                activity.likeBox.setChecked(true);
            }
            activity.likeCount = Integer.valueOf( activity.detailResponse.getData().getLikeNum() );
            // Appending an empty string turns the count into text, since TextView.setText with an
            // int would look up a string resource.
            activity.likeBox.setText( activity.likeCount + "" );
            
            activity.shareText.setText( activity.detailResponse.getData().getShareNum() );
            activity.commentText.setText( activity.detailResponse.getData().getCommentNum() );
            
        }
        if ( msg.what == 1026 ) {
            activity.relatedResponse =  (BaseResponse<java.util.List<com.prinetix.juhunpin.model.Article2>>) msg.obj;
            // The list request clears commentItems before posting, so the grid is rebuilt from the
            // latest related list only.
            activity.commentItems.addAll(activity.relatedResponse.getData());
            FavorGridAdapter adapter = new FavorGridAdapter(activity, activity.commentItems);
            activity.setupGrid(activity.themeGrid);
            activity.themeGrid.setAdapter(adapter);
        }
    }
}
