/*
 * Shows goods as grid cells with a square thumbnail sized from the screen width, the goods name,
 * and a price after a currency sign. The constructor reads the display and its density once.
 * bindView uses them to size every cell's image, then loads the thumbnail through ApiRequest with
 * the base adapter's context.
 */
package com.prinetix.juhunpin.ui.adapter;

import android.content.Context;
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

import java.util.List;

public class GoodsGridAdapter extends BaseListAdapter {

    private WindowManager wm;
    private Display display;
    private float density;

    public GoodsGridAdapter(Context context, List<?> items) {
        super(context, items);

        DisplayMetrics dm = new DisplayMetrics();
        wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = wm.getDefaultDisplay();
        display.getMetrics(dm);
        density = dm.density;
    }

    @Override
    protected View createItemView(View convertView, ViewGroup parent, LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_goods_grid_item, null);
    }

    @Override
    protected void bindView(BaseViewHolder baseHolder, int position, View parentView) {
        GoodsItem item = (GoodsItem) items.get(position);
        GoodsGridHolder holder = (GoodsGridHolder) baseHolder;

        // 圖片宽高一样
        android.view.ViewGroup.LayoutParams params = holder.image.getLayoutParams();
        // display.getWidth() / 2 is integer division done before the density term is subtracted. A
        // 1081-pixel display gives 540, and with density 3.0 the side is (int)(540 - 22.5) = 517
        // pixels; height uses the same value.
        params.width = (int) ((display.getWidth() / 2 - density * 7.5));
        params.height = (int) ((display.getWidth() / 2 - density * 7.5));
        holder.image.setLayoutParams(params);

        ApiRequest.loadImage(context, item.getGoodsThumb(), holder.image);
        holder.nameText.setText(item.getGoodsName());
        // The price appears exactly as returned, after the sign and a space, with no number
        // formatting.
        holder.priceText.setText("￥ " + item.getShopPrice());
    }

    @Override
    protected BaseViewHolder createViewHolder(View root, int position) {
        GoodsGridHolder holder = new GoodsGridHolder();

        holder.image = (ImageView) root.findViewById(R.id.iv_goods_item);
        holder.priceText = (TextView) root.findViewById(R.id.tv_nine_price);
        holder.nameText = (TextView) root.findViewById(R.id.tv_goods_name);
        holder.descText = (TextView) root.findViewById(R.id.tv_goods_desc);

        return holder;
    }

    static class GoodsGridHolder implements BaseViewHolder {
        ImageView image;
        TextView priceText;
        TextView nameText;
        TextView descText;
    }

}
