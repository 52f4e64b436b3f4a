/*
 * Shows a goods item's description images one per row at full screen width. The constructor keeps
 * the default display. bindView sizes each ImageView from the display width and the image's own
 * height and width, then loads the picture by URL through ApiRequest. createViewHolder finds the
 * one image view in each row.
 */
package com.prinetix.juhunpin.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.prinetix.juhunpin.R;
import com.prinetix.juhunpin.base.BaseListAdapter;
import com.prinetix.juhunpin.model.GoodsDescImage;
import com.prinetix.juhunpin.utils.ApiRequest;

import java.util.ArrayList;
import java.util.List;

public class GoodsBigPhotoAdapter extends BaseListAdapter {

	private WindowManager windowManager;
	private Display display;
	private ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();

	public GoodsBigPhotoAdapter(Context context, List<?> list) {
		super(context, list);
		windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
		
	}

	@Override
	protected View createItemView(View convertView, ViewGroup parent,
			LayoutInflater inflater) {
		return inflater.inflate(R.layout.activity_goods_detail_bigphoto_item, null);
	}

	@Override
	protected void bindView(BaseViewHolder holder, int position, View convertView) {

		GoodsDescImage descImage = (GoodsDescImage) this.mList.get(position);
		BigPhotoViewHolder bigPhotoViewHolder = (BigPhotoViewHolder) holder;
		
		// full screen width, height keeps the image's aspect ratio
		ViewGroup.LayoutParams lp = bigPhotoViewHolder.image.getLayoutParams();
		lp.width = display.getWidth();
		// Adding 0.5 before the int cast rounds to the nearest pixel instead of truncating, so a
		// product of 600.7 becomes 601 rather than 600.
		lp.height = (int) (lp.width * (descImage.getHeight() / descImage.getWidth()) + 0.5f);
		bigPhotoViewHolder.image.setLayoutParams(lp);
		// Uses loadImage without a Context.
		ApiRequest.loadImage(descImage.getImgUrl(), bigPhotoViewHolder.image);
	
	}

	@Override
	protected BaseViewHolder createViewHolder(View view, int position) {
		// Each row has one ImageView; the holder is built once per inflated row and reused by
		// bindView.
		BigPhotoViewHolder holder = new BigPhotoViewHolder();
		holder.image = (ImageView) view.findViewById(R.id.iv_big_detail);
		return holder;
	}

	
	public List<Bitmap> getBitmaps() {
		return this.bitmaps;
	}
	
	public void clearBitmaps(){
		this.bitmaps.clear();
	}

	static class BigPhotoViewHolder implements BaseViewHolder {
		ImageView image;
	}
}
