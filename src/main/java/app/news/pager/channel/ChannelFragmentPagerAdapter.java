package app.news.pager.channel;

import android.annotation.SuppressLint;

import androidx.fragment.app.Fragment;

import c.j.a.g_2;
import c.j.a.j_2;

import java.util.List;

public class ChannelFragmentPagerAdapter extends j_2 {
    public List<Fragment> fragments;
    public List<String> titles;

    /**
     * The raw int passed to super trips a lint constant check, hence the suppression.
     */
    @SuppressLint("WrongConstant")
    public ChannelFragmentPagerAdapter(g_2 fm, List<Fragment> fragments, List<String> titles) {
        super(fm, 1);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int a() {
        // Page count follows titles, so fragments needs an entry at every title index.
        return titles.size();
    }

    @Override
    public CharSequence a(int position) {
        return titles.get(position);
    }

    @Override
    public Fragment c(int position) {
        return fragments.get(position);
    }
}
