/*
 * Favourites screen with two tabs, goods and stores, each shown by a fragment in R.id.container.
 * On a fresh start the goods fragment is put into the container; a tab change creates the matching
 * fragment on first use and swaps through switchFragment. currentFragment tracks the visible one,
 * so a fragment that has been added is hidden and shown later rather than added again.
 */
package com.prinetix.juhunpin.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.prinetix.juhunpin.R;
import com.prinetix.juhunpin.base.BaseTitleBarActivity;
import com.prinetix.juhunpin.ui.fragment.CollectFragment;
import com.prinetix.juhunpin.ui.fragment.CollectGoodsFragment;

/**
 * 我的收藏页面
 *
 */
public class CollectActivity extends BaseTitleBarActivity implements
        RadioGroup.OnCheckedChangeListener {

    private RadioGroup tabGroup;
    private RadioButton goodsTab, storeTab;
    private CollectGoodsFragment goodsFragment;
    private CollectFragment storeFragment;
    private Fragment currentFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_collect;
    }

    @Override
    public int getTitleBarLayout() {
        return R.layout.title_bar_defult;
    }

    @Override
    public void initViews(Bundle arg) {
        setTitleBarVisibility(View.VISIBLE, View.GONE, View.VISIBLE);
        setTitleBar(R.drawable.arrow_left, "", "我的收藏");
        setClickListeners(new CollectBackClickListener(this), new CollectEmptyClickListener(this));

        findViews(arg);
    }

    @SuppressWarnings("deprecation")
    private void findViews(Bundle arg) {
        tabGroup = (RadioGroup) findViewById(R.id.rg_tab_collect);
        goodsTab = (RadioButton) findViewById(R.id.rb_collect_goods);
        storeTab = (RadioButton) findViewById(R.id.rb_collect_store);
        tabGroup.setOnCheckedChangeListener(this);
        // Only on a fresh start. After recreation the fields stay null, so currentFragment is null
        // and the first tab change takes the replace branch of switchFragment.
        if (arg == null) {
            goodsFragment = new CollectGoodsFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.container, goodsFragment)
                    .commit();
            currentFragment = goodsFragment;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_collect_goods:
                // Each fragment is created on its first selection and reused after that.
                if(goodsFragment == null){
                    goodsFragment = new CollectGoodsFragment();
                }
                switchFragment(currentFragment, goodsFragment);
                break;
            case R.id.rb_collect_store:
                if(storeFragment == null){
                    storeFragment = new CollectFragment();
                }
                switchFragment(currentFragment, storeFragment);
                break;
        }
    }

    /**
     * Does nothing when the target is already current. The isAdded() check keeps a fragment from
     * entering the container twice. When from is null, to replaces whatever the container holds.
     */
    public void switchFragment(Fragment from, Fragment to) {
        if (currentFragment != to) {
            currentFragment = to;
            FragmentTransaction sf = getSupportFragmentManager().beginTransaction();
            if (from == null) {
                sf.replace(R.id.container, to).commit();
            } else if (!to.isAdded()) {    // 先判断是否被add过
                sf.hide(from).add(R.id.container, to)
                        .commit(); // 隐藏当前的fragment，add下一个到Activity中
            } else {
                sf.hide(from).show(to).commit(); // 隐藏当前的fragment，显示下一个
            }
        }
    }

    @Override
    protected void onDestroy() {
        // clearCheck reports id -1 to onCheckedChanged, which matches no case, so no fragment
        // transaction runs during destroy.
        super.onDestroy();
        if (tabGroup != null) {
            tabGroup.clearCheck();
        }
    }

}
