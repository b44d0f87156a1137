/*
 * Serves a list of fragments to a ViewPager and takes each page title by position from the shared
 * array CommonArr.AH_TAB_LAYOUT_TITLES.
 */
package app.news.pager.titled;

import android.content.Context;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jf.commonres.source.CommonArr;

import java.util.List;

public class TitledFragmentPagerAdapter extends FragmentPagerAdapter {

    public Context context;
    public List<Fragment> fragments;

    public TitledFragmentPagerAdapter(Context context, FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.context = context;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles come from a static array rather than the fragment list, so that array needs at
        // least as many entries as fragments, or a title lookup past its end throws.
        return CommonArr.AH_TAB_LAYOUT_TITLES[position];
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
