/*
 * Handles a tap on one category tile. If the category's name appears in the adapter's
 * categoryNames, it sends an analytics event; it then starts GoodsActivity with the category id
 * and name as extras.
 */
package com.prinetix.juhunpin.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.analytics.sdk.Analytics;
import com.prinetix.juhunpin.model.CategoryItem;
import com.prinetix.juhunpin.ui.activity.GoodsActivity;

class CategoryGridClickListener implements View.OnClickListener {
    final CategoryGridAdapter adapter;
    private final CategoryItem item;

    CategoryGridClickListener(CategoryGridAdapter adapter, CategoryItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        String cat_name = this.item.getCatName();
        // Event ids start at 17 for index 0, so a name equal to the fourth entry sends "20". A
        // name not in the array sends no event but still navigates.
        for (int i = 0; i < adapter.categoryNames.length; i++) {
            if (adapter.categoryNames[i].equals(cat_name)) {
                Analytics.onEvent(adapter.context, (17 + i) + "");
            }
        }
        Intent intent = new Intent(adapter.context, GoodsActivity.class);
        intent.putExtra("cat_id", this.item.getCatId());
        intent.putExtra("cat_name", this.item.getCatName());
        adapter.context.startActivity(intent);
    }
}
