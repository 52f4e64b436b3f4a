/*
 * Applies StoreActivity's network results on the handler's thread. Message 1024 appends one page
 * of shops to the list and scrolls to where the new page begins. Message 1025 turns filter data
 * into name and id arrays for categories, regions and sort options, then builds the three
 * drop-down views. It installs them as tabs with default labels and wires each view to a listener
 * that updates the activity's query fields. Other codes are ignored.
 */
package com.prinetix.juhunpin.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.FilterData;
import com.prinetix.juhunpin.model.PageResult2;
import com.prinetix.juhunpin.ui.view.ViewLeft;
import com.prinetix.juhunpin.ui.view.ViewMiddle;
import com.prinetix.juhunpin.ui.view.ViewRight;

import java.util.ArrayList;
import java.util.Collection;

class StoreDataHandler extends Handler {
    final StoreActivity activity;

    StoreDataHandler(StoreActivity cl) {
        activity = cl;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 1024) {
            activity.shopListHolder = (BaseResponse) message.obj;
            // Each page is appended to shops rather than replacing it, so earlier pages stay in
            // the list.
            activity.shops.addAll((Collection) ((PageResult2) activity.shopListHolder.getData()).getArrList());
            if (activity.pageIndex > 1)
                activity.listView.setSelection((activity.pageIndex - 1) * 10);
            activity.shopListAdapter.notifyDataSetChanged();
        }
        if (message.what == 1025) {
            activity.categoryHolder = (BaseResponse) message.obj;
            activity.shopTypeList = ((FilterData) activity.categoryHolder.getData()).getProperties();
            // shopTypes[i] holds the name of category i, in the order the server sent them.
            activity.shopTypes = new String[activity.shopTypeList.size()];
            for (int i = 0; i < activity.shopTypeList.size(); i++) {
                activity.shopTypes[i] = activity.shopTypeList.get(i).getCatName();
                if (activity.shopTypeList.get(i).getChild() != null) {
                    // childNames and childIds share index j, so name j and id j belong to the same
                    // child. For category "A" with id "7" and children x (71) and y (72), areaMap
                    // gets "A" to [x, y] and subAreaMap gets "7" to [71, 72].
                    String childNames[] = new String[activity.shopTypeList.get(i).getChild().size()];
                    String childIds[] = new String[activity.shopTypeList.get(i).getChild().size()];
                    int j = 0;
                    while (j < childNames.length) {
                        childNames[j] = activity.shopTypeList.get(i).getChild().get(j).getCatName();
                        childIds[j] = activity.shopTypeList.get(i).getChild().get(j).getCatId();
                        j++;
                    }
                    // areaMap is keyed by category name and subAreaMap by category id. Two
                    // categories with the same name share one areaMap key, and the later one wins.
                    activity.areaMap.put(activity.shopTypes[i], childNames);
                    activity.subAreaMap.put(activity.shopTypeList.get(i).getCatId(), childIds);
                } else {
                    // A category with no child list gets one-element arrays holding an empty
                    // string, so it still has an entry in both maps.
                    String noChildNames[] = {
                            ""
                    };
                    String noChildIds[] = {
                            ""
                    };
                    activity.areaMap.put(activity.shopTypes[i], noChildNames);
                    activity.subAreaMap.put(activity.shopTypeList.get(i).getCatId(), noChildIds);
                }
            }
            activity.areaList = ((FilterData) activity.categoryHolder.getData()).getArea();
            activity.areaNames = new String[activity.areaList.size()];
            // Region names are copied in list order, so areaNames[k] matches areaList entry k;
            // sort names follow the same rule below.
            for (int k = 0; k < activity.areaList.size(); k++)
                activity.areaNames[k] = activity.areaList.get(k).getRegionName();

            activity.sortList = ((FilterData) activity.categoryHolder.getData()).getSort();
            activity.sortNames = new String[activity.sortList.size()];
            for (int l = 0; l < activity.sortList.size(); l++)
                activity.sortNames[l] = activity.sortList.get(l).getName();

            activity.leftView = new ViewLeft(activity, activity.shopTypeList);
            activity.middleView = new ViewMiddle(activity, activity.areaList);
            activity.rightView = new ViewRight(activity, activity.sortList);
            // The order of these adds sets the tab order (category, region, sort), matching the
            // three labels below.
            activity.itemViews.add(activity.leftView);
            activity.itemViews.add(activity.middleView);
            activity.itemViews.add(activity.rightView);
            ArrayList<String> list = new ArrayList<String>();
            // Default tab labels, one per view, in the same order as itemViews.
            list.add("全部");
            list.add("全城");
            list.add("默认排序");
            activity.expandTabView.setTabs(list, activity.itemViews);
            // Each listener holds this handler and reaches the activity and the views built above
            // through its activity field.
            activity.middleView.setOnSelectListener(new StoreMiddleSelectListener(this));
            activity.rightView.setOnSelectListener(new StoreRightSelectListener(this));
            activity.leftView.setOnSelectListener(new StoreLeftSelectListener(this));
            return;
        } else {
            return;
        }
    }
}
