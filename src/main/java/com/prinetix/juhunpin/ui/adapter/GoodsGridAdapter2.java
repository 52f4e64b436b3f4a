/*
 * Fills a two-column goods grid in which each cell shows a square product image, the name, the
 * shop price and a struck-through market price. The constructor reads the display and its pixel
 * density once. bindView uses both to size the image, loads it through ApiRequest and sets the
 * texts. createViewHolder looks up six views per cell.
 */
package com.prinetix.juhunpin.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinetix.juhunpin.R;
import com.prinetix.juhunpin.base.BaseListAdapter;
import com.prinetix.juhunpin.model.GoodsItem;
import com.prinetix.juhunpin.utils.ApiRequest;

import java.util.ArrayList;
import java.util.List;

public class GoodsGridAdapter2 extends BaseListAdapter {

    private WindowManager windowManager;
    private Display display;
    /**
     * Pixels per density-independent pixel, read from the display metrics; it turns the 7.5 dp
     * margin below into pixels.
     */
    private float density;
    private String listType;
    private Context context;
    private ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
    private int position = 0;

    public GoodsGridAdapter2(Context context, List<?> list, String listType) {
        super(context, list);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        display.getMetrics(dm);
        density = dm.density;
        this.listType = listType;
        this.context = context;
    }

    @Override
    protected View createItemView(View convertView, ViewGroup parent,
                                  LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_goods_grid_item, null);
    }

    @Override
    protected void bindView(BaseViewHolder holder, int position, View convertView) {

        GoodsGridViewHolder favorGridViewHolder = (GoodsGridViewHolder) holder;

        GoodsItem item = (GoodsItem) this.mList.get(position);

        // square image, two per row
        ViewGroup.LayoutParams lp = favorGridViewHolder.image.getLayoutParams();
        // Each side is half the display width less 7.5 dp; on a 1080-pixel display at density 3.0
        // that is 540 − 22.5 = 517.5, cast to 517.
        lp.width = (int) (display.getWidth() / 2 - density * 7.5);
        // The height uses the same formula as the width, so the image stays square whatever the
        // screen size.
        lp.height = (int) (display.getWidth() / 2 - density * 7.5);
        favorGridViewHolder.image.setLayoutParams(lp);
        ApiRequest.loadImage(mContext, item.getGoodsImg(), favorGridViewHolder.image);
        favorGridViewHolder.nameText.setText(item.getGoodsName());
        // Both prices get a "￥ " prefix and are otherwise shown exactly as the item returns them.
        favorGridViewHolder.ninePriceText.setText("￥ " + item.getShopPrice());
        favorGridViewHolder.oldPriceText.setText("￥ " + item.getMarketPrice());
        // setFlags replaces the paint's flag set rather than adding to it, so strike-through
        // becomes the only flag; this runs on every bind because the cell's views may be reused.
        favorGridViewHolder.oldPriceText.getPaint().setFlags(
                Paint.STRIKE_THRU_TEXT_FLAG);

    }

    @Override
    protected BaseViewHolder createViewHolder(View view, int position) {
        GoodsGridViewHolder holder = new GoodsGridViewHolder();
        holder.image = (ImageView) view.findViewById(R.id.iv_goods_item);
        holder.discountText = (TextView) view.findViewById(R.id.tv_discount);
        holder.ninePriceText = (TextView) view.findViewById(R.id.tv_nine_price);
        holder.nameText = (TextView) view.findViewById(R.id.tv_goods_name);
        holder.oldPriceText = (TextView) view.findViewById(R.id.tv_old_price);
        holder.descText = (TextView) view.findViewById(R.id.tv_goods_desc);

        return holder;
    }


    public List<Bitmap> getBitmaps() {
        return this.bitmaps;
    }

    public void clearBitmaps() {
        this.bitmaps.clear();
    }

    static class GoodsGridViewHolder implements BaseViewHolder {
        ImageView image;
        TextView oldPriceText;
        TextView discountText;
        TextView ninePriceText;
        TextView nameText;
        TextView descText;
    }
}
