/*
 * Activity hosting a TabLayout over a ViewPager with a single AHPartakeGameFragment page. initData
 * builds the parallel titles and fragments lists and only then installs the pager adapter, which
 * reads both lists by position. The tab strip is linked to the pager, so tab labels come from the
 * adapter's page titles.
 */
package com.jf.house.ui.activity.main;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.ui.base.BaseActivity;
import app.ui.base.BaseFragment;

import butterknife.BindView;

import androidx.fragment.app.FragmentPagerAdapter;
import com.jess.arms.di.component.AppComponent;

import com.google.android.material.tabs.TabLayout;
import com.jf.house.R;
import com.jf.house.ui.fragment.AHPartakeGameFragment;

import java.util.ArrayList;
import java.util.List;

public class AHPartakeListActivity extends BaseActivity {
    @BindView(R.id.mytab)
    public TabLayout mytab;
    @BindView(R.id.mViewPager)
    public ViewPager mViewPager;

    public List<String> titles;
    public List<BaseFragment> fragments;
    @Override
    public void initData(Bundle savedInstanceState) {
        titleView.setText("");
        initFragments();
        initViewPager();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.jf_ac_main_tab_task;
    }

    /**
     * The two lists must stay the same length: getCount uses fragments, while getPageTitle indexes
     * titles with the same position.
     */
    public final void initFragments() {
        titles = new ArrayList<>();
        titles.add("");

        fragments = new ArrayList<>();
        fragments.add(new AHPartakeGameFragment());
    }

    public final void initViewPager() {
        // FragmentPagerAdapter keeps created fragments in the fragment manager and calls getItem
        // only when a page's fragment is not already there.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        mytab.setupWithViewPager(mViewPager);
        // Keeps one page on each side of the current one alive; with a single page this has no
        // visible effect.
        mViewPager.setOffscreenPageLimit(1);
    }
}
