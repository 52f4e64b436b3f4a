/*
 * Reacts to a spec tag being selected or deselected in GoodsDetailsActivity by updating the style
 * label, unit price, chosen attribute id and shown price.
 */
package com.prinetix.juhunpin.ui.activity;

import com.prinetix.juhunpin.tagview.TagItem;
import com.prinetix.juhunpin.tagview.TagListView;
import com.prinetix.juhunpin.tagview.TagView;

class SpecSelectedListener implements TagListView.TagItemSelectListener {

    private final GoodsDetailsActivity activity;

    SpecSelectedListener(GoodsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(TagView tagView, TagItem tagItem) {
        activity.specSelected = tagItem.isSelected();
        if (tagItem.isSelected()) {
            activity.styleView.setText(tagItem.getText());
            // The tag's position indexes attrList, so tags must be built in attrList order. The
            // shown price is quantity times the new unit price, for example 2 × 30.0 = 60.0.
            activity.unitPrice = Double.valueOf(activity.attrList.get(tagItem.getPosition()).getSalePrice());
            activity.goodsAttr = activity.attrList.get(tagItem.getPosition()).getId();
            activity.priceAreaView.setText(String.valueOf(activity.quantity * activity.unitPrice));
        } else {
            activity.styleView.setText("请选择规格");
            activity.priceAreaView.setText("￥" + activity.goodsInfo.getShopPrice());
        }
    }
}
