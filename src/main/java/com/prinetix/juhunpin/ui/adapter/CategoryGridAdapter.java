/*
 * Shows the child categories of one category as image tiles sized from the screen width, and each
 * tile opens a goods screen when tapped. The constructor reads the default display and its density
 * once. bindView uses them to size each tile, loads the category icon and attaches a
 * CategoryGridClickListener, which reads context and categoryNames back from this adapter.
 */
package com.prinetix.juhunpin.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.prinetix.juhunpin.R;
import com.prinetix.juhunpin.base.BaseListAdapter;
import com.prinetix.juhunpin.model.CategoryItem;
import com.prinetix.juhunpin.utils.ApiRequest;

import java.util.ArrayList;
import java.util.List;

public class CategoryGridAdapter extends BaseListAdapter {

    private WindowManager wm;
    private Display display;
    private ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
    private float density;
    Context context;
    /**
     * Package-private because CategoryGridClickListener matches a tapped category name against
     * this array by exact equality. The index of a match sets the analytics event id, so
     * reordering or inserting entries changes the ids that are sent.
     */
    String[] categoryNames = {"婚纱", "婚鞋", "礼服", "珠宝", "内衣", "箱包", "男士礼服", "衬衫", "男鞋", "配饰", "喜酒", "喜糖", "家居",
            "喜品"};

    public CategoryGridAdapter(Context context, List<?> items) {
        super(context, items);

        DisplayMetrics dm = new DisplayMetrics();
        wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = wm.getDefaultDisplay();
        display.getMetrics(dm);
        density = dm.density;
        this.context=context;
    }

    @Override
    protected View createItemView(View convertView, ViewGroup parent, LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_type_list_grid_item, null);
    }

    @Override
    protected void bindView(BaseViewHolder baseHolder, int position, View parentView) {
        CategoryItem item = (CategoryItem) items.get(position);
        CategoryGridHolder holder = (CategoryGridHolder) baseHolder;

        // 更改图片大小
        android.view.ViewGroup.LayoutParams params = holder.image.getLayoutParams();
        // Width is half the display width minus ten dp. On a 1080-pixel display with density 3.0
        // that is 540 - 30 = 510 pixels.
        params.width = (int) ((display.getWidth()) / 2.0 - 5 * 2 * density);
        // Height keeps a 32:70 ratio to that width, so 510 pixels wide gives (int)(510 * 32 / 70)
        // = 233 pixels high.
        params.height = (int) (((display.getWidth()) / 2.0 - 5 * 2 * density) * (32.0 / 70.0));
        holder.image.setLayoutParams(params);

        ApiRequest.loadImage(super.context, item.getCatIcon(), holder.image);
        // A new listener is made on every bind, so a tap always uses the item bound last to this
        // image.
        holder.image.setOnClickListener(new CategoryGridClickListener(this, item));
    }

    @Override
    protected BaseViewHolder createViewHolder(View root, int position) {
        CategoryGridHolder holder = new CategoryGridHolder();
        holder.image = (ImageView) root.findViewById(R.id.iv_big_detail);

        return holder;
    }

    static class CategoryGridHolder implements BaseViewHolder {
        ImageView image;
    }

}
