/*
 * Fills the three view fields of an AHNewMakeMoneyFragment, and the three more below, from its
 * inflated layout, and sends clicks on three of those views to the fragment's single onClick. The
 * constructor does all lookups at once, and unbind undoes them: it nulls each fragment field and
 * removes each listener. unbind can run only once, after the constructor, because a second call
 * throws. It keeps its own references to the clickable views so it can still detach their
 * listeners after the fragment's fields are cleared.
 */
package com.jf.house.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.jf.commonlibs.widgets.VerticalScrollTextView;
import com.jf.house.R;

public class AHNewMakeMoneyFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set to null by unbind; a null value marks the bindings as already
   * cleared.
   */
  public AHNewMakeMoneyFragment target;

  /**
   * Holds the same view as target.ivGetCash, so unbind can remove its listener without reading the
   * fragment's field.
   */
  public View viewIvGetCash;

  public View viewIvVideo;

  public View viewTvPartake;

  public AHNewMakeMoneyFragment_ViewBinding(final AHNewMakeMoneyFragment target, View source) {
    this.target = target;

    View view;
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // The lookup and the cast are separate steps so one view can serve both the field and the
    // click listener; the description string appears in the error thrown when the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.tv_partake, "field 'tvPartake' and method 'onClick'");
    target.tvPartake = Utils.castView(view, R.id.tv_partake, "field 'tvPartake'", TextView.class);
    viewTvPartake = view;
    // All three listeners forward to the same target.onClick, so the fragment must tell the
    // sources apart by the passed view; the debouncing base filters rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", VerticalScrollTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_get_cash, "field 'ivGetCash' and method 'onClick'");
    target.ivGetCash = Utils.castView(view, R.id.iv_get_cash, "field 'ivGetCash'", ImageView.class);
    viewIvGetCash = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video, "field 'ivVideo' and method 'onClick'");
    target.ivVideo = Utils.castView(view, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    viewIvVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AHNewMakeMoneyFragment target = this.target;
    // A second unbind fails loudly here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewPager = null;
    target.tvPartake = null;
    target.tvSearch = null;
    target.ivGetCash = null;
    target.ivVideo = null;

    // Removing the listeners drops the anonymous classes that capture the fragment, so the views
    // no longer keep it reachable.
    viewTvPartake.setOnClickListener(null);
    viewTvPartake = null;
    viewIvGetCash.setOnClickListener(null);
    viewIvGetCash = null;
    viewIvVideo.setOnClickListener(null);
    viewIvVideo = null;
  }
}
