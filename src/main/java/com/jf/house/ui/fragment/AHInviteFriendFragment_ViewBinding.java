/*
 * Binds the views of an AHInviteFriendFragment from its root view and wires click handling. Each
 * lookup passes a description naming the field and method, used in the error raised when the id is
 * missing or the view has the wrong type. The twelve clickable views get a debouncing listener
 * that forwards to the fragment's single onViewClicked, and are also kept in this class's fields
 * so unbind can detach them. unbind nulls every bound fragment field and works only once per
 * binding.
 */
package com.jf.house.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.house.R;

public class AHInviteFriendFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind finds null and throws.
   */
  public AHInviteFriendFragment target;

  /**
   * Kept only so unbind can remove the click listener; the fragment's own field points to the same
   * view.
   */
  public View viewJfAcInviteTitleCourse;

  public View viewJfAcInviteMessage;

  public View viewJfAcInviteBtn;

  public View viewJfAcInviteGridLayout1;

  public View viewJfAcInviteGridLayout2;

  public View viewJfAcInviteGridLayout3;

  public View viewJfAcInviteGridLayout4;

  public View viewJfAcInviteMasterExpendImg;

  public View viewJfAcInviteRuleLabel;

  /**
   * view2131296606, view2131296734 and view2131296735 hold the three views bound only for clicks,
   * which have no fragment field.
   */
  public View view2131296606;

  public View view2131296734;

  public View view2131296735;

  /**
   * Must run once the fragment's view exists, since every id has to be found under source or the
   * constructor throws.
   */
  public AHInviteFriendFragment_ViewBinding(final AHInviteFriendFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.jf_ac_invite_title_course, "field 'jfAcInviteTitleCourse' and method 'onViewClicked'");
    // castView checks the class; a view of another type fails here with the field name and id.
    target.jfAcInviteTitleCourse = Utils.castView(view, R.id.jf_ac_invite_title_course, "field 'jfAcInviteTitleCourse'", TextView.class);
    viewJfAcInviteTitleCourse = view;
    // The debouncing listener ignores repeat taps in quick succession, so a double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same onViewClicked with itself, so the fragment has to
        // tell views apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jf_ac_invite_message, "field 'jfAcInviteMessage' and method 'onViewClicked'");
    target.jfAcInviteMessage = Utils.castView(view, R.id.jf_ac_invite_message, "field 'jfAcInviteMessage'", TextView.class);
    viewJfAcInviteMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one step and need no field in this
    // class.
    target.jfAcInviteMessageDot = Utils.findRequiredViewAsType(source, R.id.jf_ac_invite_message_dot, "field 'jfAcInviteMessageDot'", ImageView.class);
    target.jfAcInviteProfitText = Utils.findRequiredViewAsType(source, R.id.jf_ac_invite_profit_text, "field 'jfAcInviteProfitText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.jf_ac_invite_btn, "field 'jfAcInviteBtn' and method 'onViewClicked'");
    target.jfAcInviteBtn = Utils.castView(view, R.id.jf_ac_invite_btn, "field 'jfAcInviteBtn'", TextView.class);
    viewJfAcInviteBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.jfAcInviteNum1 = Utils.findRequiredViewAsType(source, R.id.jf_ac_invite_num1, "field 'jfAcInviteNum1'", TextView.class);
    target.jfAcInviteImg1 = Utils.findRequiredViewAsType(source, R.id.jf_ac_invite_img1, "field 'jfAcInviteImg1'", ImageView.class);
    target.jfAcInviteNum2 = Utils.findRequiredViewAsType(source, R.id.jf_ac_invite_num2, "field 'jfAcInviteNum2'", TextView.class);
    target.jfAcInviteImg2 = Utils.findRequiredViewAsType(source, R.id.jf_ac_invite_img2, "field 'jfAcInviteImg2'", ImageView.class);
    target.jfAcInviteNum3 = Utils.findRequiredViewAsType(source, R.id.jf_ac_invite_num3, "field 'jfAcInviteNum3'", TextView.class);
    target.jfAcInviteNum4 = Utils.findRequiredViewAsType(source, R.id.jf_ac_invite_num4, "field 'jfAcInviteNum4'", TextView.class);
    // The four grid layouts are clickable LinearLayouts, and their clicks also go to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.jf_ac_invite_grid_layout1, "field 'jfAcInviteGridLayout1' and method 'onViewClicked'");
    target.jfAcInviteGridLayout1 = Utils.castView(view, R.id.jf_ac_invite_grid_layout1, "field 'jfAcInviteGridLayout1'", LinearLayout.class);
    viewJfAcInviteGridLayout1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jf_ac_invite_grid_layout2, "field 'jfAcInviteGridLayout2' and method 'onViewClicked'");
    target.jfAcInviteGridLayout2 = Utils.castView(view, R.id.jf_ac_invite_grid_layout2, "field 'jfAcInviteGridLayout2'", LinearLayout.class);
    viewJfAcInviteGridLayout2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jf_ac_invite_grid_layout3, "field 'jfAcInviteGridLayout3' and method 'onViewClicked'");
    target.jfAcInviteGridLayout3 = Utils.castView(view, R.id.jf_ac_invite_grid_layout3, "field 'jfAcInviteGridLayout3'", LinearLayout.class);
    viewJfAcInviteGridLayout3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jf_ac_invite_grid_layout4, "field 'jfAcInviteGridLayout4' and method 'onViewClicked'");
    target.jfAcInviteGridLayout4 = Utils.castView(view, R.id.jf_ac_invite_grid_layout4, "field 'jfAcInviteGridLayout4'", LinearLayout.class);
    viewJfAcInviteGridLayout4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.jfAcInviteTv1 = Utils.findRequiredViewAsType(source, R.id.jf_ac_invite_tv1, "field 'jfAcInviteTv1'", TextView.class);
    // The line views are bound as plain View, so any view class is accepted.
    target.jfAcInviteLine1 = Utils.findRequiredView(source, R.id.jf_ac_invite_line1, "field 'jfAcInviteLine1'");
    target.jfAcInviteTv2 = Utils.findRequiredViewAsType(source, R.id.jf_ac_invite_tv2, "field 'jfAcInviteTv2'", TextView.class);
    target.jfAcInviteLine2 = Utils.findRequiredView(source, R.id.jf_ac_invite_line2, "field 'jfAcInviteLine2'");
    // The recycler views and the refresh layout are only looked up; nothing in this class
    // configures them.
    target.jfAcInviteAppreRecycler = Utils.findRequiredViewAsType(source, R.id.jf_ac_invite_appre_recycler, "field 'jfAcInviteAppreRecycler'", RecyclerView.class);
    target.jfAcInviteMasterLayout = Utils.findRequiredViewAsType(source, R.id.jf_ac_invite_master_layout, "field 'jfAcInviteMasterLayout'", LinearLayout.class);
    target.jfAcInviteMasterRecycle = Utils.findRequiredViewAsType(source, R.id.jf_ac_invite_master_recycle, "field 'jfAcInviteMasterRecycle'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.jf_ac_invite_master_expend_img, "field 'jfAcInviteMasterExpendImg' and method 'onViewClicked'");
    target.jfAcInviteMasterExpendImg = Utils.castView(view, R.id.jf_ac_invite_master_expend_img, "field 'jfAcInviteMasterExpendImg'", ImageView.class);
    viewJfAcInviteMasterExpendImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.jfAcInviteProfitRecycle = Utils.findRequiredViewAsType(source, R.id.jf_ac_invite_profit_recycle, "field 'jfAcInviteProfitRecycle'", RecyclerView.class);
    target.jfAcInviteRefreshLayout = Utils.findRequiredViewAsType(source, R.id.jf_ac_invite_refreshLayout, "field 'jfAcInviteRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.jf_ac_invite_rule_label, "field 'jfAcInviteRuleLabel' and method 'onViewClicked'");
    target.jfAcInviteRuleLabel = Utils.castView(view, R.id.jf_ac_invite_rule_label, "field 'jfAcInviteRuleLabel'", LinearLayout.class);
    viewJfAcInviteRuleLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button and the two tab views are bound for clicks only, with no fragment field.
    view = Utils.findRequiredView(source, R.id.iv_invite_back, "method 'onViewClicked'");
    view2131296606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jf_ac_invite_tv_tab_1, "method 'onViewClicked'");
    view2131296734 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jf_ac_invite_tv_tab_2, "method 'onViewClicked'");
    view2131296735 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * target is cleared first so a repeated call fails fast; then the fragment fields are nulled,
   * then the listeners removed.
   */
  @Override
  public void unbind() {
    AHInviteFriendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment fields drops its references to the views; fragment code that reads them
    // after unbind gets null.
    target.jfAcInviteTitleCourse = null;
    target.jfAcInviteMessage = null;
    target.jfAcInviteMessageDot = null;
    target.jfAcInviteProfitText = null;
    target.jfAcInviteBtn = null;
    target.jfAcInviteNum1 = null;
    target.jfAcInviteImg1 = null;
    target.jfAcInviteNum2 = null;
    target.jfAcInviteImg2 = null;
    target.jfAcInviteNum3 = null;
    target.jfAcInviteNum4 = null;
    target.jfAcInviteGridLayout1 = null;
    target.jfAcInviteGridLayout2 = null;
    target.jfAcInviteGridLayout3 = null;
    target.jfAcInviteGridLayout4 = null;
    target.jfAcInviteTv1 = null;
    target.jfAcInviteLine1 = null;
    target.jfAcInviteTv2 = null;
    target.jfAcInviteLine2 = null;
    target.jfAcInviteAppreRecycler = null;
    target.jfAcInviteMasterLayout = null;
    target.jfAcInviteMasterRecycle = null;
    target.jfAcInviteMasterExpendImg = null;
    target.jfAcInviteProfitRecycle = null;
    target.jfAcInviteRefreshLayout = null;
    target.jfAcInviteRuleLabel = null;

    // Each listener is removed before its reference is dropped, so a view that outlives the
    // binding no longer calls back into the fragment.
    viewJfAcInviteTitleCourse.setOnClickListener(null);
    viewJfAcInviteTitleCourse = null;
    viewJfAcInviteMessage.setOnClickListener(null);
    viewJfAcInviteMessage = null;
    viewJfAcInviteBtn.setOnClickListener(null);
    viewJfAcInviteBtn = null;
    viewJfAcInviteGridLayout1.setOnClickListener(null);
    viewJfAcInviteGridLayout1 = null;
    viewJfAcInviteGridLayout2.setOnClickListener(null);
    viewJfAcInviteGridLayout2 = null;
    viewJfAcInviteGridLayout3.setOnClickListener(null);
    viewJfAcInviteGridLayout3 = null;
    viewJfAcInviteGridLayout4.setOnClickListener(null);
    viewJfAcInviteGridLayout4 = null;
    viewJfAcInviteMasterExpendImg.setOnClickListener(null);
    viewJfAcInviteMasterExpendImg = null;
    viewJfAcInviteRuleLabel.setOnClickListener(null);
    viewJfAcInviteRuleLabel = null;
    // The click-only views are detached and released the same way as the others.
    view2131296606.setOnClickListener(null);
    view2131296606 = null;
    view2131296734.setOnClickListener(null);
    view2131296734 = null;
    view2131296735.setOnClickListener(null);
    view2131296735 = null;
  }
}
