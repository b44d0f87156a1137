/*
 * Binds the activity's views by ID and sends clicks on the back button and the three task buttons
 * to onViewClicked. The constructor looks up each required view, casts it to its field's type and
 * attaches a debouncing click listener to the four clickable ones. It keeps those four views so
 * that unbind can detach their listeners. unbind then clears every field and may run only once.
 */
package com.jf.house.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.house.R;

public class AHNewUserPageActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value means the bindings are already
   * cleared.
   */
  public AHNewUserPageActivity target;

  /**
   * Kept only so unbind can remove the click listeners from these views.
   */
  public View taskBackBtnView;
  public View task1BtnView;
  public View task2BtnView;
  public View task3BtnView;

  @UiThread
  public AHNewUserPageActivity_ViewBinding(final AHNewUserPageActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method and is used in the error message if the ID
    // is missing from the layout.
    view = Utils.findRequiredView(source, R.id.user_task_image_back_btn, "field 'userTaskImageBackBtn' and method 'onViewClicked'");
    target.userTaskImageBackBtn = Utils.castView(view, R.id.user_task_image_back_btn, "field 'userTaskImageBackBtn'", ImageView.class);
    taskBackBtnView = view;
    // The debouncing listener forwards the click to onViewClicked, which switches on the view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and cast in one step.
    target.userTask1Index = Utils.findRequiredViewAsType(source, R.id.user_task_1_index, "field 'userTask1Index'", TextView.class);
    target.userTask1Title = Utils.findRequiredViewAsType(source, R.id.user_task_1_title, "field 'userTask1Title'", TextView.class);
    target.userTask1Count = Utils.findRequiredViewAsType(source, R.id.user_task_1_count, "field 'userTask1Count'", TextView.class);
    target.userTask1Linearlay = Utils.findRequiredViewAsType(source, R.id.user_task_1_linearlay, "field 'userTask1Linearlay'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.user_task_1_btn, "field 'userTask1Btn' and method 'onViewClicked'");
    target.userTask1Btn = Utils.castView(view, R.id.user_task_1_btn, "field 'userTask1Btn'", TextView.class);
    task1BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userTask2Index = Utils.findRequiredViewAsType(source, R.id.user_task_2_index, "field 'userTask2Index'", TextView.class);
    target.userTask2Title = Utils.findRequiredViewAsType(source, R.id.user_task_2_title, "field 'userTask2Title'", TextView.class);
    target.userTask2Count = Utils.findRequiredViewAsType(source, R.id.user_task_2_count, "field 'userTask2Count'", TextView.class);
    target.userTask2Linearlay = Utils.findRequiredViewAsType(source, R.id.user_task_2_linearlay, "field 'userTask2Linearlay'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.user_task_2_btn, "field 'userTask2Btn' and method 'onViewClicked'");
    target.userTask2Btn = Utils.castView(view, R.id.user_task_2_btn, "field 'userTask2Btn'", ImageView.class);
    task2BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userTask3Index = Utils.findRequiredViewAsType(source, R.id.user_task_3_index, "field 'userTask3Index'", TextView.class);
    target.userTask3Title = Utils.findRequiredViewAsType(source, R.id.user_task_3_title, "field 'userTask3Title'", TextView.class);
    target.userTask3Linearlay = Utils.findRequiredViewAsType(source, R.id.user_task_3_linearlay, "field 'userTask3Linearlay'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.user_task_3_btn, "field 'userTask3Btn' and method 'onViewClicked'");
    target.userTask3Btn = Utils.castView(view, R.id.user_task_3_btn, "field 'userTask3Btn'", TextView.class);
    task3BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The swipe layout gets no click listener; its refresh listener is set in the activity's
    // initData.
    target.userTaskSwipe = Utils.findRequiredViewAsType(source, R.id.user_task_swipe, "field 'userTaskSwipe'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AHNewUserPageActivity target = this.target;
    // A second call throws instead of failing on the cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later call is caught by the check above.
    this.target = null;

    target.userTaskImageBackBtn = null;
    target.userTask1Index = null;
    target.userTask1Title = null;
    target.userTask1Count = null;
    target.userTask1Linearlay = null;
    target.userTask1Btn = null;
    target.userTask2Index = null;
    target.userTask2Title = null;
    target.userTask2Count = null;
    target.userTask2Linearlay = null;
    target.userTask2Btn = null;
    target.userTask3Index = null;
    target.userTask3Title = null;
    target.userTask3Linearlay = null;
    target.userTask3Btn = null;
    target.userTaskSwipe = null;

    // Removing the listeners drops the last references from these views back to the activity
    // through the listener objects.
    taskBackBtnView.setOnClickListener(null);
    taskBackBtnView = null;
    task1BtnView.setOnClickListener(null);
    task1BtnView = null;
    task2BtnView.setOnClickListener(null);
    task2BtnView = null;
    task3BtnView.setOnClickListener(null);
    task3BtnView = null;
  }
}
