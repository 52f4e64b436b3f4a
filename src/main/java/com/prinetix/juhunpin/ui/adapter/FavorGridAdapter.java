/*
 * Shows favourite articles in a grid, each cell a title and a thumbnail sized from the screen
 * width. The constructor reads the default display once. bindView then sizes the image, starts an
 * image load through ApiRequest and attaches a FavorDetailClickListener that opens the article's
 * detail screen. createViewHolder looks up the cell's two views.
 */
package com.prinetix.juhunpin.ui.adapter;

import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinetix.juhunpin.R;
import com.prinetix.juhunpin.base.BaseListAdapter;
import com.prinetix.juhunpin.model.Article2;
import com.prinetix.juhunpin.utils.ApiRequest;

import java.util.List;

public class FavorGridAdapter extends BaseListAdapter {

    private WindowManager windowManager;
    private Display display;
    private Context context;

    public FavorGridAdapter(Context context, List<?> list) {
        super(context, list);
        windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        this.context = context;
    }

    @Override
    protected View createItemView(View convertView, ViewGroup parent,
                                  LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_favort_like_grid_item, null);
    }

    @Override
    protected void bindView(BaseViewHolder holder, int position, View convertView) {

        Article2 bean = (Article2) this.mList.get(position);
        FavorGridViewHolder favorGridViewHolder = (FavorGridViewHolder) holder;
        favorGridViewHolder.title.setText(bean.getTitle());
        ViewGroup.LayoutParams lp = favorGridViewHolder.image.getLayoutParams();
        // The image is two thirds of the display width, and its height is that width times
        // 0.5571428571428572; on a 1080-pixel display this gives 720 by 401 pixels (1080 / 1.5 =
        // 720, then 720 × 0.557… = 401.14, truncated).
        lp.width = (int) (display.getWidth() / 1.5);
        lp.height = (int) ((display.getWidth() / 1.5) * 0.5571428571428572);
        favorGridViewHolder.image.setLayoutParams(lp);
        ApiRequest.loadImage(mContext, bean.getArticleThumb(), favorGridViewHolder.image);
        // A new listener is built on every bind, so a click always carries the article now at this
        // position rather than one from an earlier bind of the same view.
        favorGridViewHolder.image.setOnClickListener(new FavorDetailClickListener(this, bean));

    }

    static class FavorGridViewHolder implements BaseViewHolder {
        TextView title;
        ImageView image;
    }

    @Override
    protected BaseViewHolder createViewHolder(View view, int position) {
        FavorGridViewHolder holder = new FavorGridViewHolder();
        holder.image = (ImageView) view.findViewById(R.id.iv_big_detail);
        holder.title = (TextView) view.findViewById(R.id.tv_title);
        return holder;
    }

}
