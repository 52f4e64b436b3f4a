/*
 * Builds the rows of an order-review form, one per ordered goods item, each with a thumbnail, a
 * rating bar and a text box. Typed text and chosen ratings live in two maps keyed by row position,
 * which callers read through getTexts and getRatings, so input outlives the row views that are
 * reused for other positions. One shared TextWatcher stores text for the position that the focus
 * listener last recorded, and a RatingChangeListener is made per bind for that row's rating.
 */
package com.prinetix.juhunpin.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.prinetix.juhunpin.R;
import com.prinetix.juhunpin.model.OrderGoods;
import com.prinetix.juhunpin.ui.activity.EditPingJiaActivity;
import com.prinetix.juhunpin.utils.ApiRequest;

import java.util.HashMap;
import java.util.List;

/**
 * 订单评价的适配器
 *
 */
public class IssuePingjiaAdapter extends BaseAdapter implements View.OnClickListener {

    private List<OrderGoods> items;
    private Context context;
    /**
     * A single watcher instance is shared by every row, and its position field decides which map
     * entry typed text goes to.
     */
    private PingjiaTextWatcher textWatcher;
    private PingjiaFocusListener focusListener;
    /**
     * Text per row position; a position has an entry only after text was typed or set while the
     * watcher was attached.
     */
    private HashMap<Integer, String> texts = new HashMap<Integer, String>();
    /**
     * Package-visible so that RatingChangeListener can write to it directly; a row has an entry
     * only once its bar has changed.
     */
    HashMap<Integer, Integer> ratings = new HashMap<Integer, Integer>();

    public IssuePingjiaAdapter(Context context, List<OrderGoods> list) {
        this.items = list;
        this.context = context;
        textWatcher = new PingjiaTextWatcher();
        focusListener = new PingjiaFocusListener();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so callers cannot tell rows apart by id.
        return 0;
    }

    @SuppressLint("CutPasteId")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PingjiaViewHolder holder;
        // The focus listener is attached only when a view is first inflated; a reused view keeps
        // it, so it does not need to be set again on each bind.
        if (convertView == null) {
            holder = new PingjiaViewHolder();
            convertView = View
                    .inflate(context, R.layout.avtivity_issue_pingjia_item, null);
            holder.editText = (EditText) convertView
                    .findViewById(R.id.et_pj_content);
            holder.ratingBar = (RatingBar) convertView
                    .findViewById(R.id.ratingbar);
            holder.goodsLogo = (ImageView) convertView
                    .findViewById(R.id.iv_goods_logo);
            holder.editText.setOnFocusChangeListener(focusListener);
            convertView.setTag(holder);
        } else {
            holder = (PingjiaViewHolder) convertView.getTag();
        }

        ApiRequest.loadImage(items.get(position).getGoodsThumb(),
                holder.goodsLogo);
        // The tag carries the row's current position, which the focus listener reads to retarget
        // the shared watcher after a view has been reused.
        holder.editText.setTag(position);
        // detach the watcher while restoring text so recycled rows don't overwrite saved input
        holder.editText.removeTextChangedListener(textWatcher);
        if (texts.containsKey(position)) {
            holder.editText.setText(texts.get(position).toString());
        } else {
            holder.editText.setText("");
        }
        holder.editText.addTextChangedListener(textWatcher);
        // A new listener per bind captures this position and replaces the one left from the view's
        // previous position.
        holder.ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this, position));
        return convertView;
    }

    private class PingjiaViewHolder {
        RatingBar ratingBar;
        ImageView goodsLogo;
        EditText editText;
    }

    class PingjiaFocusListener implements View.OnFocusChangeListener {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Only gaining focus moves the watcher; losing focus leaves it pointing at the last
            // focused row.
            if (hasFocus) {
                int position = (Integer) v.getTag();
                // For example, focusing the text box of row 2 makes every later edit land in texts
                // under key 2.
                textWatcher.position = position;
            }
        }
    }

    class PingjiaTextWatcher implements TextWatcher {
        /**
         * Holds 0 until some text box gains focus.
         */
        private int position;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The whole current text replaces any earlier entry for this position, so the map
            // always holds the latest full input.
            texts.put(position, s.toString());
        }
    }

    public HashMap<Integer, String> getTexts() {
        return texts;
    }

    public HashMap<Integer, Integer> getRatings() {
        return ratings;
    }

    @Override
    public void onClick(View view) {
        // Only a view with id tv_order_pingjia opens EditPingJiaActivity; clicks from any other
        // view are ignored.
        switch (view.getId()) {
            case R.id.tv_order_pingjia:
                Intent intent = new Intent(context, EditPingJiaActivity.class);
                context.startActivity(intent);
                break;

            default:
                break;
        }

    }

}
