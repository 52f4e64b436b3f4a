/*
 * Two-level picker for categories. The constructor flattens the category list into primary names
 * plus, per primary row, parallel name and id lists of its children. The primary list drives the
 * secondary list through PrimaryItemClickListener, which refills secondaryNames and secondaryIds
 * in place. SecondaryItemClickListener then writes showText and selectedId back here and reports
 * them to onSelectListener. Both listeners reach the package-private fields directly, so those
 * fields must stay in step with the adapters built in init.
 */
package com.prinetix.juhunpin.ui.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.prinetix.juhunpin.R;
import com.prinetix.juhunpin.model.Category;
import com.prinetix.juhunpin.ui.adapter.ChoiceAdapter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ViewLeft extends LinearLayout implements TabContent {

    private ListView primaryListView;
    private ListView secondaryListView;
    private ChoiceAdapter primaryAdapter;
    ChoiceAdapter secondaryAdapter;
    private List<Category> regions;
    private ArrayList<String> primaryNames = new ArrayList<String>();
    ArrayList<String> secondaryIds = new ArrayList<String>();
    LinkedList<String> secondaryNames = new LinkedList<String>();
    /**
     * Keyed by primary row index 0..n-1, so size() equals the row count and doubles as a bounds
     * check.
     */
    SparseArray<LinkedList<String>> childNames = new SparseArray<LinkedList<String>>();
    SparseArray<LinkedList<String>> childIds = new SparseArray<LinkedList<String>>();

    private int primaryIndex = 0;
    private int secondaryIndex = 0;
    /**
     * Starts as the "不限" marker until init or a click replaces it.
     */
    String showText = "不限";
    OnSelectListener onSelectListener;
    /**
     * Null until the first secondary click; init sets only showText.
     */
    String selectedId;

    /**
     * With attributes only, regions is empty, so both lists start empty.
     */
    public ViewLeft(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.regions = new ArrayList<Category>();
        init(context);
    }

    public ViewLeft(Context context, List<Category> regions) {
        super(context);
        this.regions = regions;
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_two_list, this, true);
        primaryListView = (ListView) findViewById(R.id.listView);
        secondaryListView = (ListView) findViewById(R.id.listView2);
        setBackgroundDrawable(new BitmapDrawable());
        // Each category yields one primary name, and its child lists are stored at the same index
        // i.
        for (int i = 0; i < regions.size(); i++) {
            primaryNames.add(regions.get(i).getCatName());
            LinkedList<String> childTempNames = new LinkedList<String>();
            LinkedList<String> childTempIds = new LinkedList<String>();
            if (regions.get(i).getChild() != null) {
                for (int j = 0; j < regions.get(i).getChild().size(); j++) {
                    childTempNames.add(regions.get(i).getChild().get(j)
                            .getCatName());
                    childTempIds.add(regions.get(i).getChild().get(j)
                            .getCatId());
                }
            } else {
                childTempNames.add(regions.get(i).getCatName());
                childTempIds.add(regions.get(i).getCatId());
            }
            childNames.put(i, childTempNames);
            childIds.put(i, childTempIds);
        }

        primaryAdapter = new ChoiceAdapter(context, primaryNames,
                R.drawable.choose_eara_item_selector,
                R.drawable.choose_plate_item_selector);
        primaryAdapter.setTextSize(15);
        // Marks row 0 as selected on both adapters before any click.
        primaryAdapter.setSelectionSilently(primaryIndex);
        primaryListView.setAdapter(primaryAdapter);

        primaryAdapter.setOnItemClickListener(new PrimaryItemClickListener(this));

        // Shows the first category's children at once, without waiting for a primary click.
        if (primaryIndex < childNames.size()) {
            secondaryNames.addAll(childNames.get(primaryIndex));
            secondaryIds.addAll(childIds.get(primaryIndex));
        }
        secondaryAdapter = new ChoiceAdapter(context, secondaryNames,
                R.drawable.choose_item_right,
                R.drawable.choose_eara_item_selector);
        secondaryAdapter.setTextSize(14);
        secondaryAdapter.setSelectionSilently(secondaryIndex);
        secondaryListView.setAdapter(secondaryAdapter);

        secondaryAdapter.setOnItemClickListener(new SecondaryItemClickListener(this));

        // Guards against an empty region list, where secondaryNames stays empty and showText keeps
        // its default.
        if (secondaryIndex < secondaryNames.size()) {
            showText = secondaryNames.get(secondaryIndex);
        }

        // Removes the "不限" marker from the initial text, e.g. "X不限" becomes "X".
        if (showText.contains("不限")) {
            showText = showText.replace("不限", "");
        }

        syncSelection();
    }

    /**
     * Scrolls both lists to the stored indices; init calls this last, after both adapters are set.
     */
    public void syncSelection() {
        primaryListView.setSelection(primaryIndex);
        secondaryListView.setSelection(secondaryIndex);

    }

    @Override
    public void onHide() {

    }

    @Override
    public void onShow() {

    }

    public String getShowText() {
        return showText;
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public interface OnSelectListener {
        public void onSelect(String showText,String selectedId);
    }
}
