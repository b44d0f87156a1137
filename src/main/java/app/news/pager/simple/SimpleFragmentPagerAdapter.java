package app.news.pager.simple;

import androidx.fragment.app.Fragment;

import c.j.a.g_2;
import c.j.a.j_2;

import java.util.List;

/**
 * Each page is the fragment at the same index. The list is held by reference, so later edits to it
 * change the pages.
 */
public class SimpleFragmentPagerAdapter extends j_2 {
    public List<Fragment> fragments;

    public SimpleFragmentPagerAdapter(g_2 fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int a() {
        return fragments.size();
    }

    @Override
    public Fragment c(int position) {
        return fragments.get(position);
    }
}
