/*
 * Base screen that installs a custom title bar and loads a three-level category tree from
 * CategoryDatabase into name-keyed and id-keyed maps for subclasses. onCreate requests window
 * features, sets the subclass layout and wires the title bar. It then reads the top categories on
 * the UI thread and hands the rest of the tree to a one-thread executor before calling initViews.
 * Title-bar clicks reach a shared dispatcher on both frames, which forwards them to the
 * replaceable leftClickListener and rightClickListener; by default these call the onLeftClick and
 * onRightClick hooks. The lock keeps the UI-thread read and the background fill apart, and
 * onDestroy shuts the executor down.
 */
package com.prinetix.juhunpin.base;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinetix.juhunpin.R;
import com.prinetix.juhunpin.db.CategoryDatabase;
import com.prinetix.juhunpin.model.NamedItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public abstract class BaseDBTitleBarActivity extends BaseFragmentActivity {

    private static final String TAG = BaseDBTitleBarActivity.class.getSimpleName();
    FrameLayout leftFrame;
    FrameLayout rightFrame;
    private ImageView leftIcon;
    private TextView rightText;
    private TextView titleText;
    private FrameLayout titleBar;
    /**
     * Names of the top categories in query order, filled by loadCategoryData.
     */
    protected String[] categoryNames;//分类
    protected String firstCategoryName;
    protected String firstSubCategoryName;
    /**
     * 分类桶Map key：分类名 value：分类桶名
     */
    protected Map<String, String[]> subCategoryNames = new HashMap<String, String[]>();

    /**
     * Keyed by top-category id, not by name; each value lists that category's subcategory ids in
     * the same order as its entry in subCategoryNames.
     */
    protected Map<String, String[]> subCategoryIds = new HashMap<String, String[]>();
    /**
     * 子分类Map key：分类桶名 value：子分类名
     */
    protected Map<String, String[]> leafCategoryNames = new HashMap<String, String[]>();
    /**
     * Keyed by subcategory id; each value holds leaf ids in the same order as the leaf names for
     * that subcategory.
     */
    protected Map<String, String[]> leafCategoryIds = new HashMap<String, String[]>();
    /**
     * Set on the UI thread by loadCategories. The two lists below are reassigned on every loop
     * pass of loadCategoryData, so afterwards they hold the last subcategory and leaf lists
     * queried.
     */
    protected List<NamedItem> topCategories = null;
    protected List<NamedItem> subCategories = null;
    protected List<NamedItem> leafCategories = null;
    protected String firstLeafCategoryName = "";
    private CategoryDatabase categoryDao;
    private ExecutorService executor;
    /**
     * Held both by onCreate's top-category read and by LoadCategoriesTask, so the two category
     * loads never overlap.
     */
    private Lock lock = new ReentrantLock();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, so both feature requests come
        // first and setFeatureInt comes after the layout is set.
        if (hasTitleBar()) {
            //加载自定义标题
            requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        }
        if (isFullScreen()) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Window window = getWindow();
            }
        }
        //加载主要视图
        setContentView(getLayoutId());
        //初始化自定义标题
        if (hasTitleBar()) {
            // Points the custom title area at getTitleBarLayout; initTitleBar can find the title
            // views only after this has inflated them.
            getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, getTitleBarLayout());
            initTitleBar();
        }
        // Top categories load on the UI thread under the same lock the background task takes. Any
        // exception is logged and leaves topCategories null.
        lock.lock();
        try {
            // loadCategoryData iterates topCategories, so this read has to finish before the task
            // below is submitted.
            loadCategories();
        } catch (Exception e) {
            Log.e(TAG, "Failed to load top categories", e);

        } finally {
            lock.unlock();
        }
        // A single worker thread means the category task runs alone; the pool is shut down only in
        // onDestroy.
        executor = Executors.newFixedThreadPool(1);
        LoadCategoriesTask mLoadCategoriesTask = new LoadCategoriesTask();
        executor.execute(mLoadCategoriesTask);
        // Runs without waiting for the task, so the category maps may still be empty or only
        // partly filled while subclasses build their views.
        initViews(savedInstanceState);
    }

    /**
     * Subclasses return false to skip both the custom title feature and initTitleBar.
     */
    public boolean hasTitleBar() {
        return true;
    }

    /**
     * When true, the no-title feature is also requested before the layout is set.
     */
    public boolean isFullScreen() {
        return false;
    }

    public int getTitleBarLayout() {
        return R.layout.title_bar_defult;
    }

    /**
     * The dispatcher is attached only when both frames are found, so a title layout missing either
     * frame gets no click handling.
     */
    public void initTitleBar() {
        leftFrame = (FrameLayout) getWindow().findViewById(R.id.titlebar_left_frame);
        rightFrame = (FrameLayout) getWindow().findViewById(R.id.titlebar_right_frame);
        titleBar = (FrameLayout) getWindow().findViewById(R.id.titlebar);
        leftIcon = (ImageView) getWindow().findViewById(R.id.titlebar_left);
        rightText = (TextView) getWindow().findViewById(R.id.titlebar_right);
        titleText = (TextView) getWindow().findViewById(R.id.titlebar_title);
        if (leftFrame != null && rightFrame != null) {
            leftFrame.setOnClickListener(titleBarClickListener);
            rightFrame.setOnClickListener(titleBarClickListener);
        }
    }

    /**
     * Empty hook called by the default leftClickListener; subclasses override it to react to the
     * left side.
     */
    protected void onLeftClick(View v) {

    }

    protected void onRightClick(View v) {

    }

    /**
     * An icon id of 0 keeps the current icon, and a null titletext keeps the current title.
     */
    public void setTitleBar(int lefticon, String righttext, String titletext) {
        if (titletext != null)
            titleText.setText(titletext);
        if (leftIcon != null && lefticon != 0)
            leftIcon.setImageResource(lefticon);
        if (rightText != null)
            rightText.setText(righttext);
    }

    /**
     * Each null argument leaves that view's visibility as it is; a non-null value is unboxed and
     * applied as a View visibility constant such as View.GONE.
     */
    public void setTitleBarVisibility(Integer leftIconVisibility, Integer rightTextVisibility, Integer titleVisibility) {
        if (leftIconVisibility != null) {
            leftIcon.setVisibility(leftIconVisibility);
        }
        if (rightTextVisibility != null) {
            rightText.setVisibility(rightTextVisibility);
        }
        if (titleVisibility != null) {
            titleText.setVisibility(titleVisibility);
        }
    }

    /**
     * Reads leftClickListener and rightClickListener at click time, so later setClickListeners
     * calls take effect without rewiring the frames.
     */
    private View.OnClickListener titleBarClickListener = new TitleBarClickDispatcher(this);

    View.OnClickListener leftClickListener = new LeftTitleClickListener(this);

    View.OnClickListener rightClickListener = new RightTitleClickListener(this);

    /**
     * Passing null for a side makes the dispatcher ignore clicks on that side.
     */
    public void setClickListeners(View.OnClickListener leftClickListener, View.OnClickListener rightClickListener) {
        this.leftClickListener = leftClickListener;
        this.rightClickListener = rightClickListener;
    }

    /**
     * Also keeps the database handle that loadCategoryData later uses for the sub and leaf
     * queries.
     */
    private void loadCategories() {
        categoryDao = CategoryDatabase.getInstance(this);

        topCategories = categoryDao.queryTopCategories("1");
    }

    /**
     * Builds the maps top-down: it queries the subcategories of each top category and the leaves
     * of each subcategory. For example, top A (id 1) with subcategory A1 (id 11), whose leaves are
     * x and y, gives categoryNames [A], subCategoryNames {A: [A1]}, subCategoryIds {1: [11]},
     * leafCategoryNames {A1: [x, y]} and leafCategoryIds {11: [ids of x, y]}. A repeated name
     * replaces the earlier map entry.
     */
    protected void loadCategoryData() {
        // subCategories and leafCategories are read here before the loops assign them, so on a
        // first call the first sub and leaf names keep their defaults, null and "".
        if (topCategories != null)
            firstCategoryName = topCategories.get(0).getName();
        if (subCategories != null)
            firstSubCategoryName = subCategories.get(0).getName();
        if (leafCategories != null)
            firstLeafCategoryName = leafCategories.get(0).getName();
        categoryNames = new String[topCategories.size()];

        for (int i = 0; i < topCategories.size(); ++i) {
            categoryNames[i] = topCategories.get(i).getName();

            String topCatId = topCategories.get(i).getId();

            subCategories = categoryDao.querySubCategories(topCatId);

            String[] subNames = new String[subCategories.size()];

            String[] subIds = new String[subCategories.size()];
            if (subCategories != null) {

                for (int j = 0; j < subCategories.size(); j++) {
                    subNames[j] = subCategories.get(j).getName();

                    subIds[j] = subCategories.get(j).getId();

                    String subCatId = subCategories.get(j).getId();

                    leafCategories = categoryDao.queryLeafCategories(subCatId);

                    String[] leafNames = new String[leafCategories.size()];

                    String[] leafIds = new String[leafCategories.size()];
                    if (leafCategories != null) {
                        for (int k = 0; k < leafNames.length; k++) {
                            leafNames[k] = leafCategories.get(k).getName();

                            leafIds[k] = leafCategories.get(k).getId();
                        }
                    }
                    // Name maps use the subcategory name as key while id maps use subCatId, so a
                    // lookup must use the matching kind of key.
                    leafCategoryNames.put(subNames[j], leafNames);

                    leafCategoryIds.put(subCatId, leafIds);
                }

            }

            subCategoryNames.put(topCategories.get(i).getName(), subNames);

            subCategoryIds.put(topCatId, subIds);

        }

    }

    /**
     * Runs loadCategoryData on the executor thread under the shared lock; a failure is logged and
     * leaves the maps as far as they were filled.
     */
    private class LoadCategoriesTask implements Runnable {
        @Override
        public void run() {

            lock.lock();
            try {
                loadCategoryData();
            } catch (Exception e) {
                Log.e(TAG, "Failed to load category data", e);

            } finally {
                lock.unlock();
            }

        }
    }

    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        // Back first goes to the back stack of a visible fragment's manager (support-v4 r7 has no
        // child managers). If that stack has no entries, the activity handles back itself.
        if (fragments.size() > 0){
           for (Fragment f : fragments) {
               if (f == null) {
                   continue;
               } else if (f.isVisible()) {
                   FragmentManager fm2 = f.getFragmentManager();
                   // Stops at the first visible fragment whose manager has entries and pops one
                   // entry from it.
                   if (fm2.getBackStackEntryCount() > 0) {
                       fm2.popBackStack();
                       return;
                   }
               }
           }
        }
        super.onBackPressed();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shutdown lets a category task that is still running finish but accepts no new work.
        executor.shutdown();
    }

    /**
     * Called at the end of onCreate, after the title bar is wired and the category task is
     * submitted.
     */
    public abstract void initViews(Bundle savedInstanceState);

    public abstract int getLayoutId();
}
