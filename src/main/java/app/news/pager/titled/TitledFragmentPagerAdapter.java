package app.news.pager.titled;

import android.content.Context;

import androidx.fragment.app.Fragment;

import c.j.a.g_2;
import c.j.a.j_2;

import com.jf.commonres.source.CommonArr;

import java.util.List;

public class TitledFragmentPagerAdapter extends j_2 {

    public Context context;
    public List<Fragment> fragments;

    public TitledFragmentPagerAdapter(Context context, g_2 fm, List<Fragment> fragments) {
        super(fm);
        this.context = context;
        this.fragments = fragments;
    }

    @Override
    public int a() {
        return fragments.size();
    }

    /**
     * Titles come from the shared CommonArr.AH_TAB_LAYOUT_TITLES, not from this adapter, so that
     * array needs an entry at every fragment index.
     */
    @Override
    public CharSequence a(int position) {
        return CommonArr.AH_TAB_LAYOUT_TITLES[position];
    }

    @Override
    public Fragment c(int position) {
        return fragments.get(position);
    }
}
