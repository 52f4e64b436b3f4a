/*
 * Shows GoodsItem entries as cells with a thumbnail stretched to fill its view, the goods name,
 * and a price after a currency sign. createViewHolder caches the three views, and bindView casts
 * each item to GoodsItem and fills them.
 */
package com.prinetix.juhunpin.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinetix.juhunpin.R;
import com.prinetix.juhunpin.base.BaseListAdapter;
import com.prinetix.juhunpin.model.GoodsItem;
import com.prinetix.juhunpin.utils.ApiRequest;

import java.util.List;

public class HotGoodsAdapter extends BaseListAdapter {

    public HotGoodsAdapter(Context context, List<?> items) {
        super(context, items);
    }

    @Override
    protected View createItemView(View convertView, ViewGroup parent, LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_type_grid_item, null);
    }

    @Override
    protected void bindView(BaseViewHolder baseHolder, int position, View parentView) {
        GoodsItem item = (GoodsItem) items.get(position);
        HotGoodsHolder holder = (HotGoodsHolder) baseHolder;
        ApiRequest.loadImage(item.getGoodsThumb(), holder.image);
        // FIT_XY scales the image to the view's exact bounds on both axes, so a thumbnail whose
        // aspect ratio differs from the view's is distorted rather than cropped or letterboxed.
        holder.image.setScaleType(ImageView.ScaleType.FIT_XY);
        holder.nameText.setText(item.getGoodsName());
        // No space follows the currency sign here, unlike the goods grid cells.
        holder.priceText.setText("￥" + item.getShopPrice());
    }

    @Override
    protected BaseViewHolder createViewHolder(View root, int position) {
        HotGoodsHolder holder = new HotGoodsHolder();
        holder.image = (ImageView) root.findViewById(R.id.iv_hot_info);
        holder.nameText = (TextView) root.findViewById(R.id.tv_hot_goods_name);
        holder.priceText = (TextView) root.findViewById(R.id.tv_hot_goods_price);
        return holder;
    }

    static class HotGoodsHolder implements BaseViewHolder {
        ImageView image;
        TextView nameText;
        TextView priceText;
    }

}
