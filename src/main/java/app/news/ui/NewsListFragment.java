/*
 * Shows a news screen with a title bar and a tabbed ViewPager of ten web channels. onCreateView
 * inflates the layout once and keeps it, then bindViews wires the title bar and posts a delayed
 * message to the main-thread handler. About 500 ms later the handler builds the channel fragments
 * and titles and hands them through ChannelFragmentPagerAdapter to the TabLayout. onDestroyView
 * clears pending messages and sets the handler to null. The rule button logs an event and opens
 * the reward dialog.
 */
package app.news.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jf.commonlibs.utils.YMEvent;
import com.jf.commonres.source.BaiDuChannel;
import com.jf.house.R;
import com.jf.house.ui.activity.news.RewardDialogActivity;

import app.news.pager.channel.ChannelFragmentPagerAdapter;
import app.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;
import com.jess.arms.utils.ArmsUtils;

public class NewsListFragment extends BaseFragment implements View.OnClickListener {
    public View rootView;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public TextView ruleButton;
    public TextView headerText;
    public TextView hiddenButton;

    public List<String> channelTitles;
    public List<Fragment> channelFragments;
    public ChannelFragmentPagerAdapter pagerAdapter;

    /**
     * Bound to the main looper, so loadChannels touches views on the UI thread; every message
     * triggers it, whatever its what value.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            loadChannels();
        }
    };

    public void loadChannels(){
        // New lists are built on every call, so each call replaces the adapter and all ten channel
        // fragments.
        channelFragments = new ArrayList<>();
        channelFragments.add(NewsWebFragment.newInstance(BaiDuChannel.CHANNEL_RECOMMEND_1022));
        channelFragments.add(NewsWebFragment.newInstance(BaiDuChannel.CHANNEL_HOTSPOT_1021));
        channelFragments.add(NewsWebFragment.newInstance(BaiDuChannel.CHANNEL_ENTERTAINMENT_1001));
        channelFragments.add(NewsWebFragment.newInstance(BaiDuChannel.CHANNEL_SPORT_1002));
        channelFragments.add(NewsWebFragment.newInstance(BaiDuChannel.CHANNEL_LIFE_1035));
        channelFragments.add(NewsWebFragment.newInstance(BaiDuChannel.CHANNEL_MILITARY_1012));
        channelFragments.add(NewsWebFragment.newInstance(BaiDuChannel.CHANNEL_TECHNOLOGY_1013));
        channelFragments.add(NewsWebFragment.newInstance(BaiDuChannel.CHANNEL_VIDEO_1057));
        channelFragments.add(NewsWebFragment.newInstance(BaiDuChannel.CHANNEL_ANIME_1055));
        channelFragments.add(NewsWebFragment.newInstance(BaiDuChannel.CHANNEL_MUSIC_VIDEO_1058));

        // Titles pair with fragments by index: title 0 labels the recommend channel, title 1 the
        // hotspot channel, and so on, so both lists must keep the same length and order.
        channelTitles = new ArrayList<>();
        channelTitles.add("推荐");
        channelTitles.add("热点");
        channelTitles.add("娱乐");
        channelTitles.add("体育");
        channelTitles.add("生活");
        channelTitles.add("军事");
        channelTitles.add("科技");
        channelTitles.add("视频");
        channelTitles.add("动漫");
        channelTitles.add("音乐");

        // The child fragment manager keeps the channel pages scoped to this fragment rather than
        // to the activity.
        pagerAdapter = new ChannelFragmentPagerAdapter(getChildFragmentManager(), channelFragments, channelTitles);
        viewPager.setAdapter(pagerAdapter);
        // Passing true makes the TabLayout rebuild its tabs when the adapter's data changes.
        tabLayout.setupWithViewPager(viewPager, true);
    }

    /**
     * Runs on every onCreateView, including when the kept root view is reused, so listeners are
     * set again and another load is scheduled while the handler exists.
     */
    public final void bindViews(View v){
        tabLayout = v.findViewById(R.id.tabLayout);
        viewPager = v.findViewById(R.id.vp_news);
        ruleButton = v.findViewById(R.id.tv_title_action);
        ruleButton.setVisibility(View.VISIBLE);
        ruleButton.setOnClickListener(this);
        hiddenButton = v.findViewById(R.id.ll_title_edit);
        // The edit control stays INVISIBLE, so it keeps its space in the title bar; it still gets
        // the listener, but onClick acts only on the rule button.
        hiddenButton.setVisibility(View.INVISIBLE);
        hiddenButton.setOnClickListener(this);
        headerText = v.findViewById(R.id.tv_title_name);
        headerText.setText("头条");
        if( handler != null ){
            // handleMessage ignores the what value 1; only the 500 ms delay matters.
            handler.sendEmptyMessageDelayed(1,500);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_title_action) {
            YMEvent.onEvent(getContext(), "news_rule_dialog", "头条_规则弹框");
            ArmsUtils.startActivity(RewardDialogActivity.class);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated root is kept across view destruction, so coming back to this fragment
        // reuses the same views.
        if ( rootView == null ){
            rootView = inflater.inflate(R.layout.fragment_ad_news_list, container, false);
        }
        bindViews(rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        if ( handler != null){
            // A null token removes every pending message and callback, so no loadChannels runs
            // after the view is torn down.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroyView();
    }
}
