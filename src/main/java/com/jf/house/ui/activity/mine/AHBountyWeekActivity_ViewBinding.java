/*
 * Binds the weekly bounty screen's views into an AHBountyWeekActivity and wires its clickable
 * views to the activity. The constructor looks up every view by id under source, assigns it to the
 * matching field on the target, and gives five of them a debouncing click listener. All five
 * listeners forward to the same onViewClicked(View). unbind() clears those fields and listeners,
 * and it may be called only once per binding.
 */
package com.jf.house.ui.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.house.R;

public class AHBountyWeekActivity_ViewBinding implements Unbinder {
    public AHBountyWeekActivity target;

    /**
     * Raw references to the five clickable views, kept only so unbind() can detach their
     * listeners. The target's fields hold the same views, cast to their declared types.
     */
    public View viewStartTop;
    public View viewLookMore;
    public View viewEverydayCheckin;
    public View viewYiyuanTixian;
    public View viewSmallGame;

    /**
     * Every lookup is "required": if the layout under source lacks any of these ids, or an id
     * holds a view of another type, binding throws at once. The description strings only feed that
     * error message.
     */
    public AHBountyWeekActivity_ViewBinding(final AHBountyWeekActivity target, View source) {
        this.target = target;

        View view;
        target.jfToolbarTitle = Utils.findRequiredViewAsType(source, R.id.jf_toolbar_title, "field 'jfToolbarTitle'", TextView.class);
        target.jfWeekTvTopNum = Utils.findRequiredViewAsType(source, R.id.jf_week_tv_top_num, "field 'jfWeekTvTopNum'", TextView.class);
        target.jfWeekTvMoneryNum = Utils.findRequiredViewAsType(source, R.id.jf_week_tv_moneryNum, "field 'jfWeekTvMoneryNum'", TextView.class);
        target.jfWeekNum = Utils.findRequiredViewAsType(source, R.id.jf_week_num, "field 'jfWeekNum'", TextView.class);
        // This uses findRequiredView plus castView rather than findRequiredViewAsType because the
        // uncast view is also needed here, to store it and attach the listener.
        view = Utils.findRequiredView(source, R.id.jf_week_btn_start_top, "field 'jfWeekBtnStartTop' and method 'onViewClicked'");
        target.jfWeekBtnStartTop = Utils.castView(view, R.id.jf_week_btn_start_top, "field 'jfWeekBtnStartTop'", TextView.class);
        viewStartTop = view;
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // handled. Because every listener calls one method with the clicked view, onViewClicked
        // must tell the five buttons apart by the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.itemRecyclerView = Utils.findRequiredViewAsType(source, R.id.item_recycler_view, "field 'itemRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_look_more, "field 'btnLookMore' and method 'onViewClicked'");
        target.btnLookMore = Utils.castView(view, R.id.btn_look_more, "field 'btnLookMore'", TextView.class);
        viewLookMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.jfWeekPaimingRecycle = Utils.findRequiredViewAsType(source, R.id.jf_week_paiming_recycle, "field 'jfWeekPaimingRecycle'", RecyclerView.class);
        target.jfWeekJiangliRule = Utils.findRequiredViewAsType(source, R.id.jf_week_jiangli_rule, "field 'jfWeekJiangliRule'", TextView.class);
        target.jfWeekSwipe = Utils.findRequiredViewAsType(source, R.id.jf_week_swipe, "field 'jfWeekSwipe'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.jf_week_everyday_checkin, "field 'jfWeekEverydayCheckin' and method 'onViewClicked'");
        target.jfWeekEverydayCheckin = Utils.castView(view, R.id.jf_week_everyday_checkin, "field 'jfWeekEverydayCheckin'", LinearLayout.class);
        viewEverydayCheckin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.jf_week_yiyuan_tixian, "field 'jfWeekYiyuanTixian' and method 'onViewClicked'");
        target.jfWeekYiyuanTixian = Utils.castView(view, R.id.jf_week_yiyuan_tixian, "field 'jfWeekYiyuanTixian'", LinearLayout.class);
        viewYiyuanTixian = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.jf_week_small_game, "field 'jfWeekSmallGame' and method 'onViewClicked'");
        target.jfWeekSmallGame = Utils.castView(view, R.id.jf_week_small_game, "field 'jfWeekSmallGame'", LinearLayout.class);
        viewSmallGame = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * The target is read into a local and the field nulled first, so a second unbind() hits the
     * null check and throws instead of clearing twice. After this, the activity's view fields are
     * null, so any later access to them in the activity fails.
     */
    @Override
    public void unbind() {
        AHBountyWeekActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.jfToolbarTitle = null;
        target.jfWeekTvTopNum = null;
        target.jfWeekTvMoneryNum = null;
        target.jfWeekNum = null;
        target.jfWeekBtnStartTop = null;
        target.itemRecyclerView = null;
        target.btnLookMore = null;
        target.jfWeekPaimingRecycle = null;
        target.jfWeekJiangliRule = null;
        target.jfWeekSwipe = null;
        target.jfWeekEverydayCheckin = null;
        target.jfWeekYiyuanTixian = null;
        target.jfWeekSmallGame = null;

        // Removing the listeners matters because each anonymous listener captures the target.
        // Without this, the views would keep the activity reachable after unbinding.
        viewStartTop.setOnClickListener(null);
        viewStartTop = null;
        viewLookMore.setOnClickListener(null);
        viewLookMore = null;
        viewEverydayCheckin.setOnClickListener(null);
        viewEverydayCheckin = null;
        viewYiyuanTixian.setOnClickListener(null);
        viewYiyuanTixian = null;
        viewSmallGame.setOnClickListener(null);
        viewSmallGame = null;
    }
}
