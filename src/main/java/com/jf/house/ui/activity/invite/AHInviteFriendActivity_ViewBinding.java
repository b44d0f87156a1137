/*
 * Connects AHInviteFriendActivity to its layout. The constructor looks up each view by id under
 * the given root and stores it in the activity's public fields. Clickable views also get a
 * debounced listener that forwards to the activity's single onViewClicked method, and are kept in
 * this object's own fields so unbind can later detach those listeners. unbind must follow the
 * constructor once: it clears the activity's view fields and the listeners, and a second call
 * throws IllegalStateException.
 */
package com.jf.house.ui.activity.invite;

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

/**
 * 邀请好友视图绑定
 */
public class AHInviteFriendActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets this to null, and that null is what makes any later unbind
   * call throw.
   */
  public AHInviteFriendActivity target;

  /**
   * Each of these holds a clickable view found in the constructor so unbind can reach it again and
   * remove its listener, even after the activity's own field for the same view has been set to
   * null.
   */
  public View masterExpendImgView;
  public View ruleLabelView;
  public View inviteBtnView;
  public View messageView;
  public View gridLayout1View;
  public View gridLayout2View;
  public View gridLayout3View;
  public View gridLayout4View;
  public View titleBackView;
  public View titleCourseView;
  // views bound only for their click handler, without a field in the activity
  public View clickOnlyView1;
  public View clickOnlyView2;
  public View clickOnlyView3;

  /**
   * Each Utils lookup below throws IllegalStateException, quoting its description string, if
   * source has no view with that id or the view is not of the requested class, so the layout must
   * contain every id listed here. The order of lookups only decides which missing view is reported
   * first.
   */
  public AHInviteFriendActivity_ViewBinding(final AHInviteFriendActivity target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target takes four steps: find the raw view, cast it
    // into the activity's field, keep the raw reference here, then attach the listener.
    view = Utils.findRequiredView(source, R.id.jfAcInviteTitleCourse, "field 'jfAcInviteTitleCourse' and method 'onViewClicked'");
    target.jfAcInviteTitleCourse = Utils.castView(view, R.id.jfAcInviteTitleCourse, "field 'jfAcInviteTitleCourse'", TextView.class);
    titleCourseView = view;
    // Every clickable view routes to the same onViewClicked, so that method has to tell views
    // apart by id. DebouncingOnClickListener drops further clicks from any debounced listener
    // until the main thread has run the re-enable step it posts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler use findRequiredViewAsType, which does the lookup and the class
    // check in one call, and no reference to them is kept in this object.
    target.jfAcInviteAppreRecycler = Utils.findRequiredViewAsType(source, R.id.jfAcInviteAppreRecycler, "field 'jfAcInviteAppreRecycler'", RecyclerView.class);
    target.jfAcInviteMasterRecycle = Utils.findRequiredViewAsType(source, R.id.jfAcInviteMasterRecycle, "field 'jfAcInviteMasterRecycle'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.jfAcInviteMasterExpendImg, "field 'jfAcInviteMasterExpendImg' and method 'onViewClicked'");
    target.jfAcInviteMasterExpendImg = Utils.castView(view, R.id.jfAcInviteMasterExpendImg, "field 'jfAcInviteMasterExpendImg'", ImageView.class);
    masterExpendImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.jfAcInviteMasterLayout = Utils.findRequiredViewAsType(source, R.id.jfAcInviteMasterLayout, "field 'jfAcInviteMasterLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.jfAcInviteRuleLabel, "field 'jfAcInviteRuleLabel' and method 'onViewClicked'");
    target.jfAcInviteRuleLabel = Utils.castView(view, R.id.jfAcInviteRuleLabel, "field 'jfAcInviteRuleLabel'", LinearLayout.class);
    ruleLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jfAcInviteBtn, "field 'jfAcInviteBtn' and method 'onViewClicked'");
    target.jfAcInviteBtn = Utils.castView(view, R.id.jfAcInviteBtn, "field 'jfAcInviteBtn'", TextView.class);
    inviteBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jfAcInviteMessage, "field 'jfAcInviteMessage' and method 'onViewClicked'");
    target.jfAcInviteMessage = Utils.castView(view, R.id.jfAcInviteMessage, "field 'jfAcInviteMessage'", TextView.class);
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.jfAcInviteMessageDot = Utils.findRequiredViewAsType(source, R.id.jfAcInviteMessageDot, "field 'jfAcInviteMessageDot'", ImageView.class);
    target.jfAcInviteProfitText = Utils.findRequiredViewAsType(source, R.id.jfAcInviteProfitText, "field 'jfAcInviteProfitText'", TextView.class);
    target.jfAcInviteProfitRecycle = Utils.findRequiredViewAsType(source, R.id.jfAcInviteProfitRecycle, "field 'jfAcInviteProfitRecycle'", RecyclerView.class);
    target.jfAcInviteRefreshLayout = Utils.findRequiredViewAsType(source, R.id.jfAcInviteRefreshLayout, "field 'jfAcInviteRefreshLayout'", SwipeRefreshLayout.class);
    target.jfAcInviteNum1 = Utils.findRequiredViewAsType(source, R.id.jfAcInviteNum1, "field 'jfAcInviteNum1'", TextView.class);
    target.jfAcInviteImg1 = Utils.findRequiredViewAsType(source, R.id.jfAcInviteImg1, "field 'jfAcInviteImg1'", ImageView.class);
    // The four grid layouts follow the same pattern. Only the layouts take clicks; the Num and Img
    // views bound beside them are display-only.
    view = Utils.findRequiredView(source, R.id.jfAcInviteGridLayout1, "field 'jfAcInviteGridLayout1' and method 'onViewClicked'");
    target.jfAcInviteGridLayout1 = Utils.castView(view, R.id.jfAcInviteGridLayout1, "field 'jfAcInviteGridLayout1'", LinearLayout.class);
    gridLayout1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.jfAcInviteNum2 = Utils.findRequiredViewAsType(source, R.id.jfAcInviteNum2, "field 'jfAcInviteNum2'", TextView.class);
    target.jfAcInviteImg2 = Utils.findRequiredViewAsType(source, R.id.jfAcInviteImg2, "field 'jfAcInviteImg2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.jfAcInviteGridLayout2, "field 'jfAcInviteGridLayout2' and method 'onViewClicked'");
    target.jfAcInviteGridLayout2 = Utils.castView(view, R.id.jfAcInviteGridLayout2, "field 'jfAcInviteGridLayout2'", LinearLayout.class);
    gridLayout2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.jfAcInviteNum3 = Utils.findRequiredViewAsType(source, R.id.jfAcInviteNum3, "field 'jfAcInviteNum3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.jfAcInviteGridLayout3, "field 'jfAcInviteGridLayout3' and method 'onViewClicked'");
    target.jfAcInviteGridLayout3 = Utils.castView(view, R.id.jfAcInviteGridLayout3, "field 'jfAcInviteGridLayout3'", LinearLayout.class);
    gridLayout3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.jfAcInviteNum4 = Utils.findRequiredViewAsType(source, R.id.jfAcInviteNum4, "field 'jfAcInviteNum4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.jfAcInviteGridLayout4, "field 'jfAcInviteGridLayout4' and method 'onViewClicked'");
    target.jfAcInviteGridLayout4 = Utils.castView(view, R.id.jfAcInviteGridLayout4, "field 'jfAcInviteGridLayout4'", LinearLayout.class);
    gridLayout4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.jfAcInviteTv1 = Utils.findRequiredViewAsType(source, R.id.jfAcInviteTv1, "field 'jfAcInviteTv1'", TextView.class);
    // The two line views are stored as plain View with no cast, so any view class at these ids is
    // accepted.
    target.jfAcInviteLine1 = Utils.findRequiredView(source, R.id.jfAcInviteLine1, "field 'jfAcInviteLine1'");
    target.jfAcInviteTv2 = Utils.findRequiredViewAsType(source, R.id.jfAcInviteTv2, "field 'jfAcInviteTv2'", TextView.class);
    target.jfAcInviteLine2 = Utils.findRequiredView(source, R.id.jfAcInviteLine2, "field 'jfAcInviteLine2'");
    view = Utils.findRequiredView(source, R.id.jfAcInviteTitleBack, "field 'jfAcInviteTitleBack' and method 'onViewClicked'");
    target.jfAcInviteTitleBack = Utils.castView(view, R.id.jfAcInviteTitleBack, "field 'jfAcInviteTitleBack'", ImageView.class);
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three ids get a listener but no activity field. Their description names only the
    // method, so a missing id is reported against onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_invite_back, "method 'onViewClicked'");
    clickOnlyView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jf_ac_invite_tv_tab_1, "method 'onViewClicked'");
    clickOnlyView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jf_ac_invite_tv_tab_2, "method 'onViewClicked'");
    clickOnlyView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Copies target to a local and nulls the field before clearing anything, so a second call fails
   * at the null check instead of touching the views again.
   */
  @Override
  public void unbind() {
    AHInviteFriendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any read of these fields in the activity yields null.
    target.jfAcInviteTitleCourse = null;
    target.jfAcInviteAppreRecycler = null;
    target.jfAcInviteMasterRecycle = null;
    target.jfAcInviteMasterExpendImg = null;
    target.jfAcInviteMasterLayout = null;
    target.jfAcInviteRuleLabel = null;
    target.jfAcInviteBtn = null;
    target.jfAcInviteMessage = null;
    target.jfAcInviteMessageDot = null;
    target.jfAcInviteProfitText = null;
    target.jfAcInviteProfitRecycle = null;
    target.jfAcInviteRefreshLayout = null;
    target.jfAcInviteNum1 = null;
    target.jfAcInviteImg1 = null;
    target.jfAcInviteGridLayout1 = null;
    target.jfAcInviteNum2 = null;
    target.jfAcInviteImg2 = null;
    target.jfAcInviteGridLayout2 = null;
    target.jfAcInviteNum3 = null;
    target.jfAcInviteGridLayout3 = null;
    target.jfAcInviteNum4 = null;
    target.jfAcInviteGridLayout4 = null;
    target.jfAcInviteTv1 = null;
    target.jfAcInviteLine1 = null;
    target.jfAcInviteTv2 = null;
    target.jfAcInviteLine2 = null;
    target.jfAcInviteTitleBack = null;

    // Removing each listener breaks the link from the view back to the activity, which the
    // anonymous listener holds through the captured target. Each View field is nulled right after,
    // so this object keeps no views either.
    titleCourseView.setOnClickListener(null);
    titleCourseView = null;
    masterExpendImgView.setOnClickListener(null);
    masterExpendImgView = null;
    ruleLabelView.setOnClickListener(null);
    ruleLabelView = null;
    inviteBtnView.setOnClickListener(null);
    inviteBtnView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    gridLayout1View.setOnClickListener(null);
    gridLayout1View = null;
    gridLayout2View.setOnClickListener(null);
    gridLayout2View = null;
    gridLayout3View.setOnClickListener(null);
    gridLayout3View = null;
    gridLayout4View.setOnClickListener(null);
    gridLayout4View = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    clickOnlyView1.setOnClickListener(null);
    clickOnlyView1 = null;
    clickOnlyView2.setOnClickListener(null);
    clickOnlyView2 = null;
    clickOnlyView3.setOnClickListener(null);
    clickOnlyView3 = null;
  }
}
