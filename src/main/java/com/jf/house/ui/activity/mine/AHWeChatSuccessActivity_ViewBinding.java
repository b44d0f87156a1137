/*
 * Connects AHWeChatSuccessActivity's layout views to its fields and routes clicks on the back
 * image and the reward button to onViewClicked. The constructor does every lookup and listener
 * setup; unbind clears the activity's fields, then detaches and drops the two kept clickable
 * views, and throws if it is called a second time.
 */
package com.jf.house.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.house.R;

public class AHWeChatSuccessActivity_ViewBinding implements Unbinder {
  public AHWeChatSuccessActivity target;

  /**
   * Kept only so unbind can remove the listeners; the activity's backIv and jfAcRewardBtn point to
   * the same views.
   */
  public View backIvView;

  public View jfAcRewardBtnView;

  public AHWeChatSuccessActivity_ViewBinding(final AHWeChatSuccessActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class throws IllegalStateException here, so the activity
    // is never left with these fields partly bound.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.jfAcRewardRecycle = Utils.findRequiredViewAsType(source, R.id.jf_ac_reward_recycle, "field 'jfAcRewardRecycle'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.jf_ac_reward_btn, "field 'jfAcRewardBtn' and method 'onViewClicked'");
    target.jfAcRewardBtn = Utils.castView(view, R.id.jf_ac_reward_btn, "field 'jfAcRewardBtn'", TextView.class);
    jfAcRewardBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.jfAcWxRewardAmount = Utils.findRequiredViewAsType(source, R.id.jf_ac_wx_reward_amount, "field 'jfAcWxRewardAmount'", TextView.class);
    // The lookups need not follow the field order, because each reads its own id under source
    // independently.
    target.label2 = Utils.findRequiredViewAsType(source, R.id.label2, "field 'label2'", TextView.class);
    target.jfAcWxCardNum = Utils.findRequiredViewAsType(source, R.id.jf_ac_wx_card_num, "field 'jfAcWxCardNum'", TextView.class);
  }

  @Override
  public void unbind() {
    // Nulling target first makes a repeat call fail at the check instead of reaching the
    // already-cleared listener fields.
    AHWeChatSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.jfAcRewardRecycle = null;
    target.jfAcRewardBtn = null;
    target.jfAcWxRewardAmount = null;
    target.label2 = null;
    target.jfAcWxCardNum = null;

    // Removing the listeners drops the anonymous listeners that capture target, so the views no
    // longer hold the activity.
    backIvView.setOnClickListener(null);
    backIvView = null;
    jfAcRewardBtnView.setOnClickListener(null);
    jfAcRewardBtnView = null;
  }
}
