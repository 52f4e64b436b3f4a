/*
 * Reacts to a spec tag being selected or deselected. On selection it shows the tag text and reads
 * the unit price and spec id from specItems at the tag's position. It then shows quantity times
 * unit price, computed with BigDecimal. On deselection it restores the prompt text and the goods'
 * shop price with a ￥ prefix.
 */
package com.prinetix.juhunpin.ui.activity;

import com.prinetix.juhunpin.tagview.TagItem;
import com.prinetix.juhunpin.tagview.TagListView;
import com.prinetix.juhunpin.tagview.TagView;

import java.math.BigDecimal;

/**
 * @see BurstGoodsDetailsActivity
 *
 */
class BurstGoodsTagSelectListener implements TagListView.TagItemSelectListener {

    final BurstGoodsDetailsActivity activity;

    BurstGoodsTagSelectListener(BurstGoodsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(TagView tagView, TagItem tagItem) {
        activity.specSelected = tagItem.isSelected();
        if (tagItem.isSelected()) {
            activity.styleView.setText(tagItem.getText());
            // tagItem.getPosition() must be a valid index into specItems; the same index also
            // supplies goodsAttr just below.
            activity.priceValue = Double.valueOf(activity.specItems.get(tagItem.getPosition())
                    .getSalePrice());// 单价

            activity.goodsAttr = activity.specItems.get(tagItem.getPosition())
                    .getId();// 规格
            // quantity goes int to String to Double to String, so 2 becomes "2.0".
            // BigDecimal("2.0") times BigDecimal("19.9") gives 39.80, which doubleValue and
            // String.valueOf turn into "39.8".
            BigDecimal bd = new BigDecimal(Double.valueOf(
                    String.valueOf(activity.quantity)).toString()); // 买几份
            BigDecimal bd1 = new BigDecimal(activity.priceValue.toString());// 单价
            Double tv = new Double(bd.multiply(bd1).doubleValue());
            activity.priceAreaView.setText(String.valueOf(tv));// 需要付款总额
        } else {
            activity.styleView.setText("请选择规格");
            activity.priceAreaView.setText("￥" + activity.goodsDetail.getShopPrice());
        }

    }

}
