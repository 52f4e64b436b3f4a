/*
 * Single-list picker for regions. The list constructor copies each region's name and id into the
 * parallel arrays names and values, so index i matches in both. init builds the list over names,
 * and MiddleItemClickListener reads both arrays by the clicked position. The attribute
 * constructors call init without filling the arrays.
 */
package com.prinetix.juhunpin.ui.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.prinetix.juhunpin.R;
import com.prinetix.juhunpin.model.Region;
import com.prinetix.juhunpin.ui.adapter.ChoiceAdapter;

import java.util.List;

public class ViewMiddle extends RelativeLayout implements TabContent {
    private Context context;
    private ListView listView;
    private ChoiceAdapter adapter;
    /**
     * names and values must keep equal lengths, because clicks index both with the same position.
     */
    String[] names;
    String[] values;
    /**
     * Placeholder text returned by getShowText until a row is clicked or preselected.
     */
    String showText = "item1";
    OnSelectListener onSelectListener;
    private List<Region> items;
    /**
     * When set, init looks up its index in values to preselect a row.
     */
    private String selectedValue;

    public ViewMiddle(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ViewMiddle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public ViewMiddle(Context context, List<Region> items) {
        super(context);
        this.items = items;
        // The arrays are filled before init, because the adapter is built over names.
        names = new String[items.size()];
        values = new String[items.size()];
        for (int i = 0; i < items.size(); i++) {
            names[i] = items.get(i).getRegionName();
            values[i] = items.get(i).getRegionId();
        }
        init(context);
    }
    public String getShowText() {
        return showText;
    }
    private void init(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_distance, this, true);
        setBackgroundDrawable(new BitmapDrawable());
        listView = (ListView) findViewById(R.id.listView);
        adapter = new ChoiceAdapter(context, names,
                R.drawable.choose_item_right,
                R.drawable.choose_plate_item_selector);
        adapter.setTextSize(15);
        // Takes the first value that equals selectedValue, marks that row through
        // setSelectionSilently and makes its name the shown text. Later duplicates are never
        // chosen.
        if (selectedValue != null) {
            for (int i = 0; i < values.length; i++) {
                if (values[i].equals(selectedValue)) {
                    adapter.setSelectionSilently(i);
                    showText = names[i];
                    break;
                }
            }
        }
        listView.setAdapter(adapter);

        // The click listener is attached after the adapter, so it reads names and values as built
        // here.
        adapter.setOnItemClickListener(new MiddleItemClickListener(this));
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onHide() {

    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public interface OnSelectListener {
        /**
         * Callers receive the region id first and the name second, matching values[position] and
         * names[position].
         */
        public void onSelect(String regionId,String regionName);
    }
}
