/*
 * Image-loader callback for the goods details banner. Only the completion event does anything; the
 * start, failure and cancel events are ignored.
 */
package com.prinetix.juhunpin.ui.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class BannerImageLoadingListener implements ImageLoadingListener {

    private final GoodsDetailsActivity activity;

    BannerImageLoadingListener(GoodsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingStarted(String s, View view) {

    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        // A bitmap that arrives already recycled cannot be drawn, so the view's image is cleared
        // instead. The view must be an ImageView for the cast to succeed.
        if (bitmap.isRecycled()) {
            System.out.println("我是详情的轮播图");
            ImageView imageView = (ImageView)view;
            imageView.setImageBitmap(null);
        }
    }

    @Override
    public void onLoadingCancelled(String s, View view) {

    }
}
