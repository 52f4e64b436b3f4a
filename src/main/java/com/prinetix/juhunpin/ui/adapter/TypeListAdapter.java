/*
 * Shows articles as a grid of square thumbnails, each a quarter of the screen width, using each
 * article's second thumbnail URL. The constructor reads the default display once. bindView sizes
 * the image, loads it through ApiRequest and attaches a TypeItemClickListener that logs an event
 * and opens the article's detail screen.
 */
package com.prinetix.juhunpin.ui.adapter;

import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.prinetix.juhunpin.R;
import com.prinetix.juhunpin.base.BaseListAdapter;
import com.prinetix.juhunpin.model.Article2;
import com.prinetix.juhunpin.utils.ApiRequest;

import java.util.List;

public class TypeListAdapter extends BaseListAdapter {

	private WindowManager windowManager;
	private Display display;
	private Context context;
	public TypeListAdapter(Context context, List<?> list) {
		super(context, list);
		windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
		this.context = context;
	}

	@Override
	protected View createItemView(View convertView, ViewGroup parent,
			LayoutInflater inflater) {
		return inflater.inflate(R.layout.fragment_type_list_grid_item, null);
	}

	@Override
	protected void bindView(BaseViewHolder holder, int position, View convertView) {

		final Article2 bean = (Article2) this.mList.get(position);
		TypeListViewHolder favorGridViewHolder = (TypeListViewHolder) holder;
		ViewGroup.LayoutParams lp = favorGridViewHolder.image.getLayoutParams();
		// On a 1080-pixel display each side is 1080 / 4.0 = 270 pixels; the cast truncates widths
		// that are not divisible by four, so 1081 also gives 270.
		lp.width = (int)(display.getWidth()/4.0);
		// The height repeats the width formula, which keeps every thumbnail square.
		lp.height = (int) (display.getWidth()/4.0);
		favorGridViewHolder.image.setLayoutParams(lp);
		ApiRequest.loadImage(mContext, bean.getArticleThumbTwo(), favorGridViewHolder.image);
		// A new listener per bind carries the article now at this position, so a reused view never
		// opens an article from an earlier bind.
		favorGridViewHolder.image.setOnClickListener(new TypeItemClickListener(this, bean));
		
	}

	static class TypeListViewHolder implements BaseViewHolder {
		ImageView image;
	}
	

	@Override
	protected BaseViewHolder createViewHolder(View view, int position) {
		TypeListViewHolder holder = new TypeListViewHolder();
		holder.image = (ImageView) view.findViewById(R.id.iv_big_detail);
		return holder;
	}
}
