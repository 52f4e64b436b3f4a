/*
 * Fragment that shows one of four guide images, chosen by the "page" argument as an index from 0
 * to 3 into the drawable array. Only page 3 gets a click listener that leaves the guide. The image
 * is decoded to a bitmap when the view is created and freed in onDestroy.
 */
package com.prinetix.juhunpin.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.prinetix.juhunpin.R;
import com.prinetix.juhunpin.base.BaseFragment;

public class GuidePageFragment extends BaseFragment {

    private int[] guideImageIds = {R.drawable.yd1_6, R.drawable.yd2_6, R.drawable.yd3_6, R.drawable.yd4_6};
    private ImageView guideImage;
    private int pageIndex;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_guide_item, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments bundle must be set. A missing "page" key reads as 0, and any value outside
        // 0 to 3 throws when the array is indexed.
        pageIndex = getArguments().getInt("page");
        this.guideImage = (ImageView) view.findViewById(R.id.iv_guide);
        this.guideImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), guideImageIds[pageIndex]));
        if (pageIndex == 3){
            this.guideImage.setOnClickListener(new GuideEnterListener(this));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BitmapDrawable bitmapDrawable = (BitmapDrawable) this.guideImage.getDrawable();
        // The view's image is cleared before the bitmap is recycled, so the view never draws a
        // recycled bitmap.
        this.guideImage.setImageResource(0);
        Bitmap bit = bitmapDrawable.getBitmap();
        if (bit != null && !bit.isRecycled()) {
            bit.recycle();
        }
        bitmapDrawable.setCallback(null);
    }

}
