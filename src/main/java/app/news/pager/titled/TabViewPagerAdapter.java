/*
 * Supplies fragments and titles to a ViewPager and builds custom tab views for a TabLayout.
 * instantiateItem records each page's fragment tag by position. On notifyDataSetChanged,
 * getItemPosition checks a fragment against those tags to decide whether it keeps its place or is
 * reported as removed.
 */
package app.news.pager.titled;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jf.house.R;

import java.util.List;

/**
 * Connect TabLayout and ViewPager for add custom layout into TabItem
 */
public class TabViewPagerAdapter extends FragmentPagerAdapter {

    public List<Fragment> fragments;
    public Context context;
    public String[] titles;
    /**
     * Fragment tags keyed by page position, written by instantiateItem and searched by value in
     * getItemPosition.
     */
    public SparseArray<String> tags = new SparseArray<>();

    public TabViewPagerAdapter(List<Fragment> fragments, String[] titles, FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // The page count follows titles, so fragments must have at least titles.length entries.
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    /**
     * View inflate for Tab
     */
    public View createTabView(int position) {
        // With a null parent, layout attributes on the root of tab_custom are dropped, and the tab
        // that receives the view sets its own layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.tab_custom, null);
        TextView tv_title = view.findViewById(R.id.title_tx);
        ImageView alert_dot = view.findViewById(R.id.img_alert_dot);
        tv_title.setText(titles[position]);
        // Only the tab at position 1 shows the alert dot; every other tab uses GONE, so the dot
        // takes no space.
        alert_dot.setVisibility( position == 1 ? View.VISIBLE : View.GONE );
        return view;
    }

    @Override
    public int getItemPosition(Object object) {
        Fragment fragment = (Fragment) object;
        // Fragments whose tag was never recorded by instantiateItem report -2. Tags are never
        // removed, so once a tag is recorded it keeps matching. SparseArray.indexOfValue compares
        // by reference.
        if (tags.indexOfValue(fragment.getTag()) > -1) {
            return super.getItemPosition(object);
        }
        return POSITION_NONE;
    }

    @Override
    public long getItemId(int position) {
        // The id comes from the fragment object at that position, not from the position number.
        return fragments.get(position).hashCode();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // The tag is read after the superclass has added or found the fragment, so it is the tag
        // the fragment manager holds; a later call for the same position overwrites it.
        tags.put(position, fragment.getTag());
        return fragment;
    }
}
