/*
 * Loads the region data from assets into CategoryDatabase and checks three levels of lookup. names
 * turns each NamedItem into "id name", so a whole list compares as one string.
 */
package com.prinetix.juhunpin.db;

import static org.junit.Assert.assertEquals;

import com.prinetix.juhunpin.JHPApp;
import com.prinetix.juhunpin.model.NamedItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CategoryDatabaseTest {

    private static List<String> names(List<NamedItem> items) {
        List<String> names = new ArrayList<String>();
        for (NamedItem item : items) {
            names.add(item.getId() + " " + item.getName());
        }
        return names;
    }

    @Test
    public void regionsLoadFromAssetsAndResolveProvinceCityDistrict() {
        // load runs before getInstance, so the queries read the data from assets.
        CategoryDatabase.load();
        CategoryDatabase db = CategoryDatabase.getInstance(JHPApp.getInstance());

        assertEquals("[1 北京, 2 上海, 3 广东]", names(db.queryTopCategories("1")).toString());
        assertEquals("[301 广州市, 302 深圳市]", names(db.querySubCategories("3")).toString());
        assertEquals("[3021 南山区, 3022 福田区]", names(db.queryLeafCategories("302")).toString());
        // A district has no children, so the leaf query returns an empty list rather than null.
        assertEquals(0, db.queryLeafCategories("3022").size());
    }
}
